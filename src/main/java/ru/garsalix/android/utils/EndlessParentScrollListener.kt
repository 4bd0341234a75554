package ru.garsalix.android.utils

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Paging for a list that scrolls inside a NestedScrollView: when the scroll view reaches its
 * bottom, onLoadMore asks for the next page. A new page is asked for only after the previous one
 * added items, so an empty page ends the paging until resetState.
 */
abstract class EndlessParentScrollListener(
    private val layoutManager: LinearLayoutManager
) : NestedScrollView.OnScrollChangeListener {

    private var currentPage = 0
    private var previousTotalItemCount = 0
    private var loading = true

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val child = v.getChildAt(v.childCount - 1) ?: return
        // Not yet at the bottom of the scroll view's content.
        if (scrollY < child.measuredHeight - v.measuredHeight) return

        val totalItemCount = layoutManager.itemCount
        if (totalItemCount < previousTotalItemCount) {
            currentPage = 0
            previousTotalItemCount = totalItemCount
            loading = totalItemCount == 0
        }
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false
            previousTotalItemCount = totalItemCount
        }
        if (!loading) {
            currentPage++
            onLoadMore(currentPage, totalItemCount)
            loading = true
        }
    }

    fun resetState() {
        currentPage = 0
        previousTotalItemCount = 0
        loading = true
    }

    abstract fun onLoadMore(page: Int, totalItemsCount: Int)
}
