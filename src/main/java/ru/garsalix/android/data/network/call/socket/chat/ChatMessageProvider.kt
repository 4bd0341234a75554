/*
 * Keeps the chat messages of a call in memory in one shared instance and turns them into adapter
 * items for display. Incoming and outgoing messages are both appended through addToMessageList,
 * which puts a date header in front when the list is empty. An outgoing message is stored as
 * unsent under a random id before it goes out, and saveOutgoingMessage later marks it as sent when
 * matching server data comes back. clearMessageList resets the list to a single fresh header.
 */
package ru.garsalix.android.data.network.call.socket.chat

import java.util.UUID

import ru.garsalix.android.data.app.chat.ChatMessage
import ru.garsalix.android.data.app.video_call.webrtc.signaling.CallChatIncomingMessageData
import ru.garsalix.android.ui.common.adapter.video_call.ChatMessageHeader
import ru.garsalix.android.ui.common.adapter.video_call.ChatMyMessage
import ru.garsalix.android.ui.common.adapter.video_call.ChatServerMessage
import ru.garsalix.android.ui.common.adapter.video_call.MessageItem
import ru.garsalix.android.utils.Utils

import timber.log.Timber

/**
 * Хранилище сообщений чата в окне вызова
 */
class ChatMessageProvider private constructor() {
    /**
     * Ordered oldest first; after the first add or any clear, the first entry is a header.
     */
    private var messageList = mutableListOf<ChatMessage>()

    companion object {
        @JvmField
        val instance = ChatMessageProvider()

        // Gives Java callers the same object as the instance field.
        @JvmStatic fun getInstance() = instance
    }

    /**
     * Header entries become a caption with their creation date, outgoing entries keep their sent
     * flag, and the rest become server messages. The whole list is then reversed, so a header
     * followed by A and B is returned as B, A, header.
     */
    fun getMessageList(): List<MessageItem> {
        val list = mutableListOf<MessageItem>()
        messageList.forEach {
            if (it.isHeader) {
                // creationTime holds System.currentTimeMillis milliseconds, shown here as
                // day.month.year.
                val headerCaption = Utils.convertTimestampToLocalTime(
                        it.creationTime, "dd.MM.yyyy")

                list.add(ChatMessageHeader(headerCaption))
            }
            else {
                if (it.isOutgoingMessage) {
                    list.add(
                            ChatMyMessage(
                                    it.isSentToServer,
                                    it.author,
                                    it.sendAt,
                                    it.content,
                                    it.creationTime
                            )
                    )
                }
                else {
                    list.add(
                            ChatServerMessage(
                                    it.author,
                                    it.sendAt,
                                    it.content,
                                    it.creationTime
                            )
                    )
                }
            }
        }

        return list.reversed()
    }

    /**
     * The local id is left empty and creationTime is the receive time on this device, while sendAt
     * comes from the server data.
     */
    fun saveIncomingMessage(data: CallChatIncomingMessageData) {
        Timber.d("socket_io saveIncomingMessage()")
        addToMessageList(
                ChatMessage(
                        "",
                        false, false, false,
                        data.author,
                        data.sendAt,
                        data.content,
                        System.currentTimeMillis()
                )
        )
    }

    /**
     * The message is stored as outgoing but not yet sent, with an empty sendAt. The returned id is
     * the value that saveOutgoingMessage compares with data.localMessageId.
     */
    fun saveOutgoingMessageBeforeSend(message: String, author: String): String {
        Timber.d("saveOutgoingMessageBeforeSend() message = $message")

        val id = UUID.randomUUID().toString()

        addToMessageList(
                ChatMessage(
                        id,
                        false, true, false,
                        author,
                        "",
                        message,
                        System.currentTimeMillis()
                )
        )

        return id
    }

    /**
     * Only the first outgoing entry whose author, local id and content all equal the data is
     * updated. It returns false when nothing matches, and also when either author is null or
     * empty.
     */
    fun saveOutgoingMessage(data: CallChatIncomingMessageData): Boolean {
        Timber.d("socket_io saveOutgoingMessage()")
        messageList.forEach { item ->
            if (item.isOutgoingMessage) {
                if (!item.author.isNullOrEmpty()) {
                    if (!data.author.isNullOrEmpty()) {
                        if ((item.author == data.author) &&
                                (item.localMessageId == data.localMessageId) &&
                                (item.content == data.content)
                        ) {
                            item.isSentToServer = true
                            item.sendAt = data.sendAt
                            return true
                        }
                    }
                }
            }
        }

        return false
    }

    /**
     * Puts a fresh header in place so the next message added does not insert a second one.
     */
    fun clearMessageList() {
        messageList.clear()
        messageList.add(getHeaderMessage())
    }

    private fun addToMessageList(data: ChatMessage) {
        // A header is added only before the first message, and its creationTime sets the date
        // caption.
        if (messageList.isNullOrEmpty()) {
            messageList.add(getHeaderMessage())
        }

        messageList.add(data)
    }

    private fun getHeaderMessage(): ChatMessage {
        return ChatMessage(
                "",
                isHeader = true,
                isOutgoingMessage = false,
                isSentToServer = false,
                author = "",
                sendAt = "",
                content = "",
                creationTime = System.currentTimeMillis()
        )
    }
}
