/*
 * Row holder for ChatMessageHeader items: after storing the item, it writes the item's title into
 * the row's single text view.
 */
package ru.garsalix.android.ui.common.adapter.video_call

import ru.garsalix.android.databinding.RowVideoCallChatMessageHeaderBinding

class MessageHeaderViewHolder(
    bind: RowVideoCallChatMessageHeaderBinding
) : BaseMessageViewHolder<RowVideoCallChatMessageHeaderBinding, ChatMessageHeader>(bind) {

    override fun onBind(item: ChatMessageHeader) {
        super.onBind(item)
        bind.contentTextView.setText(item.title)
    }
}
