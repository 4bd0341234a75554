/*
 * Callback contract that a peer-connection owner implements to receive ICE candidates and
 * removals, the local SDP, connection and ICE state changes, errors, and stats in both
 * RTCStatsReport and legacy StatsReport form.
 */
package ru.garsalix.android.data.app.video_call.webrtc.peer

import org.webrtc.IceCandidate
import org.webrtc.RTCStatsReport
import org.webrtc.SessionDescription
import org.webrtc.StatsReport

interface PeerConnectionEvents {
    fun onIceCandidate(candidate: IceCandidate?)

    fun onIceCandidatesRemoved(candidates: Array<IceCandidate?>?)

    fun onLocalDescription(sdp: SessionDescription?)

    fun onConnected()

    fun onDisconnected()

    fun onIceConnected()

    fun onIceDisconnected()

    fun onPeerConnectionError(description: String)

    fun onPeerConnectionStatsReady(reports: RTCStatsReport?)

    fun onPeerConnectionStatsReadyDeprecated(reports: Array<StatsReport>?)

    fun sendSDPOffer(sdp: SessionDescription?)
}
