/*
 * Enumerates six call connection states; blank lines only group them visually.
 */
package ru.garsalix.android.data.app.video_call.enums

enum class WebRTCCallState {
    NEW,

    CONNECTING,
    CONNECTED,
    DISCONNECTED,

    FAILED,
    CLOSED
}
