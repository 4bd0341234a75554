/*
 * Chat row holder base: keeps the binding and stores each bound item for subclasses and their
 * click handlers.
 */
package ru.garsalix.android.ui.common.adapter.video_call

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseMessageViewHolder<V : ViewBinding, I : MessageItem>(
    val bind: V
) : RecyclerView.ViewHolder(bind.root) {

    lateinit var item: I

    open fun onBind(item: I) {
        this.item = item
    }
}
