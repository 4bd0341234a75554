/*
 * Own chat message data; the mutable isSentToServer flag decides whether its row shows a progress
 * bar.
 */
package ru.garsalix.android.ui.common.adapter.video_call

data class ChatMyMessage(
    var isSentToServer: Boolean,
    val author: String?,
    val sendAt: String?,
    val content: String?,
    val creationTime: Long
) : MessageItem
