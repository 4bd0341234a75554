/*
 * Passed to onVoiceCallAccepted; carries the SDP answer for the voice call.
 */
package ru.garsalix.android.data.app.video_call.webrtc.signaling

import com.google.gson.annotations.SerializedName

data class CallVoiceAcceptedData(
    @SerializedName("sdpAnswer")
    val sdpAnswer: String
)
