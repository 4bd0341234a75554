/*
 * Immutable event carrying a single ChatMessage. A final field fixes it at construction, and it
 * can only be read afterwards.
 */
package ru.garsalix.android.data.eventbus.chat;

import ru.garsalix.android.domain.model.ui.chat.ChatMessage;

public class ChatMessageSentSuccessEvent {
    private final ChatMessage chatMessage;

    public ChatMessageSentSuccessEvent(ChatMessage chatMessage) {
        this.chatMessage = chatMessage;
    }

    public ChatMessage getChatMessage() {
        return chatMessage;
    }
}
