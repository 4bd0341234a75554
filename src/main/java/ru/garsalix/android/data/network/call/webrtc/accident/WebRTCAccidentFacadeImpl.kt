/*
 * Implements the call facade as a single shared instance that passes WebRTC events on to callbacks
 * supplied by one linked consumer. A caller registers handlers through link, and the event methods
 * (peer connected, call response, call accepted, stats, error) then log and forward their argument
 * to the matching handler. Video, camera, renderer and SDP offer operations do nothing here, audio
 * toggling goes to the shared WebRTCProvider, and call state is read from the shared
 * WebRTCManagerState.
 */
package ru.garsalix.android.data.network.call.webrtc.accident

import org.webrtc.RTCStatsReport
import org.webrtc.StatsReport
import ru.garsalix.android.data.app.video_call.sealed.VideoCallFinishWorkState
import ru.garsalix.android.data.app.video_call.state.WebRTCManagerState
import ru.garsalix.android.data.app.video_call.vm.WebRTCCallStateData
import ru.garsalix.android.data.app.video_call.webrtc.signaling.CallAcceptedData
import ru.garsalix.android.data.app.video_call.webrtc.signaling.CallResponseData
import ru.garsalix.android.data.network.call.webrtc.WebRTCFacade
import ru.garsalix.android.data.network.call.webrtc.WebRTCProvider
import ru.garsalix.android.ui.common.component.TextureViewRenderer
import timber.log.Timber
import kotlin.jvm.JvmStatic

class WebRTCAccidentFacadeImpl private constructor(): WebRTCFacade {

    companion object {

        /**
         * Created eagerly when the companion initialises; getInstance and instance both return
         * this same object, the latter as a static field for Java callers.
         */
        private val INSTANCE = WebRTCAccidentFacadeImpl()

        @JvmStatic
        fun getInstance() = INSTANCE

        @JvmField
        val instance = INSTANCE

    }

    /**
     * Each handler defaults to an empty lambda, so events that arrive before link are dropped
     * without error.
     */
    private var onConnected: (WebRTCCallStateData) -> Unit = {}
    private var onFinishWork: (VideoCallFinishWorkState) -> Unit = {}
    private var onError: (String?) -> Unit = {}
    private var onGetCallResponseData: (CallResponseData) -> Unit = {}
    private var onGetCallAcceptedData: (CallAcceptedData) -> Unit = {}
    private var onGetStatsReport: (RTCStatsReport?) -> Unit = {}
    private var onGetStatsReportDeprecated: (Array<StatsReport>?) -> Unit = {}

    override fun link(
        onConnected: (WebRTCCallStateData) -> Unit,
        onFinishWork: (VideoCallFinishWorkState) -> Unit,
        onError: (String?) -> Unit,
        onCallResponse: (CallResponseData) -> Unit,
        onCallAccepted: (CallAcceptedData) -> Unit,
        onStatsReport: (RTCStatsReport?) -> Unit,
        onStatsReportDeprecated: (Array<StatsReport>?) -> Unit
    ) {
        // Each link call replaces all seven handlers, so only the most recent caller receives
        // events and earlier handlers are no longer invoked.
        this.onConnected = onConnected
        this.onFinishWork = onFinishWork
        this.onError = onError
        this.onGetCallResponseData = onCallResponse
        this.onGetCallAcceptedData = onCallAccepted
        this.onGetStatsReport = onStatsReport
        this.onGetStatsReportDeprecated = onStatsReportDeprecated
    }

    override fun getVideoCallState(): WebRTCCallStateData {
        // Reads the shared manager state on every call instead of keeping a copy, so the result
        // reflects the latest state.
        return WebRTCManagerState.get().getWebRTCCallStateData()
    }

    override fun sendSDPOffer() {
        // nop
    }

    override fun setFeedPipRenderer(pipRenderer: TextureViewRenderer) {
        // nop
    }

    override fun setFeeds(pipRenderer: TextureViewRenderer, fullscreenRenderer: TextureViewRenderer) {
        // nop
    }

    override fun swapFeeds(onSwapped: () -> Unit) {
        // nop
    }

    override fun switchCamera() {
        // nop
    }

    override fun switchVideoEnable(onSwitched: (WebRTCCallStateData) -> Unit) {
        // nop
    }

    override fun onPeerConnected(stateData: WebRTCCallStateData) {
        Timber.d("onPeerConnected()")
        onConnected(stateData)
    }

    override fun switchAudioEnable(onSwitched: (Boolean) -> Unit) {
        // The toggle and its result callback are handled by the WebRTCProvider singleton, and this
        // facade keeps no audio flag of its own.
        WebRTCProvider.getInstance().switchAudioEnable(onSwitched)
    }

    override fun onCallResponse(data: CallResponseData) {
        Timber.d("onCallResponse() data = $data")
        onGetCallResponseData(data)
    }

    override fun onCallAccepted(data: CallAcceptedData) {
        Timber.d("onCallAccepted() data = $data")
        onGetCallAcceptedData(data)
    }

    override fun onGetStats(report: RTCStatsReport?) {
        // Stats are forwarded without logging, and a null report is passed on as null.
        onGetStatsReport(report)
    }

    override fun onGetStatsDeprecated(reports: Array<StatsReport>?) {
        onGetStatsReportDeprecated(reports)
    }

    override fun finishWork(finishWorkState: VideoCallFinishWorkState) {
        Timber.d("finishWork() finishWorkState = $finishWorkState")
    }

    override fun showError(description: String?) {
        Timber.d("showError()")
        onError(description)
    }

}
