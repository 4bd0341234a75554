/*
 * Runs video-call setup as a started service. Each start command resets the shared WebRTC provider
 * and marks it connected. Only when the shared call state is NEW or DISCONNECTED does it switch
 * that state to CONNECTED, register the incoming-call callback and start the socket manager with
 * the stored user's name and phone. When the socket manager fires its service listener, the peer
 * connection starts on the main thread behind a one-shot flag. Destroying the service sets the
 * shared call state to CONNECTING.
 */
package ru.garsalix.android.data.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Binder
import android.os.IBinder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ru.garsalix.android.data.app.video_call.enums.WebRTCCallState
import ru.garsalix.android.data.app.video_call.state.WebRTCManagerState
import ru.garsalix.android.data.network.call.socket.video.VideoCallSocketManager
import ru.garsalix.android.data.network.call.webrtc.WebRTCProvider
import ru.garsalix.android.data.network.call.webrtc.WebRTCSessionType
import ru.garsalix.android.data.network.call.webrtc.video.WebRTCVideoCallFacadeImpl
import ru.garsalix.android.data.realm.ProfileRepository
import ru.garsalix.android.domain.model.realm.User

/**
 * Connects the video call socket and starts WebRTC once per service instance; clients bind through
 * LocalBinder to set startVideoCallActivity.
 */
class TakeCallService : Service() {
    /**
     * Read and written only inside uiScope coroutines on the main dispatcher, so the
     * check-then-set in startPeerConnection always runs on one thread.
     */
    private var isPeerConnectionStarted = false
    /**
     * While this is null, the call listener registered in startWork does nothing when a call
     * arrives.
     */
    var startVideoCallActivity: (() -> Unit)? = null
    private var webRTCProvider: WebRTCProvider? = null
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    inner class LocalBinder : Binder() {
        fun getService(): TakeCallService = this@TakeCallService
    }

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, TakeCallService::class.java)
        }
    }

    override fun onBind(intent: Intent): IBinder {
        return LocalBinder()
    }

    /**
     * Every start command reruns startWork; the call-state check there stops a repeated socket
     * start.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startWork()
        return START_STICKY
    }

    override fun onDestroy() {
        WebRTCManagerState.get().setCallState(WebRTCCallState.CONNECTING)
        super.onDestroy()
    }

    private fun startWork() {
        webRTCProvider = WebRTCProvider.instance
        webRTCProvider?.checkAndCleanResources()
        webRTCProvider?.setConnectionStatus(true)

        // For example, if an earlier start already set CONNECTED, this returns after the provider
        // reset and registers nothing.
        if (listOf(WebRTCCallState.NEW, WebRTCCallState.DISCONNECTED).contains(WebRTCManagerState.get().getCallState()).not()) return
        WebRTCManagerState.get().setCallState(WebRTCCallState.CONNECTED)

        VideoCallSocketManager.instance.setCallListener { startVideoCallActivity?.invoke() }
        // No location is passed, so the socket manager starts with a null location.
        startSocketManager(null) { startPeerConnection() }
    }

    private fun startPeerConnection() {
        uiScope.launch {
            if (isPeerConnectionStarted) return@launch
            isPeerConnectionStarted = true
            webRTCProvider?.start(applicationContext, WebRTCSessionType.VIDEO_CHAT, VideoCallSocketManager.instance, WebRTCVideoCallFacadeImpl.instance) {}
        }
    }

    private fun startSocketManager(location: Location?, onConnected: () -> Unit) {
        VideoCallSocketManager.instance.setServiceListeners { onConnected() }

        val (name, phone) = getUserNameAndPhone()

        VideoCallSocketManager.instance.start(location, name, phone)
    }

    private fun getUserNameAndPhone(): Pair<String, String> {
        val profileRepository = ProfileRepository()
        val user = profileRepository.getUser() ?: User()

        val name = user.fullNameClean ?: ""
        // The stored phone is prefixed with "+7"; a null phone gives just "+7".
        val phone = "+7${user.phone.orEmpty()}"

        return Pair(name, phone)
    }
}
