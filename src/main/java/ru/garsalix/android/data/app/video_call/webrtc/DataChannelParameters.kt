/*
 * Immutable settings for a WebRTC data channel; @JvmField exposes each one to Java callers as a
 * plain field.
 */
package ru.garsalix.android.data.app.video_call.webrtc

data class DataChannelParameters(
    @JvmField val ordered: Boolean,
    @JvmField val maxRetransmitTimeMs: Int,
    @JvmField val maxRetransmits: Int,
    @JvmField val protocol: String,
    @JvmField val negotiated: Boolean,
    @JvmField val id: Int,
)
