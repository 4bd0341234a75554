/*
 * Row holder for the user's own messages. It shows the text and an HH:mm time taken from
 * creationTime. A progress bar stays visible until the message is marked as sent, and taps on the
 * row go to a callback.
 */
package ru.garsalix.android.ui.common.adapter.video_call

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.garsalix.android.databinding.RowVideoCallChatMyMessageBinding
import ru.garsalix.android.utils.Utils

class MyMessageHeaderViewHolder(
    bind: RowVideoCallChatMyMessageBinding,
    val onSelectVideoCallMyMessage: (ChatMyMessage) -> Unit
) : BaseMessageViewHolder<RowVideoCallChatMyMessageBinding, ChatMyMessage>(bind) {

    init {
        bind.clickableLayout.setOnClickListener {
            // Taps that arrive while the holder has no adapter position, for example after its row
            // was removed, are ignored.
            if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            onSelectVideoCallMyMessage(item)
        }
    }

    override fun onBind(item: ChatMyMessage) {
        super.onBind(item)
        if (item.isSentToServer) {
            bind.progressBar.visibility = View.GONE
        } else {
            bind.progressBar.visibility = View.VISIBLE
        }
        bind.myMessageTextView.setText(item.content)
        bind.timeMessageTextView.setText(Utils.convertTimestampToLocalTime(item.creationTime, "HH:mm"))
    }
}
