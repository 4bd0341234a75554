/*
 * Holds accepted-call peer and operator details; only sdpAnswer is non-null.
 */
package ru.garsalix.android.data.app.video_call.webrtc.signaling

data class CallAcceptedData(
    val peerId: String?,
    val operatorName: String?,
    val operatorAvatarUrl: String?,
    val sdpAnswer: String
)
