/*
 * Runs one WebRTC call session, either a video chat or an operator voice call, through a single
 * shared instance. start builds a PeerConnectionFactory, then the media constraints, a peer
 * connection with a local audio track and, in video mode, a camera video track, and finally an SDP
 * offer, all on one single-thread coroutine scope. Local SDP and ICE candidates go out through
 * WebRTCSocketManager, while remote answers, candidates, finish and error signals come back
 * through callSignalingEvents. Shared call state (error flag, call state, audio and video
 * switches, camera type, proxy sinks) lives in WebRTCManagerState and is checked before most
 * steps. Errors funnel into handleError, and finishWork or checkAndCleanResources dispose the
 * native objects.
 */
package ru.garsalix.android.data.network.call.webrtc

import android.content.Context

import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.Executors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

import org.webrtc.AudioSource
import org.webrtc.AudioTrack
import org.webrtc.Camera1Enumerator
import org.webrtc.Camera2Enumerator
import org.webrtc.CameraEnumerator
import org.webrtc.CameraVideoCapturer
import org.webrtc.CameraVideoCapturer.CameraSwitchHandler
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.IceCandidate
import org.webrtc.Logging
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RTCStatsReport
import org.webrtc.RtpSender
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import org.webrtc.SoftwareVideoDecoderFactory
import org.webrtc.SoftwareVideoEncoderFactory
import org.webrtc.StatsReport
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoCapturer
import org.webrtc.VideoDecoderFactory
import org.webrtc.VideoEncoderFactory
import org.webrtc.VideoSink
import org.webrtc.VideoSource
import org.webrtc.VideoTrack
import org.webrtc.audio.AudioDeviceModule
import org.webrtc.audio.JavaAudioDeviceModule
import org.webrtc.audio.JavaAudioDeviceModule.AudioRecordErrorCallback
import org.webrtc.audio.JavaAudioDeviceModule.AudioRecordStartErrorCode
import org.webrtc.audio.JavaAudioDeviceModule.AudioRecordStateCallback
import org.webrtc.audio.JavaAudioDeviceModule.AudioTrackErrorCallback
import org.webrtc.audio.JavaAudioDeviceModule.AudioTrackStartErrorCode
import org.webrtc.audio.JavaAudioDeviceModule.AudioTrackStateCallback

import ru.garsalix.android.App
import ru.garsalix.android.data.app.video_call.enums.CameraType
import ru.garsalix.android.data.app.video_call.enums.WebRTCCallState
import ru.garsalix.android.data.app.video_call.sealed.VideoCallFinishWorkState
import ru.garsalix.android.data.app.video_call.state.WebRTCManagerState
import ru.garsalix.android.data.app.video_call.stats.OldStatsData
import ru.garsalix.android.data.app.video_call.stats.getOldStats
import ru.garsalix.android.data.app.video_call.stats.getStatsData
import ru.garsalix.android.data.app.video_call.vm.WebRTCCallStateData
import ru.garsalix.android.data.app.video_call.webrtc.peer.PeerConnectionEvents
import ru.garsalix.android.data.app.video_call.webrtc.peer.PeerConnectionPrm
import ru.garsalix.android.data.app.video_call.webrtc.signaling.CallAcceptedData
import ru.garsalix.android.data.app.video_call.webrtc.signaling.CallChatIncomingMessageData
import ru.garsalix.android.data.app.video_call.webrtc.signaling.CallIncomingIceCandidateData
import ru.garsalix.android.data.app.video_call.webrtc.signaling.CallOutgoingIceCandidateData
import ru.garsalix.android.data.app.video_call.webrtc.signaling.CallRequestData
import ru.garsalix.android.data.app.video_call.webrtc.signaling.CallResponseData
import ru.garsalix.android.data.app.video_call.webrtc.signaling.CallSignalingEvents
import ru.garsalix.android.data.app.video_call.webrtc.signaling.CallVoiceAcceptedData
import ru.garsalix.android.data.network.call.socket.WebRTCSocketManager

import timber.log.Timber

/**
 * The constructor is private, so the companion's instance is the only object, and every field
 * below persists between calls until cleanResourcesInternal resets it.
 */
class WebRTCProvider private constructor() {

    // single-threaded dispatcher for all WebRTC operations
    private val dispatcher: ExecutorCoroutineDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    /**
     * Blocks launched here by start, setRemoteDescription, the switch methods, finishWork and
     * handleError all run one at a time, in launch order, on the single executor thread.
     * getStatsSnapshot and addIceCandidateFromSignalingEvent run on the caller's thread instead,
     * and the latter uses synchronized(this) for the candidate queue.
     */
    @JvmField
    internal val rtcScope = CoroutineScope(dispatcher)

    //////////////////////////////////////////////////////////////////////////////////////////////////
    private var sessionType = WebRTCSessionType.VIDEO_CHAT
    /**
     * Set through setWebRTCProviderEvents; it receives onConnected, onDisconnected, onFinishCall
     * and onFinishVoiceCall. While it is null, those notifications are dropped.
     */
    private var webRTCProviderEvents: WebRTCProviderEvents? = null

    // options for the peer connections. They're produced by the factory,
    // and used in the peerConnection object
    private var factory: PeerConnectionFactory? = null
    /**
     * Supplies the codec name, the hardware-acceleration switch and the requested capture width,
     * height and fps used by createPeerConnectionFactory and createMediaConstraints.
     */
    private val peerConnectionPrm = PeerConnectionPrm.defaultPeerConnectionPrm
    /**
     * Null before createPeerConnection and after cleanResourcesInternal. Most methods treat null
     * as "not ready" and return without acting, and addIceCandidateFromSignalingEvent queues
     * candidates instead.
     */
    private var peerConnection: PeerConnection? = null

    // sinks for receiving frames
    private var localRender: VideoSink? = null
    /**
     * In video mode createPeerConnection replaces this with a list holding the remote proxy sink
     * from WebRTCManagerState. Cleanup resets it to an empty list.
     */
    private var remoteSinks = mutableListOf<VideoSink>()

    // Media stream tracks
    private var localVideoTrack: VideoTrack? = null
    private var remoteVideoTrack: VideoTrack? = null
    private var localAudioTrack: AudioTrack? = null
    private var localVideoSender: RtpSender? = null

    // media constraints for the media streams
    private var audioConstraints: MediaConstraints? = null
    /**
     * Zero until createMediaConstraints fills them in video mode; createVideoTrack then passes
     * them to startCapture.
     */
    private var videoWidth = 0
    private var videoHeight = 0
    private var videoFps = 0

    // queued remote candidates while the peerconnection is not ready yet
    private var queuedRemoteCandidates: MutableList<IceCandidate>? = null

    // used for signaling
    private var socketManager: WebRTCSocketManager? = null
    /**
     * Receives call response and accept data, stats, the peer-connected snapshot, error messages
     * and the request to finish work.
     */
    private var webRTCFacade: WebRTCFacade? = null

    // choosen constraints for the peerConnection
    // (sdp - Session Description Protocol - сессии обмена при вызове)
    private var sdpMediaConstraints: MediaConstraints? = null

    // store locally created SDP
    private var localSdp: SessionDescription? = null

    private var statsTimer: Timer? = null
    /**
     * One observer serves offer creation, setLocalDescription and setRemoteDescription, so its
     * callbacks tell these cases apart by whether the peer connection already has a remote
     * description.
     */
    private var sdpObserver: SdpObserver? = null

    /**
     * The capturer, helper and sources are kept as fields only so cleanResourcesInternal can stop
     * and dispose them.
     */
    private var videoCapturer: VideoCapturer? = null
    private var surfaceTextureHelper: SurfaceTextureHelper? = null
    private var videoSource: VideoSource? = null
    private var audioSource: AudioSource? = null
    /**
     * Decides what happens once the local offer is set. When false, onSetSuccess sends it
     * immediately as a call request. When true, it is only stored in localSdp until sendOffer
     * pushes it. setConnectionStatus writes the same flag.
     */
    var takeCall = true

    //////////////////////////////////////////////////////////////////////////////////////////////////
    // socket events from network provider
    private val callSignalingEvents: CallSignalingEvents = object : CallSignalingEvents {
        // The data is stored in shared state before the facade is told, so the facade can read it
        // back from WebRTCManagerState.
        override fun onCallResponse(data: CallResponseData) {
            Timber.d("call_signaling_events CallSignalingEvents.onCallResponse() data = %s", data)
            WebRTCManagerState.get().setCallResponseData(data)
            webRTCFacade?.onCallResponse(data)
        }

        // Only VIDEO_CHAT sessions apply the answer here; voice sessions wait for
        // onVoiceCallAccepted instead, so each session type takes its answer from exactly one
        // event.
        override fun onCallAccepted(data: CallAcceptedData) {
            Timber.d("peer_conn_new CallSignalingEvents.onCallAccepted()")
            WebRTCManagerState.get().setCallAcceptedData(data)
            webRTCFacade?.onCallAccepted(data)
            if (sessionType === WebRTCSessionType.VIDEO_CHAT) setRemoteDescription(data.sdpAnswer)
        }

        override fun onVoiceCallAccepted(data: CallVoiceAcceptedData) {
            // This is the counterpart of onCallAccepted for OPERATOR_VOICE_CALL: the answer SDP is
            // applied only in that session type.
            if (sessionType === WebRTCSessionType.OPERATOR_VOICE_CALL) setRemoteDescription(data.sdpAnswer)
        }

        override fun onGetIceCandidate(data: CallIncomingIceCandidateData) {
            Timber.d("call_signaling_events CallSignalingEvents.onGetIceCandidate() candidate = %s", data.candidate)
            // addIceCandidateFromSignalingEvent decides whether the candidate is applied now or
            // queued until the remote description is set.
            addIceCandidateFromSignalingEvent(data)
        }

        override fun onChatMessage(data: CallChatIncomingMessageData) {
            Timber.d("peer_conn_new CallSignalingEvents.onChatMessage()")
        }

        override fun onCallFinished() {
            Timber.d("socket_io peer_conn_new vc_finish_work CallSignalingEvents.onCallFinished()")

            // A video chat treats a remote finish like a lost connection: the listener and the
            // facade's finishWork with StopByDisconnect are both called. Every other session type
            // only raises onFinishCall on the listener.
            if (sessionType === WebRTCSessionType.VIDEO_CHAT) {
                Timber.d("socket_io VIDEO_CHAT CallSignalingEvents.onCallFinished()")
                handleOnDisconnected()
            } else {
                Timber.d("socket_io OPERATOR_VOICE_CALL CallSignalingEvents.onCallFinished()")
                handleOnCallFinished()
            }
        }

        override fun onCallError(message: String) {
            Timber.d("peer_conn_new CallSignalingEvents.onCallError()")
            // A remote error takes the same path as a local one, so it also sends a call finish
            // back through the socket.
            handleError(message)
        }

        override fun onVoiceCallRejected() {
            Timber.d("peer_conn_new onVoiceCallRejected()")
        }

        override fun onVoiceCallFinished() {
            Timber.d("peer_conn_new onVoiceCallFinished()")
            handleOnFinishVoiceCall()
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    // вызывается при обмене sdp между абонентом и WebRTC peer coonection.
    // В ходе обмена генерируются ICE-кандидаты, информация о которых передается между абонентами.
    // ICE-кандидаты представляют собой доступные параметры для обмена мультимедийными данными.
    // Выбирается пара ICE-кандидатов (один локальный, другой - удаленный) с наивысшим приоритетом.
    // При согласовании sdp между абонентами, выполняется согласование и к результатам переговоров
    // об ICE-кандидатах.
    private val peerConnectionEvents: PeerConnectionEvents = object : PeerConnectionEvents {
        // FIXME: SDP Offer if PeerConnection already call?
        override fun sendSDPOffer(sdp: SessionDescription?) {
            // Called from sendOffer with the stored localSdp. It is null if no offer has been
            // created yet, or after cleanup, and then nothing is sent.
            if (sdp == null) {
                Timber.d("peer_conn_new PeerConnectionEvents.onLocalDescription() sdp == null, return")
                return
            }

            // Only the description text is sent, not the SDP type; the same wrapper is used for
            // call requests below, but it goes through sendSDPOfferSM rather than sendCallRequest.
            val data = CallRequestData(sdp.description)
            socketManager?.sendSDPOfferSM(data)
        }

        override fun onLocalDescription(sdp: SessionDescription?) {
            Timber.d("peer_conn_new PeerConnectionEvents.onLocalDescription()")

            // Once the call is CONNECTED, a later local description is not re-sent as a new call
            // request.
            if (WebRTCManagerState.get().getCallState() === WebRTCCallState.CONNECTED) {
                Timber.d("peer_conn_new PeerConnectionEvents.onLocalDescription() state is VideoCallState.CONNECTED, return")
                return
            }
            if (sdp == null) {
                Timber.d("peer_conn_new PeerConnectionEvents.onLocalDescription() sdp == null, return")
                return
            }

            Timber.d("peer_conn_new PeerConnectionEvents.onLocalDescription() sendCallRequest sdp.type = ${sdp.type}")
            val data = CallRequestData(sdp.description)
            socketManager?.sendCallRequest(data)
        }

        // Each locally gathered candidate is sent as soon as it appears rather than waiting for
        // gathering to finish; a null candidate sends nothing.
        override fun onIceCandidate(candidate: IceCandidate?) {
            Timber.d("peer_conn_new PeerConnectionEvents.onIceCandidate()")
            candidate?.let {
                val data = CallOutgoingIceCandidateData(
                    it.sdp,
                    it.sdpMid,
                    it.sdpMLineIndex
                )
                Timber.d("peer_conn_new PeerConnectionEvents.onIceCandidate() send IceCandidate")
                socketManager?.sendIceCandidate(data)
            }
        }

        override fun onIceCandidatesRemoved(candidates: Array<IceCandidate?>?) {
            Timber.d("peer_conn_new onIceCandidatesRemoved()")
        }

        override fun onIceConnected() {
            Timber.d("peer_conn_new onIceConnected()")
        }

        override fun onIceDisconnected() {
            Timber.d("peer_conn_new onIceDisconnected()")
        }

        override fun onConnected() {
            Timber.d("peer_conn_new onConnected()")
            // handleOnConnected updates the shared call state before notifying the listener and
            // the facade.
            handleOnConnected()
        }

        override fun onDisconnected() {
            Timber.d("socket_io peer_conn_new vc_finish_work onDisconnected()")
            // A peer-level disconnect goes through the same handler as a remote finish in video
            // chat.
            handleOnDisconnected()
        }

        override fun onPeerConnectionStatsReadyDeprecated(reports: Array<StatsReport>?) {
            Timber.d("peer_conn_new onPeerConnectionStatsReadyDeprecated()")
            // Both stats callbacks only forward the reports to the facade; the calls come from
            // getStats, which StatsTimerTask triggers.
            webRTCFacade?.onGetStatsDeprecated(reports)
        }

        override fun onPeerConnectionStatsReady(reports: RTCStatsReport?) {
            Timber.d("peer_conn_new onPeerConnectionStatsReady()")
            webRTCFacade?.onGetStats(reports)
        }

        override fun onPeerConnectionError(description: String) {
            Timber.d("peer_conn_new onPeerConnectionError() description = $description")
            handleError(description)
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    fun setWebRTCProviderEvents(events: WebRTCProviderEvents?) {
        this.webRTCProviderEvents = events
    }

    /**
     * The session type, socket manager and facade are stored synchronously, before the launch,
     * because isVideoModeEnabled and every later step read them. If creating the factory throws,
     * the error is reported and onSuccess is never called. startPeerConnection reports its own
     * failures through handleError, so onSuccess still runs after it returns in those cases.
     */
    fun start(
        context: Context,
        sessionType: WebRTCSessionType,
        socketManager: WebRTCSocketManager?,
        webRTCFacade: WebRTCFacade?,
        onSuccess: () -> Unit
    ) {
        Timber.d("peer_conn_new start() sessionType = $sessionType")
        Timber.d("voice_call_service start() sessionType = $sessionType")

        this.sessionType = sessionType
        this.socketManager = socketManager
        this.webRTCFacade = webRTCFacade

        // Factory creation, peer connection setup and onSuccess all run on the rtc thread, in that
        // order.
        rtcScope.launch {
            try {
                createPeerConnectionFactory(context)
            } catch (e: Exception) {
                Timber.e(e)
                Timber.d("peer_conn_new createPeerConnectionFactory() error: $e")
                Timber.d("voice_call_service createPeerConnectionFactory() error: $e")
                handleError("Failed to create peer connection factory")
                return@launch
            }

            startPeerConnection(context)
            onSuccess()
        }
    }

    /**
     * Runs on the caller's thread and makes two nested queries. The first gets the standard
     * RTCStatsReport and formats it with "\n" separators. The second gets the legacy reports,
     * which getOldStats turns into OldStatsData using the shared video switch and VIDEO_TRACK_ID.
     * The callback receives both as a pair, or null when there is no peer connection, the error
     * flag is set, or the peer connection was cleared between the two queries.
     */
    fun getStatsSnapshot(
        onGetStats: (Pair<String?, OldStatsData?>?) -> Unit
    ) {
        val isError = WebRTCManagerState.get().isError
        val peerConnection = peerConnection

        if (peerConnection != null && !isError) {
            peerConnection.getStats(
                { report ->
                    val webrtcStatsString = getStatsData(report, "\n").content

                    this@WebRTCProvider.peerConnection?.getStats(
                        { reports ->
                            val stats = getOldStats(
                                reports,
                                WebRTCManagerState.get().isVideoEnable(),
                                VIDEO_TRACK_ID
                            )

                            onGetStats(Pair(webrtcStatsString, stats))
                        }, null
                    ) ?: onGetStats(null)
                }
            )
        } else {
            onGetStats(null)
        }
    }

    /**
     * The library is initialized, then codec factories are chosen in video mode only, then the
     * factory is built around a Java audio device module. Voice sessions never create video codec
     * factories, so their factory uses the builder's defaults for video.
     */
    private fun createPeerConnectionFactory(applicationContext: Context) {
        Timber.d("peer_conn_new createPeerConnectionFactory() start")

        val options = PeerConnectionFactory.Options()
        // High profile is enabled only when the configured codec is exactly "H264"; any other
        // value leaves it false.
        val enableH264HighProfile = "H264" == peerConnectionPrm.videoCodec
        var videoEncoderFactory: VideoEncoderFactory? = null
        var videoDecoderFactory: VideoDecoderFactory? = null

        // создание библиотеки WebRTC, используя следующие методы:
        // сигнализировать сетевому уровню о том, когда начать работу;
        // маршрутизировать событие сигнализации к правильному входу (входам) сеансаю;
        // отправлять сигнальные сообщения с помощью любого метода, который мы хотим,
        // в зависимости от того, какие потребности наши пользователи.
        PeerConnectionFactory.initialize(
            if (isVideoModeEnabled) {
                PeerConnectionFactory.InitializationOptions.builder(applicationContext)
                    .setFieldTrials(FIELD_TRIALS)
                    .setEnableInternalTracer(true)
                    .createInitializationOptions()
            } else {
                PeerConnectionFactory.InitializationOptions.builder(applicationContext)
                    .setEnableInternalTracer(true)
                    .createInitializationOptions()
            }
        )

        if (isVideoModeEnabled) {
            // The EGL context comes from App, so the hardware codec factories share it with the
            // capture helper created in createVideoTrack.
            val eglBase = App.getEglBase()
            val eglContext = eglBase?.eglBaseContext

            // The hardware path passes true as the second encoder argument and the H264
            // high-profile flag as the third. The software path uses the library's software
            // encoder and decoder factories and takes no EGL context.
            if (peerConnectionPrm.videoCodecHwAcceleration) {
                // обработчик (адаптер) для WebRTCEncoder, который запит и передат данные, отрисовывает кадр
                videoEncoderFactory = DefaultVideoEncoderFactory(
                    eglContext,
                    true,
                    enableH264HighProfile
                )

                // обработчик (адаптер) для WebRTCDecoder, который обработает проинимаемый сигнал и отобразит
                // соответственно настройкам кодека
                videoDecoderFactory = DefaultVideoDecoderFactory(eglContext)
            } else {
                // обработчик (адаптер) для WebRTCEncoder, который запит и передат данные, отрисовывает кадр
                videoEncoderFactory = SoftwareVideoEncoderFactory()

                // обработчик (адаптер) для WebRTCDecoder, который обработает проинимаемый сигнал и отобразит
                // соответственно настройкам кодека
                videoDecoderFactory = SoftwareVideoDecoderFactory()
            }
        }

        // аудиоустройство, которое записывает и воспроизводит звук
        val audioDeviceModule = createJavaAudioDevice(applicationContext) // TODO: need use old AudioDeviceModule if non using VideoMode
        // в конце PeerConnectionFactory необходимо дополнительно вызвать AudioDeviceModule.release()

        factory = if (isVideoModeEnabled &&
            videoEncoderFactory != null &&
            videoDecoderFactory != null
        ) {
            // Both codec factories are non-null only in video mode, so this branch is taken
            // exactly when isVideoModeEnabled is true.
            PeerConnectionFactory.builder()
                .setOptions(options)
                .setAudioDeviceModule(audioDeviceModule)
                .setVideoEncoderFactory(videoEncoderFactory)
                .setVideoDecoderFactory(videoDecoderFactory)
                .createPeerConnectionFactory()
        } else {
            PeerConnectionFactory.builder()
                .setOptions(options)
                .setAudioDeviceModule(audioDeviceModule)
                .createPeerConnectionFactory()
        }

        audioDeviceModule?.release()

        Timber.d("peer_conn_new createPeerConnectionFactory() finish")
    }

    /**
     * Signaling events are registered first, so answers and candidates that arrive later reach
     * this provider. In video mode a missing camera aborts before any peer connection exists. The
     * try block keeps a fixed order: constraints first, because createAudioTrack and
     * createVideoTrack read them; then the peer connection, which also creates sdpObserver; then
     * the offer, which needs both.
     */
    private fun startPeerConnection(applicationContext: Context) {
        Timber.d("peer_conn_new startPeerConnection()")
        Timber.d("voice_call_service startPeerConnection()")

        socketManager?.setCallSignalingEvents(callSignalingEvents)

        if (isVideoModeEnabled) {
            videoCapturer = createVideoCapturer(applicationContext)
            if (videoCapturer == null) {
                Timber.e("peer_conn_new startPeerConnection(), createVideoCapturer() == null, failed to open camera")
                handleError("Failed to create camera")
                return
            }
            localRender = WebRTCManagerState.get().getLocalProxyVideoSink()
        }

        try {
            createMediaConstraints()
            createPeerConnection(applicationContext)
            createOffer()
        } catch (e: Exception) {
            Timber.e(e)
            Timber.d("peer_conn_new startPeerConnection() error: $e")
            handleError("Failed to create peer connection")
        }
    }

    /**
     * Derived only from the session type, so it can be read before any WebRTC object exists.
     */
    private val isVideoModeEnabled: Boolean
        get() = sessionType === WebRTCSessionType.VIDEO_CHAT

    /**
     * True only while a capturer exists: never in voice mode, and no longer after cleanup or after
     * createVideoCapturer fails.
     */
    private val isVideoCallEnabled: Boolean
        get() = videoCapturer != null

    /**
     * This returns early, through handleError, when the factory is missing or an error is already
     * flagged. The observer forwards peer connection callbacks into peerConnectionEvents. The
     * local audio track is added in every mode; the local video track and the remote sinks are
     * added only when video mode has a capturer.
     */
    private fun createPeerConnection(applicationContext: Context) {
        Timber.d("peer_conn_new createPeerConnection() start")

        val isError = WebRTCManagerState.get().isError
        if (factory == null || isError) {
            Timber.e("peer_conn_new peer connection factory is not created")
            handleError("PeerConnection factory is not created")
            return
        }

        if (isVideoModeEnabled) {
            remoteSinks = ArrayList()
            val remoteProxyVideoSink = WebRTCManagerState.get().getRemoteProxyVideoSink()
            remoteSinks.add(remoteProxyVideoSink)
        }

        val observer: PeerConnection.Observer = PeerConnectionObserver(rtcScope, peerConnectionEvents)
        peerConnection = factory?.createPeerConnection(createRTCConfig(), observer)
        Timber.d("peer_conn_new createPeerConnection() peerConnection instance created")

        // A fresh non-null list means candidates arriving from now on are queued until
        // drainCandidates runs after the remote answer is set.
        queuedRemoteCandidates = ArrayList()
        sdpObserver = createSDPObserver()

        // включает вывод логов WebRTC уровня INFO в отладочный вывод
        Logging.enableLogToDebugOutput(Logging.Severity.LS_INFO)

        // The audio and video tracks share this one stream label.
        val mediaStreamLabels = listOf(MEDIA_STREAM_LABELS)
        if (isVideoModeEnabled && isVideoCallEnabled) {
            Timber.d("peer_conn_new createPeerConnection() add VideoTrack start")
            val videoTrack = createVideoTrack(videoCapturer, applicationContext)
            if (videoTrack != null) {
                peerConnection?.addTrack(videoTrack, mediaStreamLabels)
                Timber.d("peer_conn_new createPeerConnection() add VideoTrack success")
            }
            // With UNIFIED_PLAN, adding the video track creates a transceiver whose receiver
            // already owns a track, so the remote video can be wired to the sinks before the
            // answer arrives. Its enabled state follows the shared video switch.
            remoteVideoTrack = getRemoteVideoTrack()
            if (remoteVideoTrack != null) {
                val videoEnable = WebRTCManagerState.get().isVideoEnable()
                remoteVideoTrack?.setEnabled(videoEnable)

                for (sink in remoteSinks) {
                    remoteVideoTrack?.addSink(sink)
                    Timber.d("peer_conn_new createPeerConnection() remoteVideoTrack addSink success")
                }
            }
        }

        Timber.d("peer_conn_new createPeerConnection() add AudioTrack start")
        val audioTrack = createAudioTrack()
        if (audioTrack != null) {
            peerConnection?.addTrack(audioTrack, mediaStreamLabels)
            Timber.d("peer_conn_new createPeerConnection() add AudioTrack success")
        }

        // This runs after the tracks are added, because only then does the peer connection have
        // senders to scan.
        findVideoSender()
        Timber.d("peer_conn_new createPeerConnection() finish success")
    }

    /**
     * The local offer flow goes createOffer, then onCreateSuccess, then setLocalDescription, then
     * onSetSuccess with no remote description. The answer flow goes setRemoteDescription, then
     * onSetSuccess with a remote description, then drainCandidates.
     */
    private fun createSDPObserver(): SdpObserver {
        Timber.d("peer_conn_new createSDPObserver()")
        return object : SdpObserver {
            override fun onCreateSuccess(origSdp: SessionDescription?) {
                Timber.d("peer_conn_new onCreateSuccess() origSdp type = ${origSdp?.type}")

                if (origSdp == null) {
                    handleError("OrigSdp is null")
                    return
                }
                // localSdp is cleared only by cleanResourcesInternal, so a second successful
                // creation in the same session is reported as an error instead of replacing the
                // first offer.
                if (localSdp != null) {
                    handleError("Multiple SDP create")
                    return
                }

                // The SDP is stored even when an error is flagged, but it is applied as the local
                // description only while the peer connection exists and no error is set.
                val isError = WebRTCManagerState.get().isError
                localSdp = origSdp
                if (peerConnection != null && !isError) {
                    Timber.d("peer_conn_new set local SDP from ${localSdp?.type}")
                    peerConnection?.setLocalDescription(this, localSdp)
                }
            }

            override fun onSetSuccess() {
                Timber.d("peer_conn_new onSetSuccess()")

                val isError = WebRTCManagerState.get().isError
                if (peerConnection != null && !isError) {
                    // A null remote description means this success was for the local offer. For
                    // example, with takeCall false the offer goes out as a call request right
                    // away; with takeCall true nothing is sent until sendOffer.
                    if (peerConnection?.remoteDescription == null) {
                        Timber.d("peer_conn_new local SDP set success")
                        if (!takeCall) {
                            peerConnectionEvents.onLocalDescription(localSdp)
                        }
                    } else {
                        Timber.d("peer_conn_new sdp_observer remote SDP set successfully")
                        // The remote answer has just been applied, so candidates queued while
                        // waiting for it can now be added.
                        drainCandidates()
                    }
                }
            }

            override fun onCreateFailure(error: String?) {
                Timber.d("peer_conn_new onCreateFailure() error = $error")
                handleError(error ?: "Failed to create SDP")
            }

            override fun onSetFailure(error: String?) {
                Timber.d("peer_conn_new onSetFailure() error = $error")
                handleError(error ?: "Failed to set SDP")
            }
        }
    }

    /**
     * Holds the same lock as addIceCandidateFromSignalingEvent. Setting the list to null
     * afterwards switches later candidates to direct addIceCandidate calls. A second call finds
     * null and does nothing.
     */
    private fun drainCandidates() {
        Timber.d("peer_conn_new drainCandidates()")
        synchronized(this) { queuedRemoteCandidates?.let { remoteCandidates ->
            Timber.d("peer_conn_new add ${remoteCandidates.size} remote addIceCandidate")
            for (candidate: IceCandidate in remoteCandidates) {
                Timber.d("peer_conn_new addIceCandidate candidate = $candidate")
                peerConnection?.addIceCandidate(candidate)
            }
            queuedRemoteCandidates = null
        } }
    }

    /**
     * Requests the legacy reports and then the standard report; each goes to the matching
     * peerConnectionEvents callback. When the legacy request returns false, the result is only
     * logged, and the standard request is still made.
     */
    @Suppress("DEPRECATION")
    private fun getStats() {
        val isError = WebRTCManagerState.get().isError
        if (peerConnection == null || isError) {
            return
        }

        if (!peerConnection!!.getStats(
                { reports ->
                    peerConnectionEvents.onPeerConnectionStatsReadyDeprecated(reports)
                }, null
            )
        ) {
            Timber.d("peer_connection_stats getStats() returns false!")
        }

        peerConnection!!.getStats { report ->
            peerConnectionEvents.onPeerConnectionStatsReady(report)
        }
    }

    /**
     * The result arrives asynchronously in sdpObserver.onCreateSuccess. The receive constraints
     * come from createMediaConstraints.
     */
    private fun createOffer() {
        val isError = WebRTCManagerState.get().isError
        if (peerConnection == null || isError) {
            return
        }

        Timber.d("peer_conn_new createOffer() Peer Connection Create OFFER")
        peerConnection?.createOffer(sdpObserver, sdpMediaConstraints)
    }

    /**
     * There are three cases, by state. If the peer connection is missing, the candidate goes into
     * a queue that is created when needed. If the peer connection exists but the queue still
     * exists, because no answer has been applied yet, it is queued. Once drainCandidates has
     * cleared the queue, it is added directly. The constructor takes sdpMid, the line index and
     * the candidate string, in that order.
     */
    fun addIceCandidateFromSignalingEvent(candidate: CallIncomingIceCandidateData) {
        Timber.d("peer_conn_new addIceCandidateFromSignalingEvent()")
        val iceCandidate = IceCandidate(
            candidate.sdpMid,
            candidate.sdpMLineIndex,
            candidate.candidate
        )

        // The error check happens outside the lock, so once an error is flagged, incoming
        // candidates are dropped rather than queued.
        val isError = WebRTCManagerState.get().isError
        if (isError) {
            Timber.d("peer_conn_new addIceCandidateFromSignalingEvent(isError = true, return")
            return
        }

        synchronized(this) { if (peerConnection == null) {
            if (queuedRemoteCandidates == null) {
                queuedRemoteCandidates = mutableListOf()
            }
            Timber.d("peer_conn_new peerConnection == null, add IceCandidate to queuedRemoteCandidates")
            queuedRemoteCandidates?.add(iceCandidate)
        } else {
            if (queuedRemoteCandidates == null) {
                Timber.d("peer_conn_new peerConnection != null && queuedRemoteCandidates == null, run peerConnection.addIceCandidate()")
                peerConnection?.addIceCandidate(iceCandidate)
            } else {
                Timber.d("peer_conn_new peerConnection != null && queuedRemoteCandidates != null, add IceCandidate to queuedRemoteCandidates")
                queuedRemoteCandidates?.add(iceCandidate)
            }
        } }
    }

    /**
     * The work is posted to rtcScope so it runs after the creation work that start has already
     * queued. The description is always wrapped as an answer, because this side always creates the
     * offer.
     */
    fun setRemoteDescription(remoteDescription: String) {
        Timber.d("peer_conn_new setRemoteDescription()")
        rtcScope.launch {
            val isError = WebRTCManagerState.get().isError
            if (peerConnection == null || isError) {
                Timber.d(
                    "peer_conn_new setRemoteDescription() peerConnection = $peerConnection, isError = $isError, return"
                )
                return@launch
            }

            val answerSDP = SessionDescription(
                SessionDescription.Type.fromCanonicalForm("answer"),
                remoteDescription
            )
            peerConnection?.setRemoteDescription(sdpObserver, answerSDP)
        }
    }

    /**
     * The audio source uses the empty audioConstraints. The track starts muted or unmuted
     * according to the shared audio switch. Both stay null if the factory is null.
     */
    private fun createAudioTrack(): AudioTrack? {
        audioSource = factory?.createAudioSource(audioConstraints)

        localAudioTrack = factory?.createAudioTrack(AUDIO_TRACK_ID, audioSource)

        val audioEnable = WebRTCManagerState.get().isAudioEnable()
        localAudioTrack?.setEnabled(audioEnable)
        return localAudioTrack
    }

    /**
     * Keeps the sender whose track kind equals "video"; if several match, the last one scanned
     * wins. Voice sessions and sessions without a camera skip the scan.
     */
    private fun findVideoSender() {
        if (!isVideoModeEnabled || !isVideoCallEnabled) {
            return
        }

        val senders = peerConnection?.senders ?: return
        for (sender in senders) {
            if (sender.track() != null) {
                val trackType = sender.track()?.kind()
                if (VIDEO_TRACK_TYPE == trackType) {
                    Timber.d("peer_conn_new findVideoSender() found video sender")
                    localVideoSender = sender
                }
            }
        }
    }

    /**
     * The capture helper runs on a thread named "CaptureThread" with the shared EGL context. The
     * capturer must be initialized with the source's observer before startCapture, which uses the
     * size and fps from createMediaConstraints. Local frames go to localRender, the proxy sink
     * taken from WebRTCManagerState. Each created object is stored in a field so cleanup can
     * dispose it.
     */
    private fun createVideoTrack(videoCapturer: VideoCapturer?, applicationContext: Context): VideoTrack? {
        if (videoCapturer == null) {
            return null
        }

        val eglBase = App.getEglBase()

        surfaceTextureHelper =
            SurfaceTextureHelper.create("CaptureThread", eglBase?.eglBaseContext)
        videoSource = factory?.createVideoSource(videoCapturer.isScreencast)
        videoCapturer.initialize(surfaceTextureHelper, applicationContext, videoSource?.capturerObserver)
        videoCapturer.startCapture(videoWidth, videoHeight, videoFps)

        localVideoTrack = factory?.createVideoTrack(VIDEO_TRACK_ID, videoSource)

        val videoEnable = WebRTCManagerState.get().isVideoEnable()
        localVideoTrack?.setEnabled(videoEnable)
        localVideoTrack?.addSink(localRender)

        return localVideoTrack
    }

    /**
     * Returns the first receiver track that is a VideoTrack, or null when there is no peer
     * connection or no video transceiver.
     */
    private fun getRemoteVideoTrack(): VideoTrack? {
        val transceivers = peerConnection?.transceivers ?: return null
        for (transceiver in transceivers) {
            val track = transceiver.receiver.track()
            if (track is VideoTrack) {
                return track
            }
        }
        return null
    }

    /**
     * The ICE server list holds one STUN entry and one TURN entry with credentials; the settings
     * that follow restrict and bundle the transports.
     */
    private fun createRTCConfig(): PeerConnection.RTCConfiguration? {
        Timber.d("peer_conn_new createRTCConfig() start")

        val iceServers = listOf(
            PeerConnection.IceServer.builder("stun:203.0.113.10:3478")
                .createIceServer(),
            PeerConnection.IceServer.builder("turn:203.0.113.10:3478")
                .setUsername("TURN_USERNAME")
                .setPassword("TURN_PASSWORD")
                .createIceServer()
        )

        // Значение определяет стратегию выбора TCP-кандидатов (RFC6544).
        // TCP может использоваться как транспортный протокол медиа-потока между
        // конечными точками PeerConnection. В этом слечае эти конечные точки известны как ICE
        // TCP-кандидаты.
        // Доступные значения: ENABLED; DISABLED
        // В этом случае TCP не используется, поэтому кандидатов TCP нет
        val rtcConfig = PeerConnection.RTCConfiguration(iceServers)
        rtcConfig.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.DISABLED

        // Значение определяет стратегию объединения медиа-потоков в один транспорт
        // Три доступных значения: BALANCED, MAXCOMPAT, MAXBUNDLE
        rtcConfig.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE

        // Значение определяет стратегию rtcp/mux: RTCP передается через тот же транспорт, что и RTP.
        // Если удаленная сторона не поддерживает rtcp-mux, согласование завершится ошибкой.
        // Доступные значения: REQUIRE; NEGOTIATE
        rtcConfig.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE

        // Значение определяет стратегию сбора ICE-кандидатов. Доступные значения:
        // GATHER_ONCE - кандидаты собираются один раз;
        // GATHER_CONTINUALLY - сбор кандидатов продолжается, в том числе при изменении
        // сетевых интерфейсов.
        rtcConfig.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY

        // Алгоритм ключа, используемый при создании сертификата.
        // TODO: may be change to RSA
        rtcConfig.keyType = PeerConnection.KeyType.ECDSA

        // шифрование медиаданных с помощью протоколов DTLS и SRTP.
        rtcConfig.enableDtlsSrtp = true

        // значение определяет, как будет обрабатываться семантика SDP.
        // Доступные значения: PLAN_B; UNIFIED_PLAN
        rtcConfig.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN

        Timber.d("peer_conn_new createRTCConfig() finish")
        return rtcConfig
    }

    /**
     * In video mode, if either the width or the height is zero, both are replaced by 1280x720, and
     * a zero fps becomes 30. For example, 640x0 at 15 fps becomes 1280x720 at 15 fps, while
     * 640x480 at 0 fps becomes 640x480 at 30.
     */
    private fun createMediaConstraints() {
        Timber.d("peer_conn_new createMediaConstraints() start")

        if (isVideoModeEnabled) {
            videoWidth = peerConnectionPrm.videoWidth
            videoHeight = peerConnectionPrm.videoHeight
            videoFps = peerConnectionPrm.videoFps
            if (videoWidth == 0 || videoHeight == 0) {
                videoWidth = HD_VIDEO_WIDTH
                videoHeight = HD_VIDEO_HEIGHT
            }
            if (videoFps == 0) {
                videoFps = FPS
            }
            Timber.d("peer_conn_new capturing format: ${videoWidth}x$videoHeight@${videoFps}")
        }

        // Audio constraints stay empty, so createAudioSource gets no extra options.
        audioConstraints = MediaConstraints()

        // ограничения SDP: запрашиваем приём аудио, а в видеорежиме и видео
        sdpMediaConstraints = MediaConstraints()
        // Receiving audio is always requested, and receiving video only in video mode, so a voice
        // call's offer asks for audio alone.
        sdpMediaConstraints?.mandatory?.add(
            MediaConstraints.KeyValuePair(
                PC_CONSTRAINT_RECEIVE_AUDIO,
                "true"
            )
        )
        if (isVideoModeEnabled) {
            sdpMediaConstraints?.mandatory?.add(
                MediaConstraints.KeyValuePair(
                    PC_CONSTRAINT_RECEIVE_VIDEO,
                    "true"
                )
            )
        }

        Timber.d("peer_conn_new createMediaConstraints() finish")
    }

    /**
     * Camera2 is used when the device supports it. Otherwise Camera1 is used with its constructor
     * flag set to true. A null result is reported here, and startPeerConnection also aborts on it.
     */
    private fun createVideoCapturer(applicationContext: Context): VideoCapturer? {
        Timber.d("peer_conn_new createVideoCapturer()")

        val videoCapturer: VideoCapturer?
        if (Camera2Enumerator.isSupported(applicationContext)) {
            Timber.d("peer_conn_new createVideoCapturer() start using camera2 API")
            videoCapturer = createCameraCapturer(Camera2Enumerator(applicationContext))
        } else {
            Timber.d("peer_conn_new createVideoCapturer() start using camera1 API.")
            videoCapturer = createCameraCapturer(Camera1Enumerator(true))
        }
        if (videoCapturer == null) {
            handleError("Failed to open camera")
            return null
        }
        return videoCapturer
    }

    /**
     * Makes two passes over the device names: first front-facing cameras, then all others. The
     * first capturer that is created successfully is returned. For example, if the back camera is
     * listed first and the front camera second, the front one is still chosen. It returns null
     * when there are no cameras or no capturer could be created.
     */
    private fun createCameraCapturer(enumerator: CameraEnumerator): VideoCapturer? {
        Timber.d("peer_conn_new createCameraCapturer()")
        val deviceNames = enumerator.deviceNames
        Timber.d("peer_conn_new createCameraCapturer() looking for front facing cameras")

        for (deviceName in deviceNames) {
            if (enumerator.isFrontFacing(deviceName)) {
                Timber.d("peer_conn_new createCameraCapturer() Creating front facing camera capturer.")
                val frontFacingVideoCapturer = enumerator.createCapturer(deviceName, null)
                if (frontFacingVideoCapturer != null) {
                    return frontFacingVideoCapturer
                }
            }
        }

        Timber.d("peer_conn_new createCameraCapturer() looking for other cameras")
        for (deviceName in deviceNames) {
            if (!enumerator.isFrontFacing(deviceName)) {
                Timber.d("peer_conn_new creating other camera capturer")
                val videoCapturer = enumerator.createCapturer(deviceName, null)
                if (videoCapturer != null) {
                    return videoCapturer
                }
            }
        }
        return null
    }

    /**
     * Posted to rtcScope so it cannot run in the middle of setup or cleanup.
     */
    fun switchCamera() {
        Timber.d("peer_conn_new switchCamera()")
        rtcScope.launch {
            switchCameraInternal()
        }
    }

    /**
     * Flips the shared video switch and applies it to the local track only. The remote track took
     * the switch's value once, in createPeerConnection. The callback runs on the rtc thread with a
     * fresh state snapshot.
     */
    fun switchVideoEnable(onSwitched: (WebRTCCallStateData) -> Unit) {
        Timber.d("switchVideoEnable()")
        rtcScope.launch {
            val isVideoEnable = !WebRTCManagerState.get().isVideoEnable()
            WebRTCManagerState.get().setVideoEnable(isVideoEnable)
            Timber.d("peer_conn_new switch_camera switchVideoEnable() is enable = $isVideoEnable")
            localVideoTrack?.setEnabled(isVideoEnable)

            val webRTCCallState = WebRTCManagerState.get().getWebRTCCallStateData()
            onSwitched(webRTCCallState)
        }
    }

    /**
     * Flips the shared audio switch and applies it to the local track. The callback receives the
     * new value on the rtc thread.
     */
    fun switchAudioEnable(onSwitched: (Boolean) -> Unit) {
        Timber.d("switchAudioEnable()")
        rtcScope.launch {
            val isAudioEnable = !WebRTCManagerState.get().isAudioEnable()
            WebRTCManagerState.get().setAudioEnable(isAudioEnable)
            Timber.d("switchAudioEnable() value = %s", isAudioEnable)
            localAudioTrack?.setEnabled(isAudioEnable)
            onSwitched(isAudioEnable)
        }
    }

    /**
     * Unlike checkAndCleanResources, this always cleans up, releases the shared EGL base and sets
     * the state to DISCONNECTED.
     */
    fun finishWork() {
        rtcScope.launch {
            finishWorkInternal()
        }
    }

    private fun finishWorkInternal() {
        Timber.d("peer_conn_new finishWorkInternal()")
        // Native objects are disposed before the EGL base is released, because the capture helper
        // and the hardware codec factories were created with its context.
        cleanResourcesInternal()
        App.releaseEglBase()
        WebRTCManagerState.get().setCallState(WebRTCCallState.DISCONNECTED)
    }

    /**
     * Acts only when the call is neither CONNECTING nor CONNECTED. The shared state is reset
     * synchronously, and disposal is posted to rtcScope. It neither releases the EGL base nor
     * changes the call state.
     */
    fun checkAndCleanResources() {
        Timber.d("peer_conn_new checkAndCleanResources()")
        val videoCallState = WebRTCManagerState.get().getCallState()
        if (videoCallState !== WebRTCCallState.CONNECTING && videoCallState !== WebRTCCallState.CONNECTED) {
            Timber.d("restore_state_notification checkAndCleanResources() videoCallState = $videoCallState")
            WebRTCManagerState.get().setDefaultValues(sessionType)
            rtcScope.launch { cleanResourcesInternal() }
        }
    }

    /**
     * The peer connection is disposed first, then the audio source, the capturer, the video source
     * and the helper. The factory goes last, since the other objects were created through it.
     * stopCapture may block, and an InterruptedException from it is rethrown as a
     * RuntimeException. Clearing localSdp and the candidate queue lets a later start create a new
     * offer without hitting the "Multiple SDP create" error.
     */
    private fun cleanResourcesInternal() {
        Timber.d("peer_conn_new cleanResources()")
        statsTimer?.cancel()
        statsTimer = null
        Timber.d("peer_conn_new dispose peerConnection")
        peerConnection?.dispose()
        peerConnection = null
        Timber.d("peer_conn_new dispose audioSource")
        audioSource?.dispose()
        audioSource = null
        Timber.d("peer_conn_new stopping capture")
        try {
            videoCapturer?.stopCapture()
        } catch (e: InterruptedException) { throw RuntimeException(e) }
        videoCapturer?.dispose()
        videoCapturer = null
        Timber.d("peer_conn_new closing video source")
        videoSource?.dispose()
        videoSource = null
        surfaceTextureHelper?.dispose()
        surfaceTextureHelper = null

        localRender = null

        remoteSinks = mutableListOf()
        factory?.dispose()
        factory = null
        localSdp = null
        queuedRemoteCandidates = null
    }

    /**
     * Does nothing in voice mode. When the capturer is not a camera, or an error is flagged, the
     * camera type is reset to FRONT. After a successful switch, the type follows the facing the
     * capturer reports; a failed switch also resets it to FRONT.
     */
    private fun switchCameraInternal() {
        Timber.d("switchCameraInternal() switch_camera start")

        if (!isVideoModeEnabled) {
            return
        }

        val isError = WebRTCManagerState.get().isError
        if (videoCapturer is CameraVideoCapturer) {
            if (!isVideoCallEnabled || isError) {
                Timber.d(
                    "switchCameraInternal() switch_camera failed to switch camera. isVideoCallEnabled() = " +
                            "$isVideoCallEnabled, isError = $isError"
                )
                WebRTCManagerState.get().setCameraType(CameraType.FRONT)
                return
            }

            (videoCapturer as CameraVideoCapturer).switchCamera(object : CameraSwitchHandler {
                override fun onCameraSwitchDone(isFrontCamera: Boolean) {
                    Timber.d("onCameraSwitchDone() switch_camera isFrontCamera = %s", isFrontCamera)
                    val cameraType = if (isFrontCamera) CameraType.FRONT else CameraType.BACK
                    WebRTCManagerState.get().setCameraType(cameraType)
                }

                override fun onCameraSwitchError(cameraSwitchError: String) {
                    Timber.d("onCameraSwitchError() switch_camera cameraSwitchError = %s", cameraSwitchError)
                    WebRTCManagerState.get().setCameraType(CameraType.FRONT)
                }
            })
        } else {
            Timber.d("switchCameraInternal() switch_camera will not switch camera, VideoCapturer is not a camera")
            WebRTCManagerState.get().setCameraType(CameraType.FRONT)
        }
    }

    /**
     * This is the counterpart of takeCall set to true: the offer stored by onCreateSuccess is sent
     * only when this is called.
     */
    fun sendOffer() {
        peerConnectionEvents.sendSDPOffer(localSdp)
    }

    /**
     * Every record and playout error callback goes through handleError and so ends the call. The
     * state callbacks only log. Hardware echo cancelling and noise suppression are requested, and
     * no samples callback is set.
     */
    private fun createJavaAudioDevice(applicationContext: Context): AudioDeviceModule {
        val errorCallback: AudioRecordErrorCallback = object : AudioRecordErrorCallback {
            override fun onWebRtcAudioRecordInitError(errorMessage: String) {
                Timber.d("createJavaAudioDevice() onWebRtcAudioRecordInitError() errorMessage = $errorMessage")
                handleError(errorMessage)
            }

            override fun onWebRtcAudioRecordStartError(errorCode: AudioRecordStartErrorCode, errorMessage: String) {
                Timber.d("createJavaAudioDevice() onWebRtcAudioRecordStartError() errorMessage = $errorMessage")
                handleError(errorMessage)
            }

            override fun onWebRtcAudioRecordError(errorMessage: String) {
                Timber.d("createJavaAudioDevice() onWebRtcAudioRecordError() errorMessage = $errorMessage")
                handleError(errorMessage)
            }
        }

        val errorCallbackTrack: AudioTrackErrorCallback = object : AudioTrackErrorCallback {
            override fun onWebRtcAudioTrackInitError(errorMessage: String) {
                Timber.d("createJavaAudioDevice() onWebRtcAudioTrackInitError() errorMessage = $errorMessage")
                handleError(errorMessage)
            }

            override fun onWebRtcAudioTrackStartError(errorCode: AudioTrackStartErrorCode, errorMessage: String) {
                Timber.d("createJavaAudioDevice() onWebRtcAudioTrackStartError() errorMessage = $errorMessage")
                handleError(errorMessage)
            }

            override fun onWebRtcAudioTrackError(errorMessage: String) {
                Timber.d("createJavaAudioDevice() onWebRtcAudioTrackError() errorMessage = $errorMessage")
                handleError(errorMessage)
            }
        }

        val audioRecordStateCallback: AudioRecordStateCallback = object : AudioRecordStateCallback {
            override fun onWebRtcAudioRecordStart() {
                Timber.d("createJavaAudioDevice() onWebRtcAudioRecordStart() Audio recording starts")
            }

            override fun onWebRtcAudioRecordStop() {
                Timber.d("createJavaAudioDevice() onWebRtcAudioRecordStop() Audio recording stops")
            }
        }

        val audioTrackStateCallback: AudioTrackStateCallback = object : AudioTrackStateCallback {
            override fun onWebRtcAudioTrackStart() {
                Timber.d("createJavaAudioDevice() onWebRtcAudioTrackStart() Audio playout starts")
            }

            override fun onWebRtcAudioTrackStop() {
                Timber.d("createJavaAudioDevice() onWebRtcAudioTrackStop() Audio playout stops")
            }
        }

        return JavaAudioDeviceModule
            .builder(applicationContext)
            .setSamplesReadyCallback(null)
            .setUseHardwareAcousticEchoCanceler(true)
            .setUseHardwareNoiseSuppressor(true)
            .setAudioRecordErrorCallback(errorCallback)
            .setAudioTrackErrorCallback(errorCallbackTrack)
            .setAudioRecordStateCallback(audioRecordStateCallback)
            .setAudioTrackStateCallback(audioTrackStateCallback)
            .createAudioDeviceModule()
    }

    /**
     * The state becomes CONNECTED before the listener is notified, so listeners read the new
     * state, and onLocalDescription then stops sending call requests. The facade receives the
     * state snapshot taken after the swapped-feeds flag is reset.
     */
    private fun handleOnConnected() {
        Timber.d("peer_conn_new onPeerConnectionIsConnected()")

        WebRTCManagerState.get().setCallState(WebRTCCallState.CONNECTED)
        webRTCProviderEvents?.onConnected()
        WebRTCManagerState.get().setSwappedFeeds(false)
        enableStatsEvents()
        val webRTCCallStateData = WebRTCManagerState.get().getWebRTCCallStateData()
        webRTCFacade?.onPeerConnected(webRTCCallStateData)
    }

    private fun handleOnCallFinished() {
        Timber.d("voice_call_service handleOnCallFinished()")
        webRTCProviderEvents?.onFinishCall()
    }

    /**
     * Reached both from a peer-level disconnect and from a remote finish in a video chat; in both
     * cases the facade finishes work with StopByDisconnect.
     */
    private fun handleOnDisconnected() {
        Timber.d("peer_conn_new handleDisconnect()")
        Timber.d("socket_io voice_call_service handleDisconnect()")

        webRTCProviderEvents?.onDisconnected()
        webRTCFacade?.finishWork(VideoCallFinishWorkState.StopByDisconnect())
    }

    private fun handleOnFinishVoiceCall() {
        Timber.d("peer_conn_new handleOnVoiceCallFinished()")
        Timber.d("voice_call_service handleOnVoiceCallFinished()")

        webRTCProviderEvents?.onFinishVoiceCall()
    }

    /**
     * Can be called from any thread; the work is posted to rtcScope. It tells the remote side the
     * call is finished, then sets the shared error flag, which makes most methods here return
     * early, and then shows the message through the facade.
     */
    private fun handleError(error: String) {
        Timber.d("peer_conn_new handleError() error = %s", error)
        rtcScope.launch {
            socketManager?.sendCallFinish()
            WebRTCManagerState.get().setWebRTCError()
            webRTCFacade?.showError(error)
        }
    }

    fun setConnectionStatus(takeCall: Boolean) {
        this.takeCall = takeCall
    }

    /**
     * Runs on the Timer's thread and posts getStats to rtcScope, so stats are read on the rtc
     * thread.
     */
    private inner class StatsTimerTask : TimerTask() {
        override fun run() {
            rtcScope.launch {
                getStats()
            }
        }
    }

    // periodic stats polling is currently disabled
    private fun enableStatsEvents() {
    }

    companion object {
        /**
         * Compared with the sender track's kind() in findVideoSender.
         */
        private const val VIDEO_TRACK_TYPE = "video"

        /**
         * These are the constraint keys that createMediaConstraints sets to "true" for the offer.
         */
        private const val PC_CONSTRAINT_RECEIVE_AUDIO = "OfferToReceiveAudio"
        private const val PC_CONSTRAINT_RECEIVE_VIDEO = "OfferToReceiveVideo"

        private const val FIELD_TRIALS = "WebRTC-IntelVP8/Enabled/"
        private const val AUDIO_TRACK_ID = "ARDAMSa0"
        /**
         * The video track is created under this ID, and getOldStats uses the same ID to find that
         * track's legacy stats.
         */
        private const val VIDEO_TRACK_ID = "ARDAMSv0"
        private const val MEDIA_STREAM_LABELS = "ARDAMS"
        /**
         * These are the fallback capture size and frame rate that createMediaConstraints uses when
         * the configured values are zero.
         */
        private const val HD_VIDEO_WIDTH = 1280
        private const val HD_VIDEO_HEIGHT = 720
        private const val FPS = 30

        /**
         * This is the one shared provider. getInstance returns it, and is exposed as a static
         * method to Java callers.
         */
        @JvmField
        val instance = WebRTCProvider()

        @JvmStatic fun getInstance() = instance
    }
}
