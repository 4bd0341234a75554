/*
 * Holds the shared state of a video call: the audio manager, socket manager and peer-connection
 * states, the camera and media toggles, the two proxy video sinks, and the signaling data of the
 * current call. A single instance is created in the companion object and reached through get().
 * Every method and the isError getter is @Synchronized on that instance, so reads and writes from
 * different threads run one at a time. setDefaultValues resets the state for a new session,
 * keeping some fields depending on the session type. getWebRTCCallStateData returns a snapshot of
 * the call state and the three toggles, read under the same lock.
 */
package ru.garsalix.android.data.app.video_call.state

import ru.garsalix.android.data.app.video_call.enums.AudioManagerState
import ru.garsalix.android.data.app.video_call.enums.CameraType
import ru.garsalix.android.data.app.video_call.enums.SocketManagerState
import ru.garsalix.android.data.app.video_call.enums.WebRTCCallState
import ru.garsalix.android.data.app.video_call.vm.WebRTCCallStateData
import ru.garsalix.android.data.app.video_call.webrtc.signaling.CallAcceptedData
import ru.garsalix.android.data.app.video_call.webrtc.signaling.CallResponseData
import ru.garsalix.android.data.network.call.webrtc.ProxyVideoSink
import ru.garsalix.android.data.network.call.webrtc.WebRTCSessionType

import timber.log.Timber

/**
 * The constructor is private, so the instance in the companion object is the only one.
 */
class WebRTCManagerState private constructor() {
    /**
     * The three connection states start as NEW and go back to NEW in setDefaultValues, except that
     * the socket state is reset only for VIDEO_CHAT sessions.
     */
    private var _audioManagerState: AudioManagerState = AudioManagerState.NEW
    private var _socketManagerState: SocketManagerState = SocketManagerState.NEW
    private var _callState: WebRTCCallState = WebRTCCallState.NEW

    private var _cameraType: CameraType = CameraType.FRONT
    private var _isVideoEnable: Boolean = true
    private var _isAudioEnable: Boolean = true
    private var _isSwappedFeeds: Boolean = true

    /**
     * Both sinks are created once and never reassigned in this class. setDefaultValues only clears
     * their targets, so a sink reference that callers already hold stays the same object across
     * sessions.
     */
    private var _remoteProxyVideoSink: ProxyVideoSink = ProxyVideoSink()
    private var _localProxyVideoSink: ProxyVideoSink = ProxyVideoSink()

    private var _callResponseData: CallResponseData? = null
    private var _callAcceptedData: CallAcceptedData?  = null
    /**
     * The operator name is not touched by setDefaultValues, so it keeps its last value until
     * setOperatorName is called again.
     */
    private var _operatorName: String = ""


    @Synchronized
    fun setDefaultValues(sessionType: WebRTCSessionType) {
        Timber.d("peer_conn_new setDefaultValues()")
        Timber.d("restore_state_notification setDefaultValues()")
        this._audioManagerState = AudioManagerState.NEW

        // For any session type other than VIDEO_CHAT, the socket state is kept as it is.
        if (sessionType == WebRTCSessionType.VIDEO_CHAT) {
            this._socketManagerState = SocketManagerState.NEW
        }

        this._callState = WebRTCCallState.NEW

        // Camera type, video toggle and swap flag are reset only for VIDEO_CHAT. The audio toggle,
        // the call state and both signaling objects are reset for every session type.
        if (sessionType == WebRTCSessionType.VIDEO_CHAT) {
            this._cameraType = CameraType.FRONT
            this._isVideoEnable = true
            this._isSwappedFeeds = true
        }
        this._isAudioEnable = true
        this._callResponseData = null
        this._callAcceptedData = null

        // Detaches the render targets of both sinks while keeping the sink objects themselves.
        this._remoteProxyVideoSink.setTarget(null)
        this._localProxyVideoSink.setTarget(null)
    }


    // ------- Проверка статусов соединения

    val isError: Boolean
        @Synchronized
        get() {
            // Either source is enough: a socket in ERROR reports an error even while the call
            // state is CONNECTED.
            return this._callState == WebRTCCallState.FAILED
                   || this._socketManagerState == SocketManagerState.ERROR
        }

    @Synchronized
    fun setWebRTCError() {
        // Only the call state changes. The error stays until setCallState or setDefaultValues
        // overwrites it.
        this._callState = WebRTCCallState.FAILED
    }


    // ------- Методы для доступа и сохранения состояния переключателя камер

    @Synchronized
    fun getCameraType(): CameraType {
        return this._cameraType
    }

    @Synchronized
    fun getCameraTypeDesc(): String {
        // This `when` is an expression over an enum, so it must be exhaustive. Adding a CameraType
        // constant will not compile until a branch is added here; the same holds for the other
        // Desc methods.
        return when (this._cameraType) {
            CameraType.BACK -> "back"
            CameraType.FRONT -> "front"
        }
    }

    @Synchronized
    fun setCameraType(cameraType: CameraType) {
        Timber.d("switch_camera setCameraType() cameraType = $cameraType")
        this._cameraType = cameraType
    }


    // ------- Методы для доступа и сохранения состояния кнопки видео-стрима

    @Synchronized
    fun isVideoEnable(): Boolean {
        return this._isVideoEnable
    }

    @Synchronized
    fun setVideoEnable(value: Boolean) {
        Timber.d("switch_camera setVideoEnable() value = $value")
        this._isVideoEnable = value
    }


    // ------- Методы для доступа и сохранения состояния кнопки аудио-стрима

    @Synchronized
    fun isAudioEnable(): Boolean {
        return this._isAudioEnable
    }

    @Synchronized
    fun setAudioEnable(value: Boolean) {
        Timber.d("switch_camera setAudioEnable() value = $value")
        this._isAudioEnable = value
    }


    // ------ Методы для доступа и сохранения состояния "свапа"

    @Synchronized
    fun isSwappedFeeds(): Boolean {
        return this._isSwappedFeeds
    }

    @Synchronized
    fun setSwappedFeeds(value: Boolean) {
        Timber.d("setSwappedFeeds() value = $value")
        this._isSwappedFeeds = value
    }


    // ------- Методы для доступа и сохранения состояния аудио-менеджера

    @Synchronized
    fun getAMState(): AudioManagerState {
        return this._audioManagerState
    }

    @Synchronized
    fun getAMStateDesc(): String {
        return when (this._audioManagerState) {
            AudioManagerState.NEW -> "new"
            AudioManagerState.STARTS -> "starts"
            AudioManagerState.RUNNING -> "running"
            AudioManagerState.STOPS -> "stops"
            AudioManagerState.STOPPED -> "stopped"
        }
    }

    @Synchronized
    fun setAMState(state: AudioManagerState) {
        this._audioManagerState = state
    }


    // ------- Методы для доступа и сохранения состояния цепочки видео-стриминга

    @Synchronized
    fun getRemoteProxyVideoSink(): ProxyVideoSink {
        // Each call returns the same sink object, so every caller shares it.
        return this._remoteProxyVideoSink
    }

    @Synchronized
    fun getLocalProxyVideoSink(): ProxyVideoSink {
        return this._localProxyVideoSink
    }


    // ------- Методы для доступа и сохранения состояния сокет-менеджера

    @Synchronized
    fun getSocketManagerState(): SocketManagerState {
        return this._socketManagerState
    }

    @Synchronized
    fun getSocketManagerStateDesc(): String {
        return when (this._socketManagerState) {
            SocketManagerState.NEW -> "new"
            SocketManagerState.CONNECTING -> "connecting"
            SocketManagerState.CONNECTED -> "connected"
            SocketManagerState.ERROR -> "error"
            SocketManagerState.DISCONNECTED -> "disconnected"
        }
    }

    @Synchronized
    fun setSocketManagerState(value: SocketManagerState) {
        this._socketManagerState = value
    }



    // ------- Методы для доступа и сохранения состояния call-менеджера (PeerConnection'а)

    @Synchronized
    fun getCallState(): WebRTCCallState {
        return this._callState
    }

    @Synchronized
    fun getCallStateDesc(): String {
        return when (this._callState) {
            WebRTCCallState.NEW -> "new"
            WebRTCCallState.CONNECTING -> "connecting"
            WebRTCCallState.CONNECTED -> "connected"
            WebRTCCallState.DISCONNECTED -> "disconnected"
            WebRTCCallState.FAILED -> "failed"
            WebRTCCallState.CLOSED -> "closed"
        }
    }

    @Synchronized
    fun setCallState(value: WebRTCCallState) {
        this._callState = value
    }



    // ------- Методы для доступа и сохранения других состояний

    @Synchronized
    fun getCallResponseData(): CallResponseData? {
        return this._callResponseData
    }

    @Synchronized
    fun setCallResponseData(value: CallResponseData?) {
        this._callResponseData = value
    }


    @Synchronized
    fun getCallAcceptedData(): CallAcceptedData? {
        return this._callAcceptedData
    }

    @Synchronized
    fun setCallAcceptedData(value: CallAcceptedData?) {
        this._callAcceptedData = value
    }


    // Снимок текущего состояния вызова (значений полей данного класса)
    @Synchronized
    fun getWebRTCCallStateData(): WebRTCCallStateData {
        // The four values are read under one lock, so they belong to the same moment. Camera type,
        // operator name and signaling data are not part of the snapshot.
        return WebRTCCallStateData(
            this._callState,
            this._isAudioEnable,
            this._isVideoEnable,
            this._isSwappedFeeds
        )
    }

    @Synchronized
    fun getOperatorName(): String {
        return this._operatorName
    }

    @Synchronized
    fun setOperatorName(value: String) {
        this._operatorName = value
    }


    companion object {
        /**
         * Created eagerly when the companion object is initialized, with the defaults of the field
         * initializers.
         */
        private val instance = WebRTCManagerState()

        @JvmStatic
        fun get(): WebRTCManagerState {
            return instance
        }
    }
}
