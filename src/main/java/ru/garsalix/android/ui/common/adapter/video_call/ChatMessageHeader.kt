package ru.garsalix.android.ui.common.adapter.video_call

/**
 * The date row above a day's messages.
 */
data class ChatMessageHeader(val title: String) : MessageItem
