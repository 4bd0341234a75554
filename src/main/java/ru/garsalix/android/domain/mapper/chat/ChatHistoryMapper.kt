/*
 * Flattens grouped chat history responses into one ordered list of ChatMessage items for display.
 * Groups are read in response order: each group's messages come first, then one date header item
 * for that group. Each message item gets its type by comparing clientId with Prefs.chatClientId
 * and its author type from the provider. Its date and time strings are both derived from the
 * message timestamp through Utils.
 */
package ru.garsalix.android.domain.mapper.chat

import ru.garsalix.android.Prefs
import ru.garsalix.android.domain.model.response.chat.HistoryGroupedItemResponse
import ru.garsalix.android.domain.model.response.chat.HistoryItemResponse
import ru.garsalix.android.domain.model.ui.chat.ChatMessage
import ru.garsalix.android.utils.Utils

class ChatHistoryMapper {

    fun mapGroupedItems(response: List<HistoryGroupedItemResponse>?): List<ChatMessage> {
        val chatMessages: MutableList<ChatMessage> = ArrayList()
        // A null or empty response yields an empty list, and a group with null or empty messages
        // adds neither messages nor a header.
        if (response != null && !response.isEmpty()) {
            for (historyGroupedItemResponse in response) {
                if (historyGroupedItemResponse.messages != null && !historyGroupedItemResponse.messages!!.isEmpty()) {
                    for (historyItemResponse in historyGroupedItemResponse.messages!!) {
                        chatMessages.add(convertMessage(historyItemResponse))
                    }
                    // The date header follows the group's messages
                    chatMessages.add(convertHeaderMessage(historyGroupedItemResponse))
                }
            }
        }

        return chatMessages
    }

    private fun convertHeaderMessage(item: HistoryGroupedItemResponse): ChatMessage {
        val chatMessage = ChatMessage()
        // 1 = date header item
        chatMessage.type = 1
        chatMessage.date = item.date

        return chatMessage
    }

    private fun convertMessage(item: HistoryItemResponse): ChatMessage {
        val chatMessage = ChatMessage()
        chatMessage.message = item.message
        chatMessage.provider = item.provider
        chatMessage.timestamp = item.timestamp
        // 2 = message from this chat client, 3 = message from the other side
        chatMessage.type = if (item.clientId == Prefs.chatClientId) 2 else 3
        // A provider of "bot", in any letter case, gives authorType 1, while a null or any other
        // provider gives 2.
        if (item.provider != null && item.provider.equals("bot", ignoreCase = true)) {
            chatMessage.authorType = 1
        } else {
            chatMessage.authorType = 2
        }
        // Date and time come from the same timestamp, so a message's header date and its clock
        // time always agree.
        chatMessage.date = Utils.convertTimestampToLocalTime(item.timestamp, "dd.MM.yyyy")
        chatMessage.time = Utils.convertTimestampToLocalTime(item.timestamp, "HH:mm")
        chatMessage.isSending = false

        return chatMessage
    }
}
