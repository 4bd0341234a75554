/*
 * Marker type shared by every row the chat adapter can show.
 */
package ru.garsalix.android.ui.common.adapter.video_call

interface MessageItem
