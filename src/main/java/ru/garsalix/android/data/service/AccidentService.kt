/*
 * A foreground Android service keeps an operator session alive while no screen is bound: a socket
 * link, a WebRTC peer connection and call audio. It also mirrors the session status into one
 * ongoing notification. A bound client gets the service through VoiceCallBinder and must call
 * startService() first; that fetches the shared singletons and starts the service, and
 * onStartCommand then goes foreground and collects the status flow, passing each status to
 * render(). A voice call runs startVoiceCall, then startPeerConnection if needed, then
 * startVoiceCallStageTwo; WebRTC callbacks then drive the call timer and teardown. Tapping the
 * notification's stop action sends a start intent carrying EXTRA_STOP_COMMAND, which runs
 * manualStopService, then stopService, then finishWork, and ends by cancelling uiScope.
 */
package ru.garsalix.android.data.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.location.Location
import android.os.Binder
import android.os.Build
import android.os.IBinder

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
import ru.garsalix.android.data.app.euro_protocol.state.OperatorSessionState
import ru.garsalix.android.data.app.euro_protocol.state.OperatorSessionStatus
import ru.garsalix.android.data.app.video_call.enums.AudioManagerState
import ru.garsalix.android.data.app.video_call.eventbus.UserManualDisconnectEvent
import ru.garsalix.android.data.app.video_call.state.WebRTCManagerState
import ru.garsalix.android.data.network.call.socket.accident.AccidentOperatorOnline
import ru.garsalix.android.data.network.call.socket.accident.AccidentSocketManager
import ru.garsalix.android.data.network.call.socket.accident.OperatorOnlineServiceEvents
import ru.garsalix.android.data.network.call.socket.chat.ChatMessageProvider
import ru.garsalix.android.data.network.call.webrtc.AppRTCAudioManager
import ru.garsalix.android.data.network.call.webrtc.WebRTCProvider
import ru.garsalix.android.data.network.call.webrtc.WebRTCProviderEvents
import ru.garsalix.android.data.network.call.webrtc.WebRTCSessionType
import ru.garsalix.android.data.network.call.webrtc.accident.WebRTCAccidentFacadeImpl
import ru.garsalix.android.ui.mvvm.activity.SimplifiedAccidentActivity
import ru.garsalix.android.utils.extention.createActivityPending
import ru.garsalix.android.utils.extention.createServicePending

import timber.log.Timber

/**
 * Сервис для голосового соединения VOIP CALL
 * Основное взиаимодейтсвие с подключением к Socket сервису
 */
class AccidentService : Service() {

  /**
   * These three references are filled from singletons only in startService() and cleared in
   * finishWork(), so before that call or after teardown every call through them is a null-safe
   * no-op.
   */
  private var socketManager: AccidentSocketManager? = null
  private var operatorOnline: AccidentOperatorOnline? = null
  private var notificationManager: NotificationManager? = null
  private var webRTCProvider: WebRTCProvider? = null
  private var audioManager: AppRTCAudioManager? = null
  private var userLocation: Location? = null
  private var voiceCallTimer: Timer? = null
  private var waitingInQueueTimer: Timer? = null
  /**
   * Set once in stopService() and never reset; updateNotification() checks it so late renders or
   * timer ticks cannot post the notification again after stopForeground.
   */
  private var isServiceStopped = false
  /**
   * Guards against opening a second peer connection: set inside startPeerConnection's coroutine
   * and cleared by stopVoiceCall() and stopOperatorSession(), so the next call opens a fresh
   * connection.
   */
  private var isPeerConnectionStarted = false
  /**
   * The last status passed to render(); showWaitingInQueue compares against it so the queue timer
   * starts only on entering WaitingInQueue, not on every queue update.
   */
  private var prevOperatorSessionStatus: OperatorSessionStatus<*>? = null
  private var callServiceEvents: VoiceCallServiceEvents? = null

  /**
   * Seconds counted by the voice-call timer and by the queue timer; each is reset to 0 when its
   * timer starts.
   */
  private var countTimerTicks: Long = 0
  private var waitingTimerTicks: Long = 0

  /**
   * Main-thread scope for all state changes; the SupervisorJob keeps one failed child from
   * cancelling the others, and after finishWork() cancels it, further launches do nothing.
   */
  private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

  /**
   * Once AccidentOperatorOnline reports the socket open, a peer connection is opened with no
   * follow-up action; startPeerConnection's guards make a repeat call a no-op.
   */
  private val operatorOnlineEvents = object : OperatorOnlineServiceEvents {
    override fun onSocketConnectionOpen() {
      startPeerConnection {}
    }
  }

  override fun onCreate() {
    Timber.d("voice_call_service onCreate()")
    notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val importance = NotificationManager.IMPORTANCE_DEFAULT
      // Create the NotificationChannel, but only on API 26+ because
      // the NotificationChannel class is new and not in the support library
      val name = getString(R.string.channel_name)
      // The channel id must match the one passed to NotificationCompat.Builder in
      // getNotification(), or notifications on API 26+ have no channel to post to.
      val channel = NotificationChannel("RU_MOSREG_MO112_CHANNEL_ID", name, importance)
      notificationManager?.createNotificationChannel(channel)
    }
  }

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    Timber.d("voice_call_service onStartCommand()")
    // Only the PendingIntent from getStopIntent() carries this extra; the plain intent sent by
    // startService() and a null intent both fall through to startWork().
    val stopCommand = intent?.getBooleanExtra(EXTRA_STOP_COMMAND, false) ?: false
    if (stopCommand) {
      Timber.d("voice_call_service stopCommand = true, stop service")
      manualStopService()
    } else {
      startWork()
    }
    // START_NOT_STICKY: if the process is killed, the system does not recreate the service on its
    // own.
    return START_NOT_STICKY
  }

  private val binder = VoiceCallBinder()

  override fun onBind(intent: Intent?): IBinder {
    Timber.d("voice_call_service onBind()")
    // A client is binding to the service with bindService()
    return binder
  }

  override fun onRebind(intent: Intent) {
    Timber.d("voice_call_service onRebind()")
    // Audio is restarted only during dialing or an active voice call, the stages in which
    // onUnbind leaves it running.
    if (isVoiceCallStage(operatorOnline?.getStatus())) {
      checkStateAndStartAudioManagerIfNeed()
    }
    super.onRebind(intent)
  }

  /**
   * Returning true below makes the system call onRebind() on the next bind instead of onBind().
   */
  override fun onUnbind(intent: Intent): Boolean {
    Timber.d("voice_call_service onUnbind()")

    // Audio is kept running only while dialing or in a call, so the voice link survives the screen
    // closing; in any other status it is stopped.
    val currentStatus = operatorOnline?.getStatus()
    if (isVoiceCallStage(currentStatus)) {
      Timber.d("voice_call_service onUnbind() OperatorSessionStatus = $currentStatus")
    } else {
      Timber.d("voice_call_service onUnbind() stopAudioManager()")
      stopAudioManager()
    }

    // Allow clients to call onRebind()
    return true
  }

  /** Dialing or an active voice call: the stages in which audio keeps running without the UI. */
  private fun isVoiceCallStage(status: OperatorSessionStatus<*>?): Boolean =
    status is OperatorSessionStatus.VoiceCallDialing || status is OperatorSessionStatus.VoiceCallInProcess

  /**
   * A local binder that hands bound clients this service object directly, so they call its public
   * methods in the same process.
   */
  inner class VoiceCallBinder : Binder() {
    // Return this instance of AccidentService so clients can call public methods
    val service: AccidentService
      get() = this@AccidentService
  }

  /**
   * A null callback is allowed: manualStopService() then posts an EventBus event, and
   * stopOnTimeout() ends the session itself.
   */
  fun setVoiceCallServiceEvents(voiceCallServiceEvents: VoiceCallServiceEvents?) {
    Timber.d("voice_call_service setVoiceCallServiceEvents() events = " + voiceCallServiceEvents)
    callServiceEvents = voiceCallServiceEvents
  }

  /**
   * Старт сервиса.
   */
  fun startService() {
    Timber.d("voice_call_service startService()")
    // The shared WebRTCProvider is asked to clean leftover resources before this service uses it.
    webRTCProvider = WebRTCProvider.instance.also {
      it?.checkAndCleanResources()
    }
    socketManager = AccidentSocketManager.instance
    operatorOnline = AccidentOperatorOnline.instance
    operatorOnline?.setServiceEvents(operatorOnlineEvents)

    // This plain intent reaches onStartCommand() without the stop extra, so it runs startWork().
    startService(Intent(applicationContext, AccidentService::class.java))
  }

  /**
   * Полное завершение работы сервиса
   */
  fun stopService() {
    // Set first so that the "call finished" text posted by stopVoiceCallTimer() inside
    // finishWork() is dropped rather than re-posted after the notification is removed.
    isServiceStopped = true
    Timber.d("voice_call_service stopService()")
    finishWork()
    // true removes the foreground notification along with foreground status.
    stopForeground(true)
    stopSelf()
  }

  private fun startAudioManager() {
    Timber.d("voice_call_service startAudioManager()")
    // The RUNNING flag lives in the shared WebRTCManagerState, so this check depends on other
    // classes keeping that flag current.
    if (audioManager != null && WebRTCManagerState.get().getAMState() == AudioManagerState.RUNNING) {
      Timber.d("voice_call_service AudioManager is already active, state = RUNNING, return")
      return
    }
    if (audioManager == null) {
      audioManager = AppRTCAudioManager(applicationContext)
    }
    // The device-change callback only logs; the instance is created once and reused by later
    // starts.
    uiScope.launch {
      audioManager?.start { selectedAudioDevice, availableAudioDevices ->
        onAudioManagerDevicesChanged(selectedAudioDevice, availableAudioDevices)
      }
    }
  }

  /**
   * Запросить проверку разрешений перед стартом сессии
   */
  fun startOperatorSession() {
    // Only forwards to the bound client; with no callback registered nothing happens.
    callServiceEvents?.checkPermissions()
  }

  /**
   * Включить режим соединения VOIP CALL с оператором
   */
  fun startVoiceCall(location: Location?) {
    Timber.d("voice_call_service startVoiceCall()")
    // Precondition: a connected socket; otherwise the method returns without changing the status.
    val isSocketConnected = socketManager?.isConnected()
    if (isSocketConnected != true) {
      Timber.d("voice_call_service isSocketConnected = $isSocketConnected, return")
      return
    }

    // The dialing status is set and rendered at once, so the notification shows dialing before the
    // peer connection is ready.
    operatorOnline?.setVoiceCallDialingStatus()
    render(operatorOnline?.getStatus())

    startAudioManager()
    // With a peer connection already open, the call request goes out now; otherwise it is sent
    // from the WebRTCProvider.start callback.
    if (isPeerConnectionStarted) {
      startVoiceCallStageTwo(location)
    } else {
      val callState = WebRTCManagerState.get().getCallState()
      Timber.d("voice_call_service WebRTC State = $callState isPeerConnectionStarted = $isPeerConnectionStarted, open new PeerConnection")
      startPeerConnection {
        startVoiceCallStageTwo(location)
      }
    }
  }

  private fun startVoiceCallStageTwo(location: Location?) {
    Timber.d("voice_call_service startVoiceCallStageTwo()")

    userLocation = location
    // Restarts audio if the shared state shows it STOPPED or still stopping by the time the
    // connection is ready.
    checkStateAndStartAudioManagerIfNeed()
    operatorOnline?.sendCallVoiceRequest()
  }

  /**
   * Завершить вызов voice call
   */
  fun stopVoiceCall() {
    Timber.d("voice_call_service stopVoiceCall()")
    val currentStatus = operatorOnline?.getStatus()
    // Only an active call is ended here; in any other status, including dialing, the method does
    // nothing.
    if (currentStatus !is OperatorSessionStatus.VoiceCallInProcess) {
      Timber.d("voice_call_service stopVoiceCall() currentStatus = $currentStatus, return")
      return
    }
    // Audio stops and the finish message is sent first; then the status returns to SessionActive
    // (chat text), the provider closes, and the cleared flag makes the next startVoiceCall open a
    // new peer connection.
    stopAudioManager()
    operatorOnline?.sendCallVoiceFinish()
    operatorOnline?.setSessionActiveStatus(null)
    webRTCProvider?.finishWork()
    isPeerConnectionStarted = false
    WebRTCManagerState.get().setDefaultValues(WebRTCSessionType.OPERATOR_VOICE_CALL)
    render(operatorOnline?.getStatus())
  }

  /**
   * Завершить сессию
   */
  fun stopOperatorSession(onComplete: () -> Unit) {
    // Unlike stopVoiceCall(), there is no status check: audio, socket, provider and shared WebRTC
    // state are all reset, the status goes back to default and is rendered, and the service keeps
    // running.
    Timber.d("socket_io voice_call_service stopOperatorSession()")
    stopAudioManager()
    stopSocketManager()
    webRTCProvider?.finishWork()
    isPeerConnectionStarted = false
    WebRTCManagerState.get().setDefaultValues(WebRTCSessionType.OPERATOR_VOICE_CALL)
    operatorOnline?.setDefaultStatus()
    render(operatorOnline?.getStatus())
    // Called synchronously at the end, although the audio stop was only launched on uiScope.
    onComplete()
  }

  /**
   * Подписка на изменение статуса сессии оператора
   */
  private fun subscribeToChangeStatus() {
    // Each emitted status is rendered until uiScope is cancelled; if operatorOnline is null the
    // coroutine ends at once.
    uiScope.launch {
      operatorOnline?.operatorSessionStateFlow?.collect { status ->
        render(status)
      }
    }
  }

  /**
   * A null status also clears prevOperatorSessionStatus, so a later WaitingInQueue starts the
   * queue timer again.
   */
  private fun render(status: OperatorSessionStatus<*>?) {
    Timber.d("voice_call_service render() status = $status")
    if (status == null) {
      prevOperatorSessionStatus = null
      showDefaultMessage()
      return
    }
    // VoiceCallInProcess leaves the notification unchanged; during a call the voice-call timer
    // rewrites it every second instead.
    when (status) {
      is OperatorSessionStatus.NotInitialized -> showDefaultMessage()
      is OperatorSessionStatus.SearchLocation -> showSearchLocationMessage()
      is OperatorSessionStatus.Connecting -> showConnectingMessage()
      is OperatorSessionStatus.SocketConnectionEstablished -> showSearchOperatorMessage()
      is OperatorSessionStatus.ConnectionError -> showDefaultMessage()
      is OperatorSessionStatus.AllOperatorsOfflineError -> showDefaultMessage()
      is OperatorSessionStatus.SessionEnded -> showDefaultMessage()
      is OperatorSessionStatus.WaitingInQueue -> showWaitingInQueue(status.data)
      is OperatorSessionStatus.SessionActive -> showSessionIsActive(status.data)
      is OperatorSessionStatus.VoiceCallDialing -> showVoiceCallDialing(status.data)
      is OperatorSessionStatus.VoiceCallInProcess -> {
        /* nothing */
      }
    }
    // Stored after rendering, so showWaitingInQueue sees the status from before this one.
    prevOperatorSessionStatus = status
  }

  private fun showVoiceCallDialing(data: OperatorSessionState) {
    val contentText = getString(R.string.voice_call_operator_in_progress_desc)
    updateNotification(contentText)
  }

  private fun showSessionIsActive(data: OperatorSessionState) {
    val contentText = getString(R.string.chat_with_operator)
    updateNotification(contentText)
  }

  private fun showWaitingInQueue(data: OperatorSessionState) {
    // For example, NotInitialized then WaitingInQueue starts the timer, while WaitingInQueue
    // followed by another WaitingInQueue with a new position only updates the text.
    if (prevOperatorSessionStatus !is OperatorSessionStatus.WaitingInQueue) {
      startWaitingInQueueTimer()
    }
    // With queuePosition 3, the text is the your_position_in_line string, a space, then 3; the
    // wait description goes into subText.
    val contentText = getString(R.string.your_position_in_line) + " " + data.queuePosition
    val subText = getString(R.string.waiting_time_with_colon) + " " + data.queueWaitingTimeDesc
    updateNotification(contentText, subText)
  }

  private fun showDefaultMessage() {
    val contentText = getString(R.string.input_data_process_desc)
    updateNotification(contentText)
  }

  private fun showSearchLocationMessage() {
    val contentText = getString(R.string.find_location)
    updateNotification(contentText)
  }

  private fun showConnectingMessage() {
    val contentText = getString(R.string.establishing_a_connection)
    updateNotification(contentText)
  }

  private fun showSearchOperatorMessage() {
    val contentText = getString(R.string.operator_search_message)
    updateNotification(contentText)
  }

  private fun startWork() {
    Timber.d("voice_call_service startWork()")
    // The chat history is kept only while a session is already active, so a fresh session starts
    // with an empty message list.
    if (operatorOnline?.isOperatorSessionActive() != true) {
      Timber.d("voice_call_service startWork() clearMessageList()")
      ChatMessageProvider.instance.clearMessageList()
    }
    val contentText = getString(R.string.input_data_process_desc)
    // Promotes the service to foreground with the default text under NOTIFICATION_ID, which later
    // notify() calls replace.
    startForeground(NOTIFICATION_ID, getNotification(contentText))
    subscribeToChangeStatus()
  }

  /**
   * A disconnect or a finished call tears down the whole session; a finished voice call ends only
   * the call and keeps the session; a connection starts the call-duration timer.
   */
  private fun createWebRTCProviderEvents(): WebRTCProviderEvents {
    return object : WebRTCProviderEvents {

      override fun onDisconnected() {
        stopVoiceCallTimer()
        Timber.d("socket_io onDisconnected() run stopOperatorSession()")
        stopOperatorSession {}
      }

      override fun onFinishCall() {
        stopVoiceCallTimer()
        Timber.d("socket_io onFinishCall() run stopOperatorSession()")
        stopOperatorSession {}
      }

      override fun onFinishVoiceCall() {
        stopVoiceCallTimer()
        stopVoiceCall()
      }

      override fun onConnected() {
        startVoiceCallTimer()
      }
    }
  }

  /**
   * stopVoiceCall() acts only on an active call; stopOperatorSession() then renders the reset
   * status, which replaces the "call finished" text posted by stopVoiceCallTimer().
   */
  fun finishOperatorCall() {
    stopVoiceCallTimer()
    stopVoiceCall()
    Timber.d("socket_io finishOperatorCall() run stopOperatorSession()")
    stopOperatorSession {}
  }

  /**
   * Зависит от сокета.
   * Если был подключен, доверяем вызывающему методу и начинаем процесс открытия PeerConnection
   */
  private fun startPeerConnection(onSuccess: () -> Unit) {
    // The socket check runs at once; the started flag is checked and set inside the main-thread
    // coroutine, so calls are handled one at a time. If either guard returns, onSuccess is never
    // called.
    Timber.d("voice_call_service startPeerConnection()")
    val isSocketConnected = socketManager?.isConnected()
    if (isSocketConnected != true) {
      Timber.d("voice_call_service startPeerConnection() isSocketConnected = $isSocketConnected, return")
      return
    }
    uiScope.launch {
      if (isPeerConnectionStarted) {
        Timber.d("voice_call_service startPeerConnection() isPeerConnectionStarted = $isPeerConnectionStarted, return")
        return@launch
      }
      isPeerConnectionStarted = true

      // A fresh events object is attached on each start, so WebRTC callbacks reach this service's
      // current state.
      webRTCProvider?.setWebRTCProviderEvents(createWebRTCProviderEvents())
      webRTCProvider?.setConnectionStatus(false) // an outgoing call: the offer goes out as call-request

      Timber.d("voice_call_service startPeerConnection() webRTCProvider.start()")
      webRTCProvider?.start(
          context = applicationContext,
          sessionType = WebRTCSessionType.OPERATOR_VOICE_CALL,
          socketManager = socketManager,
          webRTCFacade = WebRTCAccidentFacadeImpl.instance
      ) {
        // onSuccess runs only when WebRTCProvider reports the start finished.
        onSuccess()
      }
    }
  }

  /**
   * The instance is kept, so startAudioManager() can restart the same manager later.
   */
  private fun stopAudioManager() {
    Timber.d("voice_call_service stopAudioManager()")
    uiScope.launch {
      audioManager?.stop()
    }
  }

  private fun stopSocketManager() {
    Timber.d("voice_call_service stopSocketManager()")
    operatorOnline?.stopAccidentSocketManager()
  }

  /**
   * PendingIntent to stop the service
   */
  private fun getStopIntent(): PendingIntent {
    // Request code 0 with FLAG_UPDATE_CURRENT reuses and updates one PendingIntent on every
    // notification rebuild.
    val intent = Intent(this, AccidentService::class.java)
    intent.putExtra(EXTRA_STOP_COMMAND, true)

    return createServicePending(
        intent = intent,
        context = this,
        requestCode = 0,
        flags = PendingIntent.FLAG_UPDATE_CURRENT
    )
  }

  /**
   * PendingIntent to launch activity.
   */
  private fun getContentIntent(): PendingIntent {
    // An activity intent stored in App is reused and brought forward with SINGLE_TOP; otherwise a
    // new intent starts SimplifiedAccidentActivity in a cleared task. The flags are distinct bits,
    // so + gives the same value as or.
    var intent = App.getSimplifiedAccidentActivityIntent()
    if (intent == null) {
      Timber.d("voice_call_service getContentIntent() simplifiedAccidentActivityIntent == null")
      intent = Intent(this, SimplifiedAccidentActivity::class.java)
      intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TASK)
    } else {
      intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }
    return createActivityPending(
        intent = intent,
        context = this,
        requestCode = 0,
        flags = PendingIntent.FLAG_UPDATE_CURRENT
    )
  }

  /**
   * Build a notification.
   */
  private fun getNotification(
    contentText: String,
    subText: String = ""
  ): Notification {
    val summaryText = getString(R.string.simplified_accident_desc)

    // The notification is rebuilt in full on every update; it is silent so per-second timer
    // updates make no sound, ongoing so it stays visible, and it carries the stop action.
    return NotificationCompat.Builder(this, "RU_MOSREG_MO112_CHANNEL_ID")
        .addAction(R.drawable.ic_cancel_white_24dp, getString(R.string.finish), getStopIntent())
        .setContentIntent(getContentIntent())
        .setPriority(NotificationCompat.PRIORITY_MAX)
        .setSmallIcon(R.drawable.ic_icon112)
        .setSilent(true)
        .setAutoCancel(true)
        .setContentTitle(summaryText)
        .setStyle(NotificationCompat.BigTextStyle().bigText(contentText))
        .setContentText(contentText)
        .setSubText(subText)
        .setOngoing(true)
        .setWhen(System.currentTimeMillis())
        .build()
  }

  /**
   * Проверить состояние флага AudioManagerState и начать аудио синтез если требуется
   */
  private fun checkStateAndStartAudioManagerIfNeed() {
    Timber.d("voice_call_service checkStateAndStartAudioManagerIfNeed()")
    // With no manager yet, the shared state is only marked NEW; audio is started through
    // startAudioManager() instead.
    if (audioManager == null) {
      WebRTCManagerState.get().setAMState(AudioManagerState.NEW)
      return
    }
    // STOPS means a stop is still in progress: after one 1000 ms wait the check runs once more,
    // and if the state is still not STOPPED nothing else happens.
    startAudioManagerIfStopped()
    // если состояние STOPS ожидаем 1 секунду и проверяем повторно
    if (WebRTCManagerState.get().getAMState() == AudioManagerState.STOPS) {
      Timber.d("voice_call_service checkStateAndStartAudioManagerIfNeed() state = STOPS, waiting for start Audio Manager")
      uiScope.launch {
        delay(1000L)
        startAudioManagerIfStopped()
      }
    }
  }

  /**
   * Рестарт аудио синтеза если была остановка
   */
  private fun startAudioManagerIfStopped() {
    Timber.d("voice_call_service startAudioManagerIfStopped()")
    // Only STOPPED triggers a start; RUNNING, NEW and STOPS are ignored.
    if (WebRTCManagerState.get().getAMState() == AudioManagerState.STOPPED) {
      Timber.d("voice_call_service state = STOPPED, starting Audio Manager")
      startAudioManager()
    }
  }

  /**
   * Завершение работы, остановка всех зависимых классов
   */
  private fun finishWork() {
    Timber.d("socket_io voice_call_service finishWork()")
    // The timers are cancelled here, because their ticks no longer run once uiScope is cancelled.
    stopWaitingInQueueTimer()
    stopVoiceCallTimer()
    stopSocketManager()
    // The socket is stopped before its reference is dropped, and each component is finished before
    // it is nulled, so no later call reaches a half-closed object.
    socketManager = null
    stopAudioManager()
    audioManager = null
    operatorOnline?.setDefaultStatus()
    operatorOnline = null
    webRTCProvider?.finishWork()
    webRTCProvider = null
    WebRTCManagerState.get().setDefaultValues(WebRTCSessionType.OPERATOR_VOICE_CALL)
    // Cancelled last; after this no coroutine of this service runs, so the object cannot resume
    // work.
    uiScope.cancel()
  }

  /**
   * Аудио девайс изменился
   */
  private fun onAudioManagerDevicesChanged(
    device: AppRTCAudioManager.AudioDevice,
    availableDevices: Set<AppRTCAudioManager.AudioDevice>
  ) {
    // Only logs the change; device selection is left to AppRTCAudioManager.
    Timber.d("voice_call_service onAudioManagerDevicesChanged() availableDevices = $availableDevices" +
                 "\nselected = $device")
  }

  /**
   * Нотификация что была нажата кнопка завершения
   */
  private fun manualStopService() {
    // If no callback is registered, the safe call yields null and UserManualDisconnectEvent goes
    // to the default EventBus instead; the service stops in either case.
    Timber.d("voice_call_service manualStopService() start")
    uiScope.launch {
      (callServiceEvents?.onManualStopService()) ?: run {
        EventBus.getDefault().post(UserManualDisconnectEvent())
      }
      stopService()
    }
  }

  /**
   * Update notification message.
   */
  private fun updateNotification(contentText: String, subText: String = "") {
    // Drops updates after stopService(), when the notification has already been removed.
    if (isServiceStopped) {
      Timber.d("voice_call_service updateNotification() isServiceStopped = true, return")
      return
    }
    Timber.d("voice_call_service updateNotification() contentText = $contentText")
    notificationManager?.notify(NOTIFICATION_ID, getNotification(contentText, subText))
  }

  /**
   * Tick timer
   */
  private fun getTimerTime(ticks: Long): String {
    // Hours are dropped: 3725 ticks gives 3725 % 3600 = 125, so 2 minutes and 5 seconds, "02:05".
    val minutes = ticks % 3600 / 60
    var second = ticks % 60
    return String.format("%02d:%02d", minutes, second)
  }

  /**
   * Returns early while a timer exists, so only one queue timer runs at a time.
   */
  private fun startWaitingInQueueTimer() {
    if (waitingInQueueTimer != null) {
      return
    }

    waitingTimerTicks = 0
    // The display starts at "00:00" before the first tick.
    operatorOnline?.handleWaitingInQueueTimerTick("00:00")
    try {
      waitingInQueueTimer = Timer()
      // Ticks fire on the Timer thread every 1000 ms, starting at once, and hop to the main
      // thread, so waitingTimerTicks changes only there. The timer cancels itself on the first
      // tick after the status leaves WaitingInQueue.
      waitingInQueueTimer?.schedule(object : TimerTask() {
        override fun run() {
          uiScope.launch {
            val currentStatus = operatorOnline?.getStatus()
            if (currentStatus !is OperatorSessionStatus.WaitingInQueue) {
              stopWaitingInQueueTimer()
              return@launch
            }

            waitingTimerTicks += 1

            // 2 * 60 = 120: ticks 1 to 120 show up to "02:00", and tick 121 ends the wait through
            // stopOnTimeout().
            if (waitingTimerTicks > 2 * 60) {
              stopOnTimeout()
              return@launch
            }

            val res = getTimerTime(waitingTimerTicks)
            operatorOnline?.handleWaitingInQueueTimerTick(res)
          }
        }
      }, 0, 1000)
    } catch (e: Exception) {
      Timber.e(e)
    }
  }

  /**
   * A bound client decides how to end the queue wait; without one, the session is stopped here.
   */
  private fun stopOnTimeout() {
    if (callServiceEvents == null) {
      Timber.d("callServiceEvents = null, run stopOperatorSession()")
      stopOperatorSession {}
    } else {
      Timber.d("callServiceEvents = $callServiceEvents, run stopWaitQueueOnTimeout()")
      callServiceEvents?.stopWaitQueueOnTimeout()
    }
  }

  /**
   * Cancels the Timer thread and resets the count, so the next start begins from zero.
   */
  private fun stopWaitingInQueueTimer() {
    waitingInQueueTimer?.cancel()
    waitingInQueueTimer = null
    waitingTimerTicks = 0
  }

  /**
   * Returns early while a timer exists; the first notification text has an hours field, while
   * later ticks use the mm:ss form from getTimerTime().
   */
  private fun startVoiceCallTimer() {
    if (voiceCallTimer != null) {
      return
    }

    countTimerTicks = 0
    try {
      // нотификация
      val callDurationText = getString(R.string.time_call) + " "
      updateNotification(callDurationText + " 00:00:00")

      voiceCallTimer = Timer()
      voiceCallTimer?.schedule(object : TimerTask() {
        override fun run() {
          // Incremented on the Timer thread, unlike the queue counter; the client callback
          // receives the elapsed seconds.
          countTimerTicks += 1
          uiScope.launch {
            val res = getTimerTime(countTimerTicks)

            // нотификация
            val contentText = callDurationText + " " + res
            updateNotification(contentText)

            // колбэк
            callServiceEvents?.voiceCallTimerTick(countTimerTicks)
          }
        }
      }, 0, 1000)
    } catch (e: Exception) {
      Timber.e(e)
    }
  }

  /**
   * Also posts the "call finished" text, which updateNotification() drops once the service is
   * stopped.
   */
  private fun stopVoiceCallTimer() {
    voiceCallTimer?.cancel()
    voiceCallTimer = null

    // нотификация
    val contentText = getString(R.string.the_call_finish)
    updateNotification(contentText)
  }

  /**
   * NOTIFICATION_ID is shared by startForeground() and notify(), so each update replaces the
   * foreground notification; EXTRA_STOP_COMMAND is built from PACKAGE_NAME as a prefix.
   */
  companion object {

    /**
     * The identifier for the notification displayed for the foreground service.
     */
    private const val NOTIFICATION_ID = 445577889

    /**
     * Используется как префикс
     */
    private const val PACKAGE_NAME = "ru.mosreg.mo112.voice_call_service"

    /**
     * Вызывается при клике на остановку Voice работы
     */
    private const val EXTRA_STOP_COMMAND = "$PACKAGE_NAME.stop_command"
  }
}
