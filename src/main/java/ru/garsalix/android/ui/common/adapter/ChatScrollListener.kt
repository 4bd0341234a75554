package ru.garsalix.android.ui.common.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * Tells which way a chat list is scrolled and when it reaches either end. "Top" and "bottom" are
 * the list's own ends as drawn, so in a reversed layout the oldest messages are at the top. Only
 * the user's scrolling counts, not layout passes.
 */
abstract class ChatScrollListener : RecyclerView.OnScrollListener() {

    abstract fun onScrolledUp()
    abstract fun onScrolledDown()
    abstract fun onScrolledToTop()
    abstract fun onScrolledToBottom()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dy < 0) {
            onScrolledUp()
            if (!recyclerView.canScrollVertically(-1)) onScrolledToTop()
        } else if (dy > 0) {
            onScrolledDown()
            if (!recyclerView.canScrollVertically(1)) onScrolledToBottom()
        }
    }
}
