/*
 * Callback contract for a socket session: connection lifecycle, waiting-queue position updates,
 * operator availability and call end, plus voice-call accept, reject and finish events; the accept
 * events carry signaling data.
 */
package ru.garsalix.android.data.network.call.socket.accident

import ru.garsalix.android.data.app.video_call.webrtc.signaling.CallAcceptedData
import ru.garsalix.android.data.app.video_call.webrtc.signaling.CallVoiceAcceptedData

interface SocketConnectionEvents {

    fun onConnect()

    fun onDisconnect()

    fun onConnectionError()

    fun onWaitingQueue(position: Int)

    fun onOperatorOnline(data: CallAcceptedData)

    fun onCallFinished()

    fun onAllOperatorOffline()

    fun onVoiceCallAccepted(data: CallVoiceAcceptedData)

    fun onVoiceCallRejected()

    fun onVoiceCallFinished()
}
