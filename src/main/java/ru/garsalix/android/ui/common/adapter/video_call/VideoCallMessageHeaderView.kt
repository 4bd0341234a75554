/*
 * Describes how ChatMessageHeader items are shown: isRelativeItem picks them out, getViewHolder
 * inflates their row, and diffUtil compares them.
 */
package ru.garsalix.android.ui.common.adapter.video_call

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import ru.garsalix.android.R
import ru.garsalix.android.databinding.RowVideoCallChatMessageHeaderBinding

/**
 * Binds ChatMessageHeader rows; one header per title.
 */
class VideoCallMessageHeaderView : MessageItemBinder<RowVideoCallChatMessageHeaderBinding, ChatMessageHeader> {

    override val layoutId: Int = R.layout.row_video_call_chat_message_header

    override val diffUtil = object : DiffUtil.ItemCallback<ChatMessageHeader>() {
        // The title is the identity, so two headers with the same title count as one row;
        // ChatMessageHeader holds only title, so areContentsTheSame then also returns true.
        override fun areItemsTheSame(oldItem: ChatMessageHeader, newItem: ChatMessageHeader) = oldItem.title == newItem.title

        override fun areContentsTheSame(oldItem: ChatMessageHeader, newItem: ChatMessageHeader) = oldItem == newItem
    }

    override fun isRelativeItem(item: MessageItem) = item is ChatMessageHeader

    override fun getViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) =
        MessageHeaderViewHolder(RowVideoCallChatMessageHeaderBinding.inflate(layoutInflater, parent, false))
}
