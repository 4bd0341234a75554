/*
 * Outgoing WebRTC call signaling sends the call request, the SDP offer, ICE candidates and the
 * call finish, and takes a CallSignalingEvents receiver for signaling events.
 */
package ru.garsalix.android.data.network.call.socket

import ru.garsalix.android.data.app.video_call.webrtc.signaling.CallOutgoingIceCandidateData
import ru.garsalix.android.data.app.video_call.webrtc.signaling.CallRequestData
import ru.garsalix.android.data.app.video_call.webrtc.signaling.CallSignalingEvents

interface WebRTCSocketManager {

    fun sendSDPOfferSM(sdp: CallRequestData)

    fun sendCallRequest(request: CallRequestData)

    fun setCallSignalingEvents(callSignalingEvents: CallSignalingEvents)

    fun sendIceCandidate(candidate: CallOutgoingIceCandidateData)

    fun sendCallFinish()
}
