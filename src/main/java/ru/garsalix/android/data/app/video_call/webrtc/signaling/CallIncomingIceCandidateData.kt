/*
 * Passed to onGetIceCandidate; holds the candidate line, its sdpMid and zero-based m-line index.
 */
package ru.garsalix.android.data.app.video_call.webrtc.signaling

import com.google.gson.annotations.SerializedName

data class CallIncomingIceCandidateData(
    @SerializedName("candidate")
    val candidate: String,
    @SerializedName("sdpMid")
    val sdpMid: String,
    @SerializedName("sdpMLineIndex")
    val sdpMLineIndex: Int
)
