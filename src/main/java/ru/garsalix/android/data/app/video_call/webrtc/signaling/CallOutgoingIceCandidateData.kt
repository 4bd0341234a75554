/*
 * Same three ICE fields as the incoming type; SerializedName pins JSON keys, so renaming
 * properties keeps the wire format.
 */
package ru.garsalix.android.data.app.video_call.webrtc.signaling

import com.google.gson.annotations.SerializedName

data class CallOutgoingIceCandidateData(
    @SerializedName("candidate")
    val candidate: String,
    @SerializedName("sdpMid")
    val sdpMid: String,
    @SerializedName("sdpMLineIndex")
    val sdpMLineIndex: Int
)
