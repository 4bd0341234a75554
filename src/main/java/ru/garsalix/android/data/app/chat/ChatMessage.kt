/*
 * One chat entry: identity, header and direction are fixed, while sent status, author, time and
 * content can change.
 */
package ru.garsalix.android.data.app.chat

data class ChatMessage(
    val localMessageId: String,
    val isHeader: Boolean,
    val isOutgoingMessage: Boolean,
    var isSentToServer: Boolean,
    var author: String?,
    var sendAt: String?,
    var content: String?,
    val creationTime: Long
)
