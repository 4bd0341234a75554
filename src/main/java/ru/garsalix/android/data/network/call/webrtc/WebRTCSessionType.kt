package ru.garsalix.android.data.network.call.webrtc

/**
 * VIDEO_CHAT sends camera video and sound; OPERATOR_VOICE_CALL sends sound only.
 */
enum class WebRTCSessionType {
    VIDEO_CHAT,
    OPERATOR_VOICE_CALL
}
