/*
 * Passed to onCallResponse; holds a status string and integer position.
 */
package ru.garsalix.android.data.app.video_call.webrtc.signaling

data class CallResponseData(
    val status: String,
    val position: Int
)
