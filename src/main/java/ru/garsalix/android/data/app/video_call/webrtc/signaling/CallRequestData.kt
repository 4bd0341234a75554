/*
 * Wraps an SDP offer that Gson serializes under the key sdpOffer.
 */
package ru.garsalix.android.data.app.video_call.webrtc.signaling

import com.google.gson.annotations.SerializedName

data class CallRequestData(
    @SerializedName("sdpOffer")
    val sdpOffer: String
)
