/*
 * Immutable chat message data shown in a server message row.
 */
package ru.garsalix.android.ui.common.adapter.video_call

data class ChatServerMessage(
    val author: String?,
    val sendAt: String?,
    val content: String?,
    val creationTime: Long
) : MessageItem
