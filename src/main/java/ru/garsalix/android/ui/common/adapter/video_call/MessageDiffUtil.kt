/*
 * Diff callback for the chat list. It compares item classes itself and passes only same-class
 * pairs to the matching binder's own callback. Items of different classes are never treated as the
 * same item or as having equal contents.
 */
package ru.garsalix.android.ui.common.adapter.video_call

import androidx.recyclerview.widget.DiffUtil

class MessageDiffUtil(
    private val itemBinders: List<MessageItemBinder<*, *>>
) : DiffUtil.ItemCallback<MessageItem>() {

    override fun areItemsTheSame(oldItem: MessageItem, newItem: MessageItem): Boolean {
        // A binder's callback is typed for a single class, so it must only receive pairs of that
        // class.
        if (oldItem::class != newItem::class) return false
        return getItemCallback(oldItem).areItemsTheSame(oldItem, newItem)
    }

    override fun areContentsTheSame(oldItem: MessageItem, newItem: MessageItem): Boolean {
        if (oldItem::class != newItem::class) {
            return false
        }
        return getItemCallback(oldItem).areContentsTheSame(oldItem, newItem)
    }

    // Delegates to the diff callback of the first binder that handles this item type
    @Suppress("UNCHECKED_CAST")
    private fun getItemCallback(item: MessageItem): DiffUtil.ItemCallback<MessageItem> {
        // The cast yields null when the matching binder's diffUtil is null, so that case also
        // throws.
        return itemBinders.firstOrNull { it.isRelativeItem(item) }?.diffUtil as? DiffUtil.ItemCallback<MessageItem>
            ?: throw IllegalStateException("DiffUtil not found for $item")
    }
}
