/*
 * Chat list adapter that hands each row type to a list of binders. The first binder that
 * recognizes an item gives its layoutId as the view type. onCreateViewHolder maps that id back to
 * a binder to build the holder, and diffing uses the same binders.
 */
package ru.garsalix.android.ui.common.adapter.video_call

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBinding

class TextChatAdapter(
    private val itemBinders: List<MessageItemBinder<*, *>>
) : ListAdapter<MessageItem, BaseMessageViewHolder<out ViewBinding, MessageItem>>(
    MessageDiffUtil(itemBinders)
)  {

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseMessageViewHolder<ViewBinding, MessageItem> {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Layout ids must be distinct across binders, or an id can map back to a different binder
        // than the one that matched the item.
        return (itemBinders.firstOrNull { it.layoutId == viewType }
            ?.getViewHolder(layoutInflater, parent)
            ?: throw IllegalArgumentException("View type not found: $viewType")) as BaseMessageViewHolder<ViewBinding, MessageItem>
    }

    override fun onBindViewHolder(
        holder: BaseMessageViewHolder<out ViewBinding, MessageItem>,
        position: Int
    ) {
        holder.onBind(currentList[position])
    }

    override fun getItemViewType(position: Int): Int {
        val item = currentList[position]
        return itemBinders.firstOrNull { it.isRelativeItem(item) }?.layoutId
            ?: throw IllegalArgumentException("View type not found: $item")
    }
}
