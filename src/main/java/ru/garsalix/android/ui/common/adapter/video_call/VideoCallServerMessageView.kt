/*
 * Describes how ChatServerMessage items are shown: isRelativeItem claims them, getViewHolder
 * inflates the operator's row and passes it the tap callback, and diffUtil tells rows apart by
 * creationTime.
 */
package ru.garsalix.android.ui.common.adapter.video_call

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import ru.garsalix.android.R
import ru.garsalix.android.databinding.RowVideoCallChatServerMessageBinding

/**
 * Binds the operator's messages; a message is identified by its creation time. A tap on a row
 * goes to onSelectVideoCallServerMessage.
 */
class VideoCallServerMessageView(
    private val onSelectVideoCallServerMessage: (ChatServerMessage) -> Unit
) : MessageItemBinder<RowVideoCallChatServerMessageBinding, ChatServerMessage> {

    override val layoutId: Int = R.layout.row_video_call_chat_server_message

    override val diffUtil = object : DiffUtil.ItemCallback<ChatServerMessage>() {
        // Equal creationTime means the same row, so two operator messages sent at the same time
        // would be treated as one; a change to any other field only rebinds that row.
        override fun areItemsTheSame(oldItem: ChatServerMessage, newItem: ChatServerMessage) = oldItem.creationTime == newItem.creationTime

        override fun areContentsTheSame(oldItem: ChatServerMessage, newItem: ChatServerMessage) = oldItem == newItem
    }

    override fun isRelativeItem(item: MessageItem) = item is ChatServerMessage

    override fun getViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) =
        ServerMessageHeaderViewHolder(
            RowVideoCallChatServerMessageBinding.inflate(layoutInflater, parent, false),
            onSelectVideoCallServerMessage
        )
}
