/*
 * Of all PeerConnection.Observer callbacks, only a new local ICE candidate and the CONNECTED
 * states of the ICE connection and of the peer connection reach PeerConnectionEvents. The rest
 * have empty bodies because the interface requires them.
 */
package ru.garsalix.android.data.network.call.webrtc

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.PeerConnection

import ru.garsalix.android.data.app.video_call.webrtc.peer.PeerConnectionEvents

import timber.log.Timber

/**
 * Passes the peer connection's callbacks on to the events, each as a task on rtcScope, so they run
 * on the WebRTC thread in the order they came.
 */
class PeerConnectionObserver(
    private val rtcScope: CoroutineScope,
    private val events: PeerConnectionEvents
) : PeerConnection.Observer {

    override fun onIceCandidate(candidate: IceCandidate) {
        rtcScope.launch {
            events.onIceCandidate(candidate)
        }
    }

    /**
     * The state is logged when it arrives, on the caller's thread; only CONNECTED goes further, so
     * DISCONNECTED, FAILED or CLOSED show up in the log alone.
     */
    override fun onIceConnectionChange(newState: PeerConnection.IceConnectionState) {
        Timber.d("peer_conn_new onIceConnectionChange() newState = $newState")
        rtcScope.launch {
            if (newState == PeerConnection.IceConnectionState.CONNECTED) {
                events.onIceConnected()
            }
        }
    }

    /**
     * The overall connection state has its own onConnected, so when both levels connect the events
     * receive onIceConnected and onConnected as separate tasks.
     */
    override fun onConnectionChange(newState: PeerConnection.PeerConnectionState) {
        Timber.d("peer_conn_new onConnectionChange() newState = $newState")
        rtcScope.launch {
            if (newState == PeerConnection.PeerConnectionState.CONNECTED) {
                events.onConnected()
            }
        }
    }

    /**
     * Signaling, gathering, removed candidates, streams, data channels and renegotiation requests
     * are ignored.
     */
    override fun onSignalingChange(newState: PeerConnection.SignalingState) {}

    override fun onIceConnectionReceivingChange(receiving: Boolean) {}

    override fun onIceGatheringChange(newState: PeerConnection.IceGatheringState) {}

    override fun onIceCandidatesRemoved(candidates: Array<out IceCandidate>) {}

    override fun onAddStream(stream: MediaStream) {}

    override fun onRemoveStream(stream: MediaStream) {}

    override fun onDataChannel(dataChannel: DataChannel) {}

    override fun onRenegotiationNeeded() {}
}
