/*
 * Row holder for server messages. It shows the content, a fixed operator label and icon, and an
 * HH:mm time taken from creationTime. Tapped items are passed to a callback.
 */
package ru.garsalix.android.ui.common.adapter.video_call

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.garsalix.android.R
import ru.garsalix.android.databinding.RowVideoCallChatServerMessageBinding
import ru.garsalix.android.utils.Utils

class ServerMessageHeaderViewHolder(
    bind: RowVideoCallChatServerMessageBinding,
    val onSelectVideoCallServerMessage: (ChatServerMessage) -> Unit
) : BaseMessageViewHolder<RowVideoCallChatServerMessageBinding, ChatServerMessage>(bind) {

    /**
     * Loaded once per holder from the row's context and reused on every bind instead of being
     * fetched per item.
     */
    private val drawableAuthorOperator: Drawable? =
        ContextCompat.getDrawable(bind.root.context, R.drawable.ic_chat_author_operator112)

    init {
        bind.clickableLayout.setOnClickListener {
            // Same guard as the own-message row: the callback is not called while the holder has
            // no adapter position.
            if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            onSelectVideoCallServerMessage(item)
        }
    }

    override fun onBind(item: ChatServerMessage) {
        super.onBind(item)
        bind.operator112MessageTextView.setText(item.content)
        bind.authorMessageTextView.setText(R.string.operator)
        bind.author112ImageView.setImageDrawable(drawableAuthorOperator)
        bind.timeMessageTextView.setText(Utils.convertTimestampToLocalTime(item.creationTime, "HH:mm"))
    }
}
