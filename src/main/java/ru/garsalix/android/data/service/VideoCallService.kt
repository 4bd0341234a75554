/*
 * Runs a video emergency call as a foreground service that a client controls through the binder.
 * First the client calls startService(takeCall). onStartCommand then puts the service in the
 * foreground and asks the client to check permissions. startVideoCall registers with the emergency
 * provider, marks the shared call state CONNECTING and opens the socket. Only when the socket
 * reports a connection is the WebRTC peer connection started, and its connect and disconnect
 * events drive a once-per-second duration shown in the notification. The audio manager follows
 * binding: it stops on unbind and restarts on rebind. Its state is tracked in the shared
 * WebRTCManagerState. Stopping tears everything down and cancels uiScope, so the instance cannot
 * launch work afterwards.
 */
package ru.garsalix.android.data.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper

import androidx.core.app.NotificationCompat

import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.app.video_call.enums.AudioManagerState
import ru.garsalix.android.data.app.video_call.enums.WebRTCCallState
import ru.garsalix.android.data.app.video_call.eventbus.UserManualDisconnectEvent
import ru.garsalix.android.data.app.video_call.state.WebRTCManagerState
import ru.garsalix.android.data.network.call.socket.video.VideoCallSocketManager
import ru.garsalix.android.data.network.call.socket.chat.ChatMessageProvider
import ru.garsalix.android.data.network.call.webrtc.AppRTCAudioManager
import ru.garsalix.android.data.network.call.webrtc.WebRTCProvider
import ru.garsalix.android.data.network.call.webrtc.WebRTCProviderEvents
import ru.garsalix.android.data.network.call.webrtc.WebRTCSessionType
import ru.garsalix.android.data.network.call.webrtc.video.WebRTCVideoCallFacadeImpl
import ru.garsalix.android.data.realm.ProfileRepository
import ru.garsalix.android.domain.emergency.EmergencyCallEvent
import ru.garsalix.android.domain.emergency.EmergencyCallProvider
import ru.garsalix.android.ui.mvvm.activity.VideoCallActivity
import ru.garsalix.android.utils.extention.createActivityPending
import ru.garsalix.android.utils.extention.createServicePending

import timber.log.Timber

class VideoCallService : Service() {

    /**
     * Returns this same instance, so a bound client in the same process calls the public methods
     * below directly.
     */
    private val binder = VideoCallBinder()
    /**
     * SupervisorJob keeps one failing child from cancelling the others. Main.immediate runs a
     * launch at once when already on the main thread. finishWork cancels this scope, and any
     * launch after that never runs.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Assigned in onCreate before any start command arrives, so updateNotification can rely on it.
     */
    private lateinit var notificationManager: NotificationManager

    /**
     * Created lazily by startAudioManager and set to null by finishWork. A null value makes
     * checkStateAndStartAudioManagerIfNeed only reset the shared state instead of starting audio.
     */
    private var audioManager: AppRTCAudioManager? = null
    /**
     * Taken from the provider singleton in startService(takeCall) and set to null in finishWork,
     * so this service drops its reference after teardown.
     */
    private var webRTCProvider: WebRTCProvider? = null

    /**
     * A non-null value means ticks are scheduled; startVideoCall's timer start returns early in
     * that case, so no second timer runs.
     */
    private var videoCallTimer: Timer? = null
    /**
     * Set once and never reset, so a repeated socket-connected callback cannot start a second peer
     * connection in this instance.
     */
    private var isPeerConnectionStarted = false
    /**
     * Once true, updateNotification ignores every call, so no notification is reposted after
     * stopForeground has removed it.
     */
    private var isServiceStopped = false
    private var userLocation: Location? = null

    /**
     * Outcome reported by the emergency provider. It stays null until the provider answers, and
     * startEmergencyCall does nothing for a null value beyond stopping the timer.
     */
    private var state: State? = null

    private var videoCallServiceEvents: CallServiceEvents? = null
    /**
     * Client listener for the emergency result. When it is null, handleEmergencyCallResult stops
     * the service instead of reporting.
     */
    private var emergencyCallEvent: EmergencyCallEvent? = null

    override fun onCreate() {
        Timber.d("webrtc_service vc_finish_work onCreate()")
        notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Channels exist only from API 26, where the builder needs CHANNEL_ID. Creating a channel
        // that already exists does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name: CharSequence = getString(R.string.channel_name)
            val notificationChannel =
                NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Timber.d("webrtc_service vc_finish_work onStartCommand()")
        // Comparing with true turns a null intent or a missing extra into false, so such starts go
        // to startWork.
        val stopCommand = intent?.getBooleanExtra(
            EXTRA_STOP_COMMAND,
            false
        ) == true
        if (stopCommand) {
            Timber.d("webrtc_service stopCommand = true, stop service")
            manualStopService()
        } else {
            startWork()
        }
        // The system will not recreate the service by itself after killing it.
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder {
        Timber.d("webrtc_service vc_finish_work onBind()")
        return binder
    }

    /**
     * The system calls this only because onUnbind returned true; it restarts audio that was
     * stopped while unbound.
     */
    override fun onRebind(intent: Intent) {
        Timber.d("webrtc_service vc_finish_work onRebind()")
        checkStateAndStartAudioManagerIfNeed()
        super.onRebind(intent)
    }

    /**
     * Unbinding stops audio, and returning true asks the system to call onRebind on the next bind.
     */
    override fun onUnbind(intent: Intent): Boolean {
        Timber.d("webrtc_service vc_finish_work onUnbind()")
        stopAudioManager()
        return true
    }

    inner class VideoCallBinder : Binder() {
        val service: VideoCallService
            get() = this@VideoCallService
    }

    /**
     * Holds the registration outcome until startEmergencyCall forwards it to emergencyCallEvent.
     */
    sealed class State {
        class Success(val inquiryId: String?) : State()
        object UnAuthenticated : State()
        class Error(val message: String?) : State()
    }

    fun setVideoCallServiceEvents(events: CallServiceEvents?) {
        Timber.d("webrtc_service setVideoCallServiceEvents() events = $events")
        videoCallServiceEvents = events
    }

    fun setEmergencyCallEvents(events: EmergencyCallEvent?) {
        Timber.d("webrtc_service setVideoCallServiceEvents() events = $events")
        emergencyCallEvent = events
    }

    /**
     * Cleans the shared provider's resources and records takeCall before the start intent is sent.
     * As a result, onStartCommand and startWork run against a freshly reset provider.
     */
    fun startService(takeCall: Boolean) {
        Timber.d("webrtc_service vc_finish_work startService()")
        Timber.d("restore_state_notification startService()")
        webRTCProvider = WebRTCProvider.instance
        webRTCProvider?.checkAndCleanResources()
        webRTCProvider?.setConnectionStatus(takeCall)
        startService(Intent(applicationContext, VideoCallService::class.java))
    }

    /**
     * The flag is set first so that notification updates triggered during finishWork, or by ticks
     * still queued, are dropped. stopForeground(true) then removes the notification before
     * stopSelf.
     */
    fun stopService() {
        isServiceStopped = true
        Timber.d("vc_finish_work stopService()")
        finishWork()
        Timber.d("vc_finish_work stopForeground()")
        @Suppress("DEPRECATION")
        stopForeground(true)
        Timber.d("vc_finish_work stopSelf()")
        stopSelf()
    }

    /**
     * Returns early only when an instance exists and the shared state is RUNNING. Otherwise it
     * reuses or creates the manager and starts it on the main thread. Device changes are passed to
     * onAudioManagerDevicesChanged, which only logs them.
     */
    fun startAudioManager() {
        Timber.d("webrtc_service webrtc_audio_manager startAudioManager()")
        if (audioManager != null && WebRTCManagerState.get().getAMState() === AudioManagerState.RUNNING) {
            Timber.d("webrtc_service webrtc_audio_manager startAudioManager() AudioManager is already active, state = RUNNING, return")
            return
        }
        if (audioManager == null) {
            audioManager = AppRTCAudioManager(applicationContext)
        }
        uiScope.launch {
            audioManager?.start(object : AppRTCAudioManager.AudioManagerEvents {
                override fun onAudioDeviceChanged(
                    selectedAudioDevice: AppRTCAudioManager.AudioDevice?,
                    availableAudioDevices: Set<AppRTCAudioManager.AudioDevice?>?
                ) {
                    this@VideoCallService.onAudioManagerDevicesChanged(
                        selectedAudioDevice, availableAudioDevices
                    )
                }
            })
        }
    }

    fun startVideoCall(location: Location?) {
        Timber.d("webrtc_service webrtc_audio_manager startVideoCall()")
        userLocation = location
        checkStateAndStartAudioManagerIfNeed()
        val callState: WebRTCCallState = WebRTCManagerState.get().getCallState()
        // Proceeds only from NEW or DISCONNECTED. Because the state becomes CONNECTING below
        // before the socket starts, a second call while connecting returns here after the audio
        // check and opens no second socket.
        if (callState != WebRTCCallState.NEW && callState != WebRTCCallState.DISCONNECTED) {
            Timber.d("webrtc_service startVideoCall() callState = " + callState + ", return")
            return
        }
        // The callbacks only store the result into state; nothing is shown or reported until
        // startEmergencyCall is called.
        EmergencyCallProvider.getInstance().link(
            object : EmergencyCallEvent {
                override fun onSuccess(inquiryId: String?) {
                    state = State.Success(inquiryId)
                }

                override fun onUnAuthenticated() {
                    state = State.UnAuthenticated
                }

                override fun onError(message: String) {
                    state = State.Error(message)
                }
            }, getString(R.string.common_please_try_later),
            null
        )
        EmergencyCallProvider.getInstance().emergencyCall(true)
        WebRTCManagerState.get().setCallState(WebRTCCallState.CONNECTING)
        updateNotification(getString(R.string.video_call_service_desc_first))
        // The peer connection starts only from the socket's connected callback, never directly
        // from here.
        startSocketManager(location) {
            Timber.d("webrtc_service socket_io connected, continue init call")
            startPeerConnection()
        }
    }

    /**
     * Stops the timer first, which also posts the call-finished text, then maps the stored result
     * to notification text and a client callback. Example: for an Error with a null message,
     * neither the notification nor onError fires, but with no listener the service still stops.
     */
    fun startEmergencyCall() {
        stopVideoCallTimer()
        if (state is State.Success) {
            updateNotification(getString(R.string.your_appeal_has_been_registered))
            handleEmergencyCallResult {
                emergencyCallEvent?.onSuccess((state as State.Success).inquiryId)
            }
        } else if (state is State.UnAuthenticated) {
            updateNotification(getString(R.string.your_auth_is_no_valid_please_reauth))
            handleEmergencyCallResult {
                emergencyCallEvent?.onUnAuthenticated()
            }
        } else if (state is State.Error) {
            (state as State.Error).message?.let { updateNotification(it) }
            handleEmergencyCallResult {
                (state as State.Error).message?.let {
                    emergencyCallEvent?.onError(it)
                }
            }
        }
    }

    /**
     * Without a listener nobody can receive the result, so the service stops itself through
     * manualStopService. That path still informs the client or posts the EventBus event.
     */
    private fun handleEmergencyCallResult(runCallback: () -> Unit) {
        if (emergencyCallEvent == null) {
            manualStopService()
        } else {
            runCallback()
        }
    }

    private fun startWork() {
        Timber.d("startWork()")
        ChatMessageProvider.instance.clearMessageList()
        // Called on every non-stop start command; the fixed ID means repeated calls replace one
        // notification. Nothing here begins the call; after checkPermissions the next step is up
        // to the client.
        startForeground(NOTIFICATION_ID, getNotification(getString(R.string.find_location)))
        videoCallServiceEvents?.checkPermissions()
    }

    //----------------- Работа с PeerConnection --------------//
    private fun startPeerConnection() {
        // The flag is read and set inside the main-thread coroutine, so two connected callbacks
        // cannot both pass the check.
        uiScope.launch {
            if (isPeerConnectionStarted) {
                return@launch
            }
            isPeerConnectionStarted = true
            // Events are attached before start so that a connect reported during start already
            // reaches the timer.
            webRTCProvider?.setWebRTCProviderEvents(createWebRTCProviderEvents())

            webRTCProvider?.start(
                applicationContext,
                WebRTCSessionType.VIDEO_CHAT,
                VideoCallSocketManager.getInstance(),
                WebRTCVideoCallFacadeImpl.instance,
                {}
            )
        }
    }

    private fun createWebRTCProviderEvents(): WebRTCProviderEvents {
        // A connect starts the duration timer, and a disconnect stops it and shows the finished
        // text; both finish callbacks are ignored.
        return object : WebRTCProviderEvents {
            override fun onConnected() {
                startVideoCallTimer()
            }

            override fun onDisconnected() {
                stopVideoCallTimer()
            }

            override fun onFinishCall() {}
            override fun onFinishVoiceCall() {}
        }
    }
    //--------------------------------------------------------//

    //--------------- Работа с SocketManager ---------------//
    private fun startSocketManager(location: Location?, onConnected: () -> Unit) {
        // Replaces any earlier listener, so only the latest onConnected runs; stopSocketManager
        // later installs an empty one.
        VideoCallSocketManager.getInstance()
            .setServiceListeners {
                onConnected.invoke()
            }
        val nameAndPhone = getUserNameAndPhone()
        VideoCallSocketManager.getInstance()
            .start(location, nameAndPhone.first, nameAndPhone.second)
    }

    private fun getUserNameAndPhone(): Pair<String, String> {
        val user = ProfileRepository().user
        val userName = user.fullNameClean
        // The stored phone gets a "+7" prefix; for example, "123" becomes "+7123", and a null
        // phone gives just "+7".
        val phone = "+7" + (user?.phone ?: "")
        return Pair(userName, phone)
    }

    private fun stopSocketManager() {
        Timber.d("socket_io stopSocketManager()")
        // Clearing the listener before stop keeps a late connected callback from starting a peer
        // connection after teardown.
        VideoCallSocketManager.getInstance().setServiceListeners {}
        VideoCallSocketManager.getInstance().stop()
    }
    //--------------------------------------------------------//

    //------------------ Работа с нотификацией ---------------------//
    private fun getStopIntent(): PendingIntent {
        // Targets this same service with the stop extra, so tapping the action reaches
        // onStartCommand and then manualStopService. Request code 0 with FLAG_UPDATE_CURRENT
        // reuses a single PendingIntent.
        val stopVideoCallIntent = Intent(this, VideoCallService::class.java).apply {
            putExtra(EXTRA_STOP_COMMAND, true)
        }
        return stopVideoCallIntent.createServicePending(
            this,
            0,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    private fun getContentIntent(): PendingIntent {
        // An intent kept by App is used with SINGLE_TOP, so an existing activity is brought
        // forward. Otherwise a new activity is opened in a cleared task.
        var intent: Intent? = App.getVideoCallActivityIntent()
        if (intent == null) {
            Timber.d("getContentIntent() videoCallActivityIntent == null")
            intent = Intent(this, VideoCallActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        } else {
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        return intent.createActivityPending(
            this,
            0,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Builds a complete notification on each call; updateNotification reposts it under the same
     * ID, replacing what is shown. It is silent and ongoing, so the per-second updates neither
     * sound nor get swiped away.
     */
    private fun getNotification(contentText: String): Notification {
        val contentTitle: CharSequence = getString(R.string.video_call_service_desc)
        val notificationBuilder = NotificationCompat.Builder(this, CHANNEL_ID)
            .addAction(
                R.drawable.ic_cancel_white_24dp,
                getString(R.string.finish_video_call),
                getStopIntent()
            )
            .setContentIntent(getContentIntent())
            .setPriority(Notification.PRIORITY_MAX)
            .setSmallIcon(R.drawable.ic_icon112)
            .setSilent(true)
            .setAutoCancel(true)
            .setContentTitle(contentTitle)
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(
                        contentText
                    )
            )
            .setContentText(contentText)
            .setSubText("")
            .setOngoing(true)
            .setWhen(System.currentTimeMillis())


        return notificationBuilder.build()
    }
    //--------------------------------------------------------//

    //----------------- Работа с AudioManager ------------------//
    private fun checkStateAndStartAudioManagerIfNeed() {
        Timber.d("webrtc_service webrtc_audio_manager checkStateAndStartAudioManagerIfNeed()")
        // A null manager means audio was never started or was torn down. Only the shared state is
        // reset to NEW here, and starting is left to startAudioManager.
        if (audioManager == null) {
            WebRTCManagerState.get().setAMState(AudioManagerState.NEW)
            return
        }
        startAudioManagerIfStopped()

        // If the shared state is STOPS, it is checked once more after 1000 ms; only if it is
        // STOPPED by then is the manager started.
        if (WebRTCManagerState.get().getAMState() === AudioManagerState.STOPS) {
            Timber.d("webrtc_service webrtc_audio_manager checkStateAndStartAudioManagerIfNeed() state = STOPS, waiting for start Audio Manager")
            uiScope.launch {
                delay(1000)
                startAudioManagerIfStopped()
            }
        }
    }

    private fun startAudioManagerIfStopped() {
        Timber.d("webrtc_service webrtc_audio_manager startAudioManagerIfStopped()")
        if (WebRTCManagerState.get().getAMState() === AudioManagerState.STOPPED) {
            Timber.d("webrtc_service webrtc_audio_manager state = STOPPED, starting Audio Manager")
            startAudioManager()
        }
    }

    /**
     * Keeps the instance, so checkStateAndStartAudioManagerIfNeed can restart it later on rebind.
     */
    private fun stopAudioManager() {
        Timber.d("webrtc_service webrtc_audio_manager stopAudioManager()")
        uiScope.launch {
            audioManager?.stop()
        }
    }
    //-------------------------------------------------------//

    private fun finishWork() {
        Timber.d("vc_finish_work finishWork()")
        stopSocketManager()
        videoCallTimer?.cancel()
        videoCallTimer = null
        // uiScope is cancelled below, so the stop is posted to the main thread directly.
        val stoppingAudioManager = audioManager
        Handler(Looper.getMainLooper()).post { stoppingAudioManager?.stop() }
        audioManager = null
        // PeerConnection класс является singleton, устанавливаем null, чтобы отключить к нему доступ
        // из других мест, перехватить event от него и т.д.
        webRTCProvider = null
        WebRTCManagerState.get().setDefaultValues(WebRTCSessionType.VIDEO_CHAT)
        // Cancelled last; any pending launches such as timer ticks are dropped, and later launches
        // in this instance never run.
        uiScope.cancel()
    }

    internal fun onAudioManagerDevicesChanged(
        device: AppRTCAudioManager.AudioDevice?,
        availableDevices: Set<AppRTCAudioManager.AudioDevice?>?
    ) {
        Timber.d(
            "webrtc_audio_manager onAudioManagerDevicesChanged() availableDevices = " + availableDevices
                    + "\nselected = " + device
        )
    }

    /**
     * Runs on the main thread. It tells the bound client, or posts UserManualDisconnectEvent when
     * none is set, and then performs the full stopService teardown.
     */
    private fun manualStopService() {
        Timber.d("webrtc_service manualStopService() start")
        uiScope.launch {
            if (videoCallServiceEvents == null) EventBus.getDefault().post(UserManualDisconnectEvent())
            else videoCallServiceEvents?.onManualStopService()
            stopService()
        }
    }

    internal fun updateNotification(contentText: String) {
        // Prevents reposting a notification that stopForeground has already removed.
        if (isServiceStopped) {
            Timber.d("vc_finish_work updateNotification() isServiceStopped = true, return")
            return
        }
        Timber.d("vc_finish_work updateNotification() contentText = $contentText")
        notificationManager.notify(NOTIFICATION_ID, getNotification(contentText))
    }

    //------------ Работа с таймером -----------------//
    internal var countTimerTicks: Long = 0

    internal fun getTimerTime(): String {
        // Splits the seconds into fields, e.g. 3725 gives 1, 2 and 5, formatted as "01:02:05".
        // Hours are not capped, so 360000 seconds shows as "100:00:00".
        val hours = countTimerTicks / 3600
        val minutes = countTimerTicks % 3600 / 60
        val seconds = countTimerTicks % 60
        return String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }

    private fun startVideoCallTimer() {
        // Guard against a second timer when onConnected fires again.
        if (videoCallTimer != null) return
        try {
            val contentText: String = getString(R.string.call_duration)
            updateNotification("$contentText 00:00:00")
            videoCallTimer = Timer()
            // The task runs on the Timer's own thread with no initial delay, so 00:00:01 follows
            // 00:00:00 immediately. Each tick is posted to uiScope, so the counter and the
            // notification change only on the main thread.
            videoCallTimer?.schedule(object : TimerTask() {
                override fun run() {
                    uiScope.launch {
                        countTimerTicks++
                        val text = "$contentText ${getTimerTime()}"
                        updateNotification(text)
                    }
                }
            }, 0, 1000)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun stopVideoCallTimer() {
        // Also called from startEmergencyCall, so handling a result always shows the call-finished
        // text while the service is not stopped.
        videoCallTimer?.cancel()
        videoCallTimer = null
        updateNotification(getString(R.string.the_call_finish))
    }
    //--------------------------------------------------//

    companion object {
        /**
         * Shared by startForeground and notify, so every update replaces the foreground
         * notification.
         */
        private const val NOTIFICATION_ID = 313577889
        private const val PACKAGE_NAME = "ru.mosreg.mo112.video_call.service"
        /**
         * Key that onStartCommand reads to tell the notification's stop action apart from a normal
         * start.
         */
        private const val EXTRA_STOP_COMMAND = "$PACKAGE_NAME.stop_command"
        private const val CHANNEL_ID = "RU_MOSREG_MO112_CHANNEL_ID"
    }
}
