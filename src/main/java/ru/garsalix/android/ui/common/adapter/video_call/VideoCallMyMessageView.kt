/*
 * Describes how ChatMyMessage items are shown: isRelativeItem picks them out, getViewHolder
 * inflates their row and hands it the tap callback, and diffUtil matches them by creationTime.
 */
package ru.garsalix.android.ui.common.adapter.video_call

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import ru.garsalix.android.R
import ru.garsalix.android.databinding.RowVideoCallChatMyMessageBinding

/**
 * Binds the user's own messages; a message is identified by its creation time. A tap on a row
 * goes to onSelectVideoCallMyMessage.
 */
class VideoCallMyMessageView(
    private val onSelectVideoCallMyMessage: (ChatMyMessage) -> Unit
) : MessageItemBinder<RowVideoCallChatMyMessageBinding, ChatMyMessage> {

    override val layoutId: Int = R.layout.row_video_call_chat_my_message

    override val diffUtil = object : DiffUtil.ItemCallback<ChatMyMessage>() {
        // Two messages with the same creationTime count as one row, so a changed message keeping
        // that time is rebound in place; areContentsTheSame then decides by equals.
        override fun areItemsTheSame(oldItem: ChatMyMessage, newItem: ChatMyMessage) = oldItem.creationTime == newItem.creationTime

        override fun areContentsTheSame(oldItem: ChatMyMessage, newItem: ChatMyMessage) = oldItem == newItem
    }

    override fun isRelativeItem(item: MessageItem) = item is ChatMyMessage

    override fun getViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) =
        MyMessageHeaderViewHolder(
            RowVideoCallChatMyMessageBinding.inflate(layoutInflater, parent, false),
            onSelectVideoCallMyMessage
        )
}
