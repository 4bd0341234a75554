/*
 * Singleton facade between the video call UI and the WebRTC and socket layers. The UI registers
 * its callbacks through link, and the event methods log each event and pass it to the matching
 * callback. Commands such as camera, video, audio and offer are handed straight to WebRTCProvider.
 * Feed placement depends on the swapped flag kept in WebRTCManagerState, which decides whether the
 * local or remote proxy sink draws into the pip or fullscreen renderer.
 */
package ru.garsalix.android.data.network.call.webrtc.video

import org.webrtc.RTCStatsReport
import org.webrtc.StatsReport
import ru.garsalix.android.data.app.video_call.enums.SocketManagerState
import ru.garsalix.android.data.app.video_call.sealed.VideoCallFinishWorkState
import ru.garsalix.android.data.app.video_call.state.WebRTCManagerState
import ru.garsalix.android.data.app.video_call.vm.WebRTCCallStateData
import ru.garsalix.android.data.app.video_call.webrtc.signaling.CallAcceptedData
import ru.garsalix.android.data.app.video_call.webrtc.signaling.CallResponseData
import ru.garsalix.android.data.network.call.socket.chat.ChatMessageProvider
import ru.garsalix.android.data.network.call.socket.video.VideoCallSocketManager
import ru.garsalix.android.data.network.call.webrtc.WebRTCFacade
import ru.garsalix.android.data.network.call.webrtc.WebRTCProvider
import ru.garsalix.android.ui.common.component.TextureViewRenderer
import timber.log.Timber

class WebRTCVideoCallFacadeImpl private constructor(): WebRTCFacade {

    /**
     * Every callback starts as an empty lambda, so events that arrive before link is called are
     * dropped without error.
     */
    private var onConnected:(WebRTCCallStateData) -> Unit = {}
    private var onFinishWork:(VideoCallFinishWorkState)->Unit = {}
    private var onError:(String?)->Unit = {}
    private var onGetCallResponseData:(CallResponseData)->Unit = {}
    private var onGetCallAcceptedData:(CallAcceptedData)->Unit = {}
    private var onGetStatsReport:(RTCStatsReport?)->Unit = {}
    private var onGetStatsReportDeprecated:(Array<StatsReport>?)->Unit = {}

    /**
     * Only one listener is held: a second call replaces all seven callbacks, and the previous
     * listener gets nothing more.
     */
    override fun link(
        onConnected: (WebRTCCallStateData) -> Unit,
        onFinishWork: (VideoCallFinishWorkState) -> Unit,
        onError: (String?) -> Unit,
        onCallResponse: (CallResponseData) -> Unit,
        onCallAccepted: (CallAcceptedData) -> Unit,
        onStatsReport: (RTCStatsReport?)->Unit,
        onStatsReportDeprecated: (Array<StatsReport>?)->Unit
    ) {
        this.onConnected = onConnected
        this.onFinishWork = onFinishWork
        this.onError = onError
        this.onGetCallResponseData = onCallResponse
        this.onGetCallAcceptedData = onCallAccepted
        this.onGetStatsReport = onStatsReport
        this.onGetStatsReportDeprecated = onStatsReportDeprecated
    }

    /**
     * Nullable, so callers must handle the case where the shared state holds no call data yet.
     */
    override fun getVideoCallState(): WebRTCCallStateData? {
        return WebRTCManagerState.get().getWebRTCCallStateData()
    }

    override fun setFeeds(
        pipRenderer: TextureViewRenderer,
        fullscreenRenderer: TextureViewRenderer
    ) {
        // If the flag is true, the local sink goes to fullscreen and the remote sink goes to pip;
        // if false, it is the other way round. Both sinks always end up on different renderers.
        val isSwappedFeeds = WebRTCManagerState.get().isSwappedFeeds()
        Timber.d("setFeeds() isSwappedFeeds = $isSwappedFeeds")

        //Свапнуто = свой фид фулл скрин.
        WebRTCManagerState.get().getLocalProxyVideoSink().setTarget(if (isSwappedFeeds) fullscreenRenderer else pipRenderer)
        WebRTCManagerState.get().getRemoteProxyVideoSink().setTarget(if (!isSwappedFeeds) fullscreenRenderer else pipRenderer)
    }

    /**
     * This only flips the stored flag and does not retarget the sinks; setFeeds picks up the new
     * value the next time it runs.
     */
    override fun swapFeeds(onSwapped: () -> Unit) {
        val isSwappedFeedsNow = !WebRTCManagerState.get().isSwappedFeeds()
        WebRTCManagerState.get().setSwappedFeeds(isSwappedFeedsNow)
        onSwapped()
    }

    override fun onPeerConnected(stateData: WebRTCCallStateData) {
        Timber.d("onPeerConnected()")
        onConnected(stateData)
    }

    /**
     * Pip-only layout ignores the swap flag: the remote feed goes into the given renderer, and the
     * local sink is detached so it draws nowhere.
     */
    override fun setFeedPipRenderer(pipRenderer: TextureViewRenderer) {
        Timber.d("setFeedPipRenderer()")

        WebRTCManagerState.get().getRemoteProxyVideoSink().setTarget(pipRenderer)
        //На всякий случай делаем null
        WebRTCManagerState.get().getLocalProxyVideoSink().setTarget(null)
    }

    override fun switchCamera() {
        Timber.d("switchCamera()")

        WebRTCProvider.getInstance().switchCamera()
    }

    /**
     * The provider reports the updated call state through onSwitched; this method adds only
     * logging.
     */
    override fun switchVideoEnable(onSwitched:(WebRTCCallStateData)->Unit) {
        Timber.d("switchVideoEnable()")
        WebRTCProvider.getInstance().switchVideoEnable(onSwitched)
    }


    override fun switchAudioEnable(onSwitched: (Boolean) -> Unit) {
        Timber.d("switchAudioEnable()")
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
        Timber.d("onGetStats()")
        onGetStatsReport(report)
    }

    override fun onGetStatsDeprecated(reports: Array<StatsReport>?) {
        Timber.d("onGetStatsDeprecated()")
        onGetStatsReportDeprecated(reports)
    }

    /**
     * Teardown order matters: the finish message can only be sent while the socket is up, so it
     * goes before stop().
     */
    override fun finishWork(finishWorkState: VideoCallFinishWorkState) {
        Timber.d("finishWork() vc_finish_work finishWorkState = $finishWorkState")
        //Если мы все еще подключены к сокету, отправляем по сокету сообщение о том, что
        // мы завершаем звонок. Иначе просто топим систему.
        if (WebRTCManagerState.get().getSocketManagerState() == SocketManagerState.CONNECTED) {
            Timber.d("finishWork() vc_finish_work run sendCallFinish()")
            VideoCallSocketManager.getInstance().sendCallFinish()
        }

        //Все равно чистим сокет на всякий случай
        VideoCallSocketManager.getInstance().stop()

        // Chat and WebRTC are cleared before the UI callback, so the listener runs after teardown.
        ChatMessageProvider.getInstance().clearMessageList()
        WebRTCProvider.getInstance().finishWork()
        onFinishWork(finishWorkState)
    }

    /**
     * Unlike finishWork, this leaves the socket and WebRTC running and only clears the chat before
     * reporting.
     */
    override fun showError(description:String?) {
        Timber.d("showError()")

        //Чистим чат и передаем ошибку дальше
        ChatMessageProvider.getInstance().clearMessageList()
        onError(description)
    }

    override fun sendSDPOffer() {
        WebRTCProvider.getInstance().sendOffer()
    }

    companion object {

        @JvmField
        val instance = WebRTCVideoCallFacadeImpl()

        @JvmStatic
        fun getInstance():WebRTCVideoCallFacadeImpl{
            return instance
        }

    }
}
