package ru.garsalix.android.data.network.call.webrtc

import org.webrtc.RTCStatsReport
import org.webrtc.StatsReport

import ru.garsalix.android.data.app.video_call.sealed.VideoCallFinishWorkState
import ru.garsalix.android.data.app.video_call.vm.WebRTCCallStateData
import ru.garsalix.android.data.app.video_call.webrtc.signaling.CallAcceptedData
import ru.garsalix.android.data.app.video_call.webrtc.signaling.CallResponseData
import ru.garsalix.android.ui.common.component.TextureViewRenderer

/**
 * What a call screen sees of a call: WebRTCProvider reports to it (peer connected, signaling
 * answers, stats, errors), and the screen's view model links its listeners and drives the feeds,
 * camera, video and sound through it.
 */
interface WebRTCFacade {

    /**
     * onCallAccepted gets the call state once the peer connection is connected;
     * onPeerConnectionConnected gets the operator's acceptance from signaling.
     */
    fun link(
        onCallAccepted: (WebRTCCallStateData) -> Unit,
        onFinishWork: (VideoCallFinishWorkState) -> Unit,
        onError: (String?) -> Unit,
        onCallResponse: (CallResponseData) -> Unit,
        onPeerConnectionConnected: (CallAcceptedData) -> Unit,
        onGetStats: (RTCStatsReport?) -> Unit,
        onGetStatsDeprecated: (Array<StatsReport>?) -> Unit
    )

    fun getVideoCallState(): WebRTCCallStateData?

    fun sendSDPOffer()

    fun setFeedPipRenderer(pipRenderer: TextureViewRenderer)

    fun setFeeds(pipRenderer: TextureViewRenderer, fullscreenRenderer: TextureViewRenderer)

    fun swapFeeds(onResult: () -> Unit)

    fun switchCamera()

    fun switchVideoEnable(onSwitched: (WebRTCCallStateData) -> Unit)

    fun switchAudioEnable(onSwitched: (Boolean) -> Unit)

    fun onPeerConnected(stateData: WebRTCCallStateData)

    fun onCallResponse(data: CallResponseData)

    fun onCallAccepted(data: CallAcceptedData)

    fun onGetStats(report: RTCStatsReport?)

    fun onGetStatsDeprecated(reports: Array<StatsReport>?)

    fun finishWork(finishWorkState: VideoCallFinishWorkState)

    fun showError(description: String?)
}
