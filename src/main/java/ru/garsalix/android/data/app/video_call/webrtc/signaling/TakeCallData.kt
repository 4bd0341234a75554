/*
 * Holds a required accept flag and an SDP offer that may be null.
 */
package ru.garsalix.android.data.app.video_call.webrtc.signaling

import com.google.gson.annotations.SerializedName

data class TakeCallData(
    @SerializedName("accept")
    val accept: Boolean,
    @SerializedName("sdpOffer")
    val sdpOffer: String?
)
