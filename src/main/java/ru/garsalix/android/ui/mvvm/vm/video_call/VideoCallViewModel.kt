/*
 * Connects a WebRTC call facade to the call screens by turning facade callbacks, service events,
 * emergency-call outcomes and EventBus messages into LiveData updates. linkWebRTC registers the
 * facade callbacks. An accepted call starts a one-second duration timer and a periodic
 * stats-snapshot timer, and a finish or error stops both. Shared mutable state (the two Timers,
 * the tick counter, the toggle guards, the badge flag and the manual-stop flag) is read and
 * written from main-thread coroutines, the EventBus handler and Timer threads. init registers with
 * EventBus and starts log snapshots, and onCleared unregisters and cancels both timers.
 */
package ru.garsalix.android.ui.mvvm.vm.video_call

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.webrtc.RTCStatsReport
import org.webrtc.StatsReport

import ru.garsalix.android.data.app.emergency.EmergencyCallState
import ru.garsalix.android.data.app.emergency.EmergencyCallStateData
import ru.garsalix.android.data.app.video_call.enums.WebRTCCallState
import ru.garsalix.android.data.app.video_call.eventbus.UserManualDisconnectEvent
import ru.garsalix.android.data.app.video_call.sealed.VideoCallFinishWorkState
import ru.garsalix.android.data.app.video_call.state.WebRTCManagerState
import ru.garsalix.android.data.app.video_call.stats.OldStatsData
import ru.garsalix.android.data.app.video_call.stats.getOldStats
import ru.garsalix.android.data.app.video_call.stats.StatsData
import ru.garsalix.android.data.app.video_call.stats.getStatsData
import ru.garsalix.android.data.app.video_call.vm.VideoCallWaitingData
import ru.garsalix.android.data.app.video_call.vm.WebRTCCallStateData
import ru.garsalix.android.data.app.video_call.webrtc.signaling.CallResponseData
import ru.garsalix.android.data.network.call.socket.video.VideoCallSocketManager
import ru.garsalix.android.data.network.call.video_call.VideoCallLogSender
import ru.garsalix.android.data.network.call.webrtc.WebRTCFacade
import ru.garsalix.android.data.network.call.webrtc.WebRTCStatsReport
import ru.garsalix.android.data.realm.ProfileRepository
import ru.garsalix.android.data.service.CallServiceEvents
import ru.garsalix.android.domain.accident.VideoCallLoggerImpl
import ru.garsalix.android.domain.emergency.EmergencyCallEvent
import ru.garsalix.android.domain.model.response.video_call.VideoCallLogConfig
import ru.garsalix.android.domain.video_call.VideoCallLogSnapshot
import ru.garsalix.android.domain.video_call.VideoCallLogSnapshotMaker
import ru.garsalix.android.ui.common.component.TextureViewRenderer

import timber.log.Timber

/**
 * Only the facade is injected. The other collaborators are reached through get()/getInstance()
 * accessors or object members, or are constructed in place, as ProfileRepository is.
 */
class VideoCallViewModel(private val webRTCFacade: WebRTCFacade) : ViewModel() {

	companion object {
		/**
		 * Joined to the profile phone with no separator in getAuthorPhone, and only on the first
		 * call, because the result is cached.
		 */
		private const val PHONE_PREFIX = "+7"
		/**
		 * Two zero-padded fields, minutes then seconds, so 75 ticks format as "01:15".
		 */
		private const val TIME_FORMAT = "%02d:%02d"
		/**
		 * One tick per second, so countTimerTicks tracks elapsed call seconds.
		 */
		private const val TICK_INTERVAL = 1000L
		/**
		 * Used only until a config arrives, when startStatsSnapshotsTimer replaces it with
		 * config.seconds * 1000.
		 */
		private const val DEFAULT_STATS_TIMER_PERIOD_MS = 3000L
		/**
		 * Wait applied before toggling media or finishing a call, after the tap has been accepted.
		 */
		private const val BOUNCE_DELAY_MS = 150L
	}

	/**
	 * Set to true only in finishForceManual and never reset. Every later emergency result is
	 * paired with it so observers can tell a user-initiated service stop apart.
	 */
	private var isManualUserStopService = false

	// Emergency call result
	private val _emergencyCallStateData = MutableLiveData<Pair<EmergencyCallStateData, Boolean>>()
	/**
	 * The getter hands out the same backing instance as the private field, so observers receive
	 * exactly what the view model posts.
	 */
	val emergencyCallStateData: MutableLiveData<Pair<EmergencyCallStateData, Boolean>>
		get() = _emergencyCallStateData

	// Video room opening data
	private val _openVideoCallScreenData = MutableLiveData<Any>()
	val openVideoCallScreenData: MutableLiveData<Any>
		get() = _openVideoCallScreenData

	// Video text chat room opening data
	private val _openVideoCallTextChatScreenData = MutableLiveData<Any>()
	val openVideoCallTextChatScreenData: MutableLiveData<Any>
		get() = _openVideoCallTextChatScreenData

	// Receiving call author phone
	private var authorPhone: String? = null
	/**
	 * Posted by getAuthorPhone, which fills authorPhone once and then re-posts the cached value on
	 * every call.
	 */
	private val _authorCallPhoneData = MutableLiveData<String>()
	val authorCallPhoneData: MutableLiveData<String>
		get() = _authorCallPhoneData

	// Receiving call waiting response negotiator connectionState
	private val _videoCallWaitingData = MutableLiveData<VideoCallWaitingData>()
	val videoCallWaitingData: MutableLiveData<VideoCallWaitingData>
		get() = _videoCallWaitingData

	// Initializing a video call
	private val _checkPermissionsData = MutableLiveData<Any>()
	val checkPermissionsData: MutableLiveData<Any>
		get() = _checkPermissionsData

	private val _findLocationData = MutableLiveData<Any>()
	val findLocationData: MutableLiveData<Any>
		get() = _findLocationData

	private val _startVideoCallData = MutableLiveData<Any>()
	val startVideoCallData: MutableLiveData<Any>
		get() = _startVideoCallData

	private val _visibleChatBadgeViewData = MutableLiveData<Boolean>()
	val visibleChatBadgeViewData: MutableLiveData<Boolean>
		get() = _visibleChatBadgeViewData
	/**
	 * Kept beside the LiveData so the socket callback and setChatBadgeStateGone post a consistent
	 * value.
	 */
	private var isVisibleChatBadgeView = false

	// Receiving video call state
	private val _webRTCCallStateData = MutableLiveData<WebRTCCallStateData>()
	/**
	 * Fed both by getVideoCallState and by the onCallAccepted callback in linkWebRTC.
	 */
	val videoCallStateData: MutableLiveData<WebRTCCallStateData>
		get() = _webRTCCallStateData

	// Error occurrence data
	private val _errorData = MutableLiveData<String>()
	val errorData: MutableLiveData<String>
		get() = _errorData

	// Video call duration
	private val _timerCallData = MutableLiveData<String>()
	val timerCallData: MutableLiveData<String>
		get() = _timerCallData
	/**
	 * Non-null exactly while the duration timer runs. startVideoCallTimer returns early when it is
	 * set, so repeated accept callbacks do not stack timers.
	 */
	private var videoCallTimer: Timer? = null
	/**
	 * Incremented inside coroutines launched from the Timer thread, and set back to zero by
	 * stopVideoCallTimer.
	 */
	private var countTimerTicks: Long = 0

	// call statistics data
	private val _statsData = MutableLiveData<StatsData>()
	val statsData: MutableLiveData<StatsData>
		get() = _statsData
	private val _oldStatsData = MutableLiveData<OldStatsData>()
	val oldStatsData: MutableLiveData<OldStatsData>
		get() = _oldStatsData

	// Activating or deactivating video streaming
	private val _switchWebRTCEnableData = MutableLiveData<WebRTCCallStateData>()
	val switchVideoEnableData: MutableLiveData<WebRTCCallStateData>
		get() = _switchWebRTCEnableData
	/**
	 * Guard that drops further video toggle taps while a launched toggle is still waiting out its
	 * delay.
	 */
	private var isSwitchVideoEnableRunning = false

	// Enabling or disabling an audio stream
	private val _switchAudioEnableData = MutableLiveData<Boolean>()
	val switchAudioEnableData: MutableLiveData<Boolean>
		get() = _switchAudioEnableData
	private var isSwitchAudioEnableRunning = false

	// Receiving data about window replacement fetching-processing
	private val _swapFeedsData = MutableLiveData<WebRTCCallStateData>()
	val swapFeedsData: MutableLiveData<WebRTCCallStateData>
		get() = _swapFeedsData

	// Completion of work with a video call on all fronts
	private val _finishWorkData = MutableLiveData<VideoCallFinishWorkState>()
	val finishWorkData: MutableLiveData<VideoCallFinishWorkState>
		get() = _finishWorkData

	private val _activityFinishWorkData = MutableLiveData<Any>()
	val activityFinishWorkData: MutableLiveData<Any>
		get() = _activityFinishWorkData

	// Generate Stats for Logger

	private var statsTimerPeriodMs = DEFAULT_STATS_TIMER_PERIOD_MS
	/**
	 * Created lazily in startStatsSnapshotsTimer and nulled by stopStatsTimer, because a cancelled
	 * java.util.Timer cannot accept new tasks.
	 */
	private var statsTimer: Timer? = null

	// Logging

	private var logCompositeDisposable = CompositeDisposable()

	// Listeners

	private val getRTCStatsReport: WebRTCStatsReport = object : WebRTCStatsReport {
		override fun onGetStatsDeprecated(reports: Array<StatsReport?>?) {
			Timber.d("peer_connection_stats onGetStatsDeprecated()")

			// The video-enabled flag is read from the shared manager state when each report
			// arrives, not when the call started.
			val data = getOldStats(
				originalStats = reports,
				isVideoEnable = WebRTCManagerState.get().isVideoEnable(),
				"ARDAMSv0"
			)
			// postValue can be called from any thread. If several reports arrive before the main
			// thread runs, observers see only the latest.
			_oldStatsData.postValue(data)
		}

		override fun onGetStats(report: RTCStatsReport?) {
			Timber.d("peer_connection_stats onGetStats()")

			val data = getStatsData(originalReports = report)
			_statsData.postValue(data)
		}
	}

	/**
	 * Handed to the call service. A manual stop from the service takes the same finishForceManual
	 * path as the EventBus disconnect event.
	 */
	val videoCallServiceEvents = object : CallServiceEvents {
		override fun checkPermissions() {
			Timber.d("webrtc_service checkPermissions()")
			_checkPermissionsData.postValue(Any())
		}

		override fun onManualStopService() {
			Timber.d("webrtc_service onManualStopService()")
			finishForceManual()
		}
	}

	/**
	 * Each outcome builds EmergencyCallStateData with only the field relevant to it filled, either
	 * inquiryId or errorMessage, and the others null.
	 */
	val emergencyCallEvents = object : EmergencyCallEvent {
		override fun onSuccess(inquiryId: String?) {
			Timber.d("emergency_call onSuccess() inquiryId = $inquiryId")
			val data = EmergencyCallStateData(
				emergencyCallState = EmergencyCallState.SUCCESS,
				inquiryId = inquiryId,
				errorMessage = null
			)
			postEmergencyCallResult(emergencyCallStateData = data)
		}

		override fun onUnAuthenticated() {
			Timber.d("emergency_call onUnAuthenticated()")
			val data = EmergencyCallStateData(
				emergencyCallState = EmergencyCallState.UNAUTHENTICATED,
				inquiryId = null,
				errorMessage = null
			)
			postEmergencyCallResult(emergencyCallStateData = data)
		}

		override fun onError(message: String) {
			Timber.d("emergency_call onError()")
			val data = EmergencyCallStateData(
				emergencyCallState = EmergencyCallState.ERROR,
				inquiryId = null,
				errorMessage = message
			)
			postEmergencyCallResult(emergencyCallStateData = data)
		}
	}

	init {
		EventBus.getDefault().register(this)
		subscribeOnLogEvents()
		initCallbackForChatBadge()
	}

	/**
	 * MAIN mode delivers the event on the main thread, the same thread the toggle guards and
	 * timers are managed from.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onUserManualDisconnectEvent(event: UserManualDisconnectEvent) {
		Timber.d("webrtc_service get onUserManualDisconnectEvent")
		finishForceManual()
	}

	/**
	 * Unregisters so the bus drops its reference. The timers are cancelled because Timer threads
	 * keep running after the view model is gone.
	 */
	override fun onCleared() {
		EventBus.getDefault().unregister(this)

		stopGenerateStatsSnapshots()
		stopVideoCallTimer()

		super.onCleared()
	}

	fun getAuthorPhone() {
		if (authorPhone == null) {
			authorPhone = PHONE_PREFIX + ProfileRepository().getUser().phone
		}

		_authorCallPhoneData.postValue(authorPhone)
	}

	fun showFindLocationMessage() {
		_findLocationData.postValue(Any())
	}

	fun showStartVideoCallMessage() {
		_startVideoCallData.postValue(Any())
	}

	fun getVideoCallWaitingData() {
		setVideoCallWaitingData(response = null)
	}

	fun getVideoCallState() {
		// The state of the VideoCallState state machine is returned.
		_webRTCCallStateData.postValue(webRTCFacade.getVideoCallState())
	}

	fun setChatBadgeStateGone() {
		isVisibleChatBadgeView = false
		_visibleChatBadgeViewData.postValue(isVisibleChatBadgeView)
	}

	fun openVideoCallScreen() {
		_openVideoCallScreenData.postValue(Any())
	}

	/**
	 * Clears the badge flag without posting it, so badge observers keep their last value until
	 * setChatBadgeStateGone runs or a new message arrives.
	 */
	fun openVideoCallTextChatScreen() {
		VideoCallLoggerImpl.get().openingChat()
		isVisibleChatBadgeView = false
		_openVideoCallTextChatScreenData.postValue(Any())
	}

	/**
	 * Must run before the call progresses so the facade can report back. onCallAccepted starts
	 * both timers, and onFinishWork and onError stop them. Finishing from the waiting screen skips
	 * the ending log entry.
	 */
	fun linkWebRTC() {
		webRTCFacade.link(
			onCallAccepted = {
				Timber.d("onConnected()")
				_webRTCCallStateData.postValue(it)
				startVideoCallTimer()
				runGenerateStatsSnapshots()
			},
			onFinishWork = {
				Timber.d("onFinishWork()")
				if (it !is VideoCallFinishWorkState.ManualFromWaitingScreen) {
					// Logged for every finish state except ManualFromWaitingScreen, which finishes
					// from the waiting screen.
					VideoCallLoggerImpl.get().ending()
				}
				_finishWorkData.postValue(it)
				stopGenerateStatsSnapshots()
				stopVideoCallTimer()
			},
			onError = {
				Timber.d("onError()")
				showError(errorMessage = it)
				stopGenerateStatsSnapshots()
				stopVideoCallTimer()
			},
			onCallResponse = {
				Timber.d("onCallResponse()")
				setVideoCallWaitingData(response = it)
			},
			onPeerConnectionConnected = {
				openVideoCallScreen()
				VideoCallLoggerImpl.get().answered()
			},
			onGetStats = {
				getRTCStatsReport.onGetStats(it)
			},
			onGetStatsDeprecated = {
				getRTCStatsReport.onGetStatsDeprecated(it)
			}
		)
	}

	fun setFeeds(pipRenderer: TextureViewRenderer, fullscreenRenderer: TextureViewRenderer) {
		webRTCFacade.setFeeds(pipRenderer, fullscreenRenderer)
	}

	/**
	 * After the facade completes the swap, the current call state is read again and posted, so the
	 * UI lays out the feeds from fresh data.
	 */
	fun swapFeeds() {
		webRTCFacade.swapFeeds(onResult = {
			_swapFeedsData.postValue(webRTCFacade.getVideoCallState())
		})
	}

	fun switchCamera() {
		VideoCallLoggerImpl.get().cameraSwitching()
		webRTCFacade.switchCamera()
	}

	/**
	 * Two taps within the delay produce a single toggle, because the second tap finds the guard
	 * set and returns.
	 */
	fun switchVideoEnable() {
		Timber.d("switchVideoEnable()")

		if (isSwitchVideoEnableRunning) {
			return
		}

		isSwitchVideoEnableRunning = true
		// Main.immediate keeps the launch and the guard updates on the main thread, so UI taps
		// cannot race on the flag.
		viewModelScope.launch(Dispatchers.Main.immediate) {
			delay(BOUNCE_DELAY_MS)

			// The camera log entry follows the resulting state in the callback, not the requested
			// one.
			webRTCFacade.switchVideoEnable { videoCallStateData ->
				if (videoCallStateData.isVideoEnable) {
                    VideoCallLoggerImpl.get().turningOnCamera()
                } else {
                    VideoCallLoggerImpl.get().turnOffCamera()
                }
                _switchWebRTCEnableData.postValue(videoCallStateData)
            }

			// The guard is cleared once the facade call returns, after which the next tap is
			// accepted.
			isSwitchVideoEnableRunning = false
		}

	}

	/**
	 * Same debounce scheme as switchVideoEnable, guarded by its own flag so audio and video
	 * toggles do not block each other.
	 */
	fun switchAudioEnable() {
		if (isSwitchAudioEnableRunning) {
			return
		}

		isSwitchAudioEnableRunning = true
		viewModelScope.launch(Dispatchers.Main.immediate) {
			delay(BOUNCE_DELAY_MS)

			// The microphone log entry and the posted value both come from the isEnable value the
			// facade reports back.
			webRTCFacade.switchAudioEnable { isEnable ->
                if (isEnable) {
                    VideoCallLoggerImpl.get().microphoneActivation()
                } else {
                    VideoCallLoggerImpl.get().muteMicrophone()
                }
                _switchAudioEnableData.postValue(isEnable)
            }

			isSwitchAudioEnableRunning = false
		}

	}

	fun showError(errorMessage: String?) {
		_errorData.postValue(errorMessage)
	}

	/**
	 * Ends the call from the end-call button after the bounce delay, tagging the finish with that
	 * source.
	 */
	fun finishCall() {
		viewModelScope.launch(Dispatchers.Main.immediate) {
			delay(BOUNCE_DELAY_MS)
			finishWork(finishWorkState = VideoCallFinishWorkState.ManualStopFromEndCallButton())
		}
	}

	/**
	 * Ends the call from the waiting screen after the bounce delay, tagging the finish with that
	 * source.
	 */
	fun finishTakeCall() {
		viewModelScope.launch(Dispatchers.Main.immediate) {
			delay(BOUNCE_DELAY_MS)
			finishWork(finishWorkState = VideoCallFinishWorkState.ManualFromWaitingScreen())
		}
	}

	/**
	 * The finish state tells the facade which control triggered the teardown.
	 */
	fun finishWork(finishWorkState: VideoCallFinishWorkState) {
		webRTCFacade.finishWork(finishWorkState)
	}

	fun sendSDPOffer() {
		webRTCFacade.sendSDPOffer()
	}

	fun finishFromAlert() {
		finishWork(finishWorkState = VideoCallFinishWorkState.ManualStopFromBackPressedAlert())
	}

	fun activityFinishWorkSignal() {
		_activityFinishWorkData.postValue(Any())
	}

	// Generate logs statistics

	private fun subscribeOnLogEvents() {
		Timber.d("video_call_snapshot subscribeOnLogEvents()")

		VideoCallLogSnapshotMaker.start()
		VideoCallLogSnapshotMaker.getObservable()?.let {
			// Snapshots are observed on the main thread, so sendSnapshot runs there whichever
			// thread nextSnapshot fired on. Errors are only logged.
			it.observeOn(AndroidSchedulers.mainThread())
				?.subscribe(object : Observer<VideoCallLogSnapshot> {
					override fun onSubscribe(d: Disposable) {
						Timber.d("video_call_snapshot PublishSubject onSubscribe()")
						// Storing the Disposable lets stopGenerateStatsSnapshots cut the stream.
						logCompositeDisposable.add(d)

					}

					override fun onNext(snapshot: VideoCallLogSnapshot) {
						Timber.d("video_call_snapshot PublishSubject onNext() VideoCallLogSnapshot = $snapshot")
						sendSnapshot(snapshot = snapshot)
					}

					override fun onError(e: Throwable) {
						Timber.d("video_call_snapshot PublishSubject onError()  $e")
					}

					override fun onComplete() {
						Timber.d("video_call_snapshot PublishSubject onComplete()")
					}
				})
		}
	}

	private fun sendSnapshot(snapshot: VideoCallLogSnapshot) {
		VideoCallLogSender.sendSnapshot(data = snapshot)
	}

	// Generate logs statistics
	private fun runGenerateStatsSnapshots() {
		Timber.d("video_call_snapshot runGenerateStatsSnapshots()")

		VideoCallLogSender.getConfig { config ->
			startStatsSnapshotsTimer(config = config)
		}
	}

	private fun startStatsSnapshotsTimer(config: VideoCallLogConfig) {
		Timber.d("video_call_snapshot startStatsSnapshotsTimer() config = $config")

		// A disabled config schedules nothing and leaves statsTimerPeriodMs unchanged.
		if (!config.enable) {
			Timber.d("video_call_snapshot config.enable == false, return")
			return
		}

		// For example, seconds = 5 gives 5000 ms. Zero gives a period of 0, for which
		// Timer.schedule throws IllegalArgumentException, and the catch below only logs it.
		statsTimerPeriodMs = config.seconds * 1000L

		try {
			// Reusing an existing timer adds another task to it rather than replacing the earlier
			// ones.
			if (statsTimer == null) {
				statsTimer = Timer()
			}

			// An initial delay of 0 requests a snapshot at once and then one per period on the
			// Timer's own thread.
			statsTimer?.schedule(object : TimerTask() {
				override fun run() {
					VideoCallLogSnapshotMaker.nextSnapshot()
				}
			}, 0, statsTimerPeriodMs)
		} catch (e: Exception) {
			Timber.e(e, "Can not schedule statistics timer")
		}
	}

	/**
	 * The subscription is cleared first, so no snapshot is delivered while the maker and timer are
	 * being shut down.
	 */
	private fun stopGenerateStatsSnapshots() {
		Timber.d("video_call_snapshot stopGenerateStatsSnapshots()")

		logCompositeDisposable.clear()
		VideoCallLogSnapshotMaker.stop()
		stopStatsTimer()
	}

	/**
	 * cancel discards the pending tasks. Nulling the field lets the next start create a fresh
	 * Timer.
	 */
	private fun stopStatsTimer() {
		statsTimer?.cancel()
		statsTimer = null
	}

	// Chat badge

	private fun initCallbackForChatBadge() {
		// The callback on the socket manager singleton captures this view model. It marks the
		// badge visible on each incoming text message.
		VideoCallSocketManager.getInstance().setOnTextChatMessageReceivedForBadge {
			isVisibleChatBadgeView = true
			_visibleChatBadgeViewData.postValue(isVisibleChatBadgeView)
		}
	}

	private fun postEmergencyCallResult(emergencyCallStateData: EmergencyCallStateData) {
		// The manual-stop flag is paired in at post time, so a result posted after
		// finishForceManual carries true.
		_emergencyCallStateData.postValue(Pair(emergencyCallStateData, isManualUserStopService))
	}

	/**
	 * Posts "00:00" right away. The first tick runs at delay 0, so the display moves to "00:01"
	 * almost immediately, then advances once per second.
	 */
	private fun startVideoCallTimer() {
		if (videoCallTimer != null) {
			return
		}

		try {
			_timerCallData.postValue("00:00")
			videoCallTimer = Timer()
			videoCallTimer?.schedule(object : TimerTask() {
				override fun run() {
					// viewModelScope dispatches to the main thread, so the counter is changed
					// there rather than on the Timer thread.
					viewModelScope.launch {
						countTimerTicks++
						_timerCallData.postValue(getTimerTime())
					}
				}
			}, 0, TICK_INTERVAL)
		} catch (e: Exception) {
			Timber.e(e)
		}

	}

	/**
	 * Can be called repeatedly. It resets the count so the next call starts from zero and posts
	 * null to clear the duration display.
	 */
	private fun stopVideoCallTimer() {
		videoCallTimer?.cancel()
		videoCallTimer = null
		countTimerTicks = 0
		_timerCallData.postValue(null)
	}

	/**
	 * Hours are dropped: 3725 ticks gives 3725 % 3600 / 60 = 2 and 3725 % 60 = 5, formatted as
	 * "02:05".
	 */
	private fun getTimerTime() = String.format(
		TIME_FORMAT,
		countTimerTicks % 3600 / 60,
		(countTimerTicks % 60)
	)

	/**
	 * Called with null from getVideoCallWaitingData and with the live response from
	 * onCallResponse. Either way it pairs the response with the current call state from the
	 * manager state.
	 */
	private fun setVideoCallWaitingData(response: CallResponseData?) {
		// Falls back to the response stored in the manager state
		val correctedResponse = response ?: WebRTCManagerState.get().getCallResponseData()

		val webRTCCallState: WebRTCCallState = WebRTCManagerState.get().getCallState()

		val waitingData = VideoCallWaitingData(
			callState = webRTCCallState,
			callResponseData = correctedResponse
		)
		_videoCallWaitingData.postValue(waitingData)
	}

	/**
	 * Reached from the service notification and the EventBus disconnect event. The flag is set
	 * first, and the timers are stopped locally before the facade is asked to finish.
	 */
	private fun finishForceManual() {
		isManualUserStopService = true
		stopVideoCallTimer()
		stopGenerateStatsSnapshots()
		finishWork(finishWorkState = VideoCallFinishWorkState.ManualStopFromServiceNotification())
	}
}
