/*
 * Immutable event wrapping one ChatWSServerMessage. A final field fixes it in the constructor, and
 * the getter only reads it.
 */
package ru.garsalix.android.data.eventbus.chat;

import ru.garsalix.android.domain.model.response.chat.ChatWSServerMessage;

public class ChatMessageFromServerEvent {
    private final ChatWSServerMessage serverMessage;

    public ChatMessageFromServerEvent(ChatWSServerMessage serverMessage) {
        this.serverMessage = serverMessage;
    }

    public ChatWSServerMessage getServerMessage() {
        return serverMessage;
    }
}
