/*
 * Drives the online-operator help screen. It relays session status from the AccidentOperatorOnline
 * singleton, WebRTC call callbacks and chat socket messages to the UI as LiveData, and passes UI
 * actions back to those objects. Status changes are made on operatorOnline and then followed by
 * renderCurrentStatus. The UI sees statuses only through operatorSessionStateFlow, which
 * subscribeToChangeStatus collects, so that method has to run for any status to appear. linkWebRTC
 * and startOperatorConnecting install the callbacks that feed this object.
 */
package ru.garsalix.android.ui.mvvm.vm.euro_protocol.operator

import android.location.Location

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.util.Timer

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.webrtc.RTCStatsReport
import org.webrtc.StatsReport

import ru.garsalix.android.data.app.euro_protocol.state.OperatorSessionStatus
import ru.garsalix.android.data.app.video_call.enums.WebRTCCallState
import ru.garsalix.android.data.app.video_call.eventbus.UserManualDisconnectEvent
import ru.garsalix.android.data.app.video_call.sealed.VideoCallFinishWorkState
import ru.garsalix.android.data.app.video_call.state.WebRTCManagerState
import ru.garsalix.android.data.app.video_call.stats.OldStatsData
import ru.garsalix.android.data.app.video_call.stats.getOldStats
import ru.garsalix.android.data.app.video_call.stats.StatsData
import ru.garsalix.android.data.app.video_call.stats.getStatsData
import ru.garsalix.android.data.app.video_call.vm.WebRTCCallStateData
import ru.garsalix.android.data.app.video_call.webrtc.signaling.CallAcceptedData
import ru.garsalix.android.data.app.video_call.webrtc.signaling.CallResponseData
import ru.garsalix.android.data.app.video_call.webrtc.signaling.CallChatOutgoingMessageData
import ru.garsalix.android.data.network.call.socket.accident.AccidentOperatorOnline
import ru.garsalix.android.data.network.call.socket.accident.AccidentSocketManager
import ru.garsalix.android.data.network.call.socket.chat.ChatMessageProvider
import ru.garsalix.android.data.network.call.webrtc.WebRTCFacade
import ru.garsalix.android.data.network.call.webrtc.WebRTCStatsReport
import ru.garsalix.android.data.service.VoiceCallServiceEvents
import ru.garsalix.android.domain.accident.AccidentLoggerImpl
import ru.garsalix.android.ui.common.adapter.video_call.MessageItem
import ru.garsalix.android.ui.common.component.OperatorPanelEvents
import ru.garsalix.android.utils.Utils

import timber.log.Timber

class OperatorOnlineViewModel(
    private val webRTCFacade: WebRTCFacade,
) : ViewModel() {
    /**
     * Signal-style LiveData like this one carries a fresh Any() with no meaning of its own, and
     * observers react to the emission itself. LiveData keeps its last value, so an observer that
     * attaches later gets the last signal again.
     */
    private val _startOperatorSessionData = MutableLiveData<Any>()
    val startOperatorSessionData: MutableLiveData<Any> = _startOperatorSessionData

    private val _startChatData = MutableLiveData<Any>()
    val startChatData: MutableLiveData<Any> = _startChatData

    private val _startVoiceCall = MutableLiveData<Location>()
    val startVoiceCall: MutableLiveData<Location> = _startVoiceCall

    private val _stopVoiceCall = MutableLiveData<Any>()
    val stopVoiceCall: MutableLiveData<Any> = _stopVoiceCall

    private val _cancelVoiceCall = MutableLiveData<Any>()
    val cancelVoiceCall: MutableLiveData<Any> = _cancelVoiceCall

    private val _statsData = MutableLiveData<StatsData>()
    val statsData: MutableLiveData<StatsData> = _statsData

    private val _oldStatsData = MutableLiveData<OldStatsData>()
    val oldStatsData: MutableLiveData<OldStatsData> = _oldStatsData

    private val _errorData = MutableLiveData<String>()
    val errorData: MutableLiveData<String> = _errorData

    private val _checkPermissionsData = MutableLiveData<Any>()
    val checkPermissionsData: MutableLiveData<Any> = _checkPermissionsData

    /**
     * Mirrors operatorSessionStateFlow and is filled only by the collector started in
     * subscribeToChangeStatus.
     */
    private val _operatorSessionStatusData = MutableLiveData<OperatorSessionStatus<Any>>()
    val operatorSessionStatusData: MutableLiveData<OperatorSessionStatus<Any>> = _operatorSessionStatusData

    private val _connectionErrorData = MutableLiveData<Any>()
    val connectionErrorData: MutableLiveData<Any> = _connectionErrorData

    private val _operatorTimeoutErrorData = MutableLiveData<Any>()
    val operatorTimeoutErrorData: MutableLiveData<Any> = _operatorTimeoutErrorData

    private val _allOperatorOfflineData = MutableLiveData<Any>()
    val allOperatorOfflineData: MutableLiveData<Any> = _allOperatorOfflineData

    private val _textChatMessageList = MutableLiveData<List<MessageItem>>()
    val textChatMessageList: MutableLiveData<List<MessageItem>> = _textChatMessageList

    private val _manualServiceFinishWork = MutableLiveData<Any>()
    val manualServiceFinishWork: MutableLiveData<Any> = _manualServiceFinishWork

    private val _voiceCallRejectedByOperator = MutableLiveData<Any>()
    val voiceCallRejectedByOperator: MutableLiveData<Any> = _voiceCallRejectedByOperator

    private val _voiceCallFinishedByOperator = MutableLiveData<Any>()
    val voiceCallFinishedByOperator: MutableLiveData<Any> = _voiceCallFinishedByOperator

    private val _sessionFinishedByOperator = MutableLiveData<Any>()
    val sessionFinishedByOperator: MutableLiveData<Any> = _sessionFinishedByOperator

    // ---- Timer ---- //
    private var waitingInQueueTimer: Timer? = null
    private var waitingTimerTicks = 0L

    // ---- Chat ---- //
    private var isChatScreenActive = false

    /**
     * Shared singleton that holds the session state. Every status read and change in this class
     * goes through it.
     */
    private val operatorOnline = AccidentOperatorOnline.getInstance()

    /**
     * Registering lets onUserManualDisconnectEvent receive events. The unregister in onCleared
     * balances it; without that, the bus keeps a reference to this cleared ViewModel.
     */
    init {
        EventBus.getDefault().register(this)
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }

    /**
     * Installs the chat callbacks, then collects the state flow for as long as viewModelScope
     * lives, and postValue accepts emissions from any thread. Calling this twice starts a second
     * collector, so each status is posted twice.
     */
    fun subscribeToChangeStatus() {
        initMessageReceivedCallback()
        // получаем и передаем статусы из Interactive Operator Session
        viewModelScope.launch {
            operatorOnline.operatorSessionStateFlow.collect { newStatus ->
                _operatorSessionStatusData.postValue(newStatus)
            }
        }
    }

    /**
     * Delivered on the main thread, and performs the same reset as a manual stop reported by the
     * voice call service.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserManualDisconnectEvent(event: UserManualDisconnectEvent) {
        Timber.d("voice_call_service get onUserManualDisconnectEvent")
        finishForceManual()
    }

    /**
     * Passes seven callbacks to the facade by position, so their order must match what link
     * expects. The finish and error paths both set the session-active status with null and
     * republish it. The two stats callbacks read getRTCStatsReport only when they are invoked.
     */
    fun linkWebRTC() {
        webRTCFacade.link(
            // Colback: onConnected
            { data: WebRTCCallStateData ->
                Timber.d("onConnected()")
                // Only a CONNECTED state moves the session to voice-call-in-process; any other
                // reported state changes nothing.
                if (data.callState === WebRTCCallState.CONNECTED) {
                    operatorOnline.setVoiceCallInProcessStatus()
                    renderCurrentStatus()
                }
            },
            // Colback: onFinishWork
            { finishWorkState: VideoCallFinishWorkState ->
                Timber.d("onFinishWork()")
                operatorOnline.setSessionActiveStatus(null)
                renderCurrentStatus()
            },
            // Colback: onError
            { errorMessage: String? ->
                Timber.d("onError()")
                // Posts the message, which may be null, to errorData before resetting the status.
                showError(errorMessage)
                operatorOnline.setSessionActiveStatus(null)
                renderCurrentStatus()
            },
            // Colback: checkCallResponseData
            { data: CallResponseData ->
                operatorOnline.checkCallResponseData(data)
            },
            // Colback: onCallAccepted
            { data: CallAcceptedData ->
                operatorOnline.onCallAccepted(data)
            },
            // Colback: onGetStats
            { report: RTCStatsReport? ->
                getRTCStatsReport.onGetStats(report)
            },
            // Colback: onGetStatsDeprecated
            { reports: Array<StatsReport>? ->
                getRTCStatsReport.onGetStatsDeprecated(reports)
            }
        )
    }

    fun isOperatorSessionActive(): Boolean {
        return operatorOnline.isOperatorSessionActive()
    }

    fun setSearchLocationStatus() {
        operatorOnline.setSearchLocationStatus()
        renderCurrentStatus()
    }

    fun renderCurrentStatus() {
        operatorOnline.updateStateFlowStatus()
    }

    fun startOperatorOnlineHelp() {
        Timber.d("voice_call_service startOperatorOnlineHelp()")

        // Uses the overload with true, unlike startOperatorConnecting. If a session is active,
        // nothing is logged or posted.
        if (operatorOnline.isOperatorSessionActive(true)) {
            Timber.d("voice_call_service startOperatorOnlineHelp() isOperatorSessionActive == true, return")
            return
        }

        AccidentLoggerImpl.get().startInteractiveAssistant()

        // Signals the UI to open the session screen; connecting is not started here.
        _startOperatorSessionData.postValue(Any())
    }

    fun startOperatorConnecting(location: Location?) {
        Timber.d("voice_call_service startOperatorConnecting() lat = ${location?.latitude} lng = ${location?.longitude}")

        if (operatorOnline.isOperatorSessionActive()) {
            Timber.d("voice_call_service startOperatorConnecting() isOperatorSessionActive() == true")
            return
        }

        // The events object has to be set before the status change and the session start, so that
        // callbacks from the session reach this ViewModel.
        operatorOnline.setViewModelEvents(viewModelEvents)

        // The location may be null and is passed on as it is.
        operatorOnline.setConnectingStatus(location)
        renderCurrentStatus()

        operatorOnline.startOperatorSession()
    }

    /**
     * Обновляет список сообщений чата
     */
    fun updateMessageList() {
        val messages = ChatMessageProvider.getInstance().getMessageList()
        _textChatMessageList.postValue(messages)
    }

    /**
     * Отправляет сообщение
     */
    fun sendMessage(message: String) {
        // Saves the message locally first to get its id, and refreshes the list so the message
        // shows at once. The socket send runs 350 ms later in viewModelScope. If the ViewModel is
        // cleared within that delay, the send is cancelled and the saved message is never sent.
        val author = AccidentSocketManager.getInstance().getAuthor()
        val newId = ChatMessageProvider.getInstance()
            .saveOutgoingMessageBeforeSend(message, author)

        updateMessageList()
        viewModelScope.launch {
            delay(350L)
            Timber.d("socket_io sendOutgoingMessage()")
            val data = CallChatOutgoingMessageData(newId, message)
            AccidentSocketManager.getInstance().sendChatMessage(data)
        }
    }

    /**
     * Состояние экрана чата
     */
    fun setChatScreenIsActive(value: Boolean) {
        // The local flag is read by the badge callback in initMessageReceivedCallback, and the
        // same value also goes to operatorOnline.
        isChatScreenActive = value
        operatorOnline.setChatScreenActive(isChatScreenActive)
    }

    fun setChatBadgeVisible(isVisible: Boolean) {
        // The badge change is kept in operatorOnline, so it reaches the UI only after
        // renderCurrentStatus.
        operatorOnline.setChatButtonBadge(isVisible)
        renderCurrentStatus()
    }

    /**
     * Отправляет все данные о заявке
     */
    fun sendAllEnteredDataToOperator() {
        operatorOnline.sendFullRequestFormValues()
    }

    fun showError(errorMessage: String?) {
        _errorData.postValue(errorMessage)
    }

    val operatorPanelEvents = object : OperatorPanelEvents {
        override fun onChatButtonClick() {
            _startChatData.postValue(Any())
        }

        // Starts a voice call only in SessionActive status, using the session's stored location
        // converted by Utils. In any other status the click does nothing.
        override fun onVoiceCallButtonClick() {
            val status = operatorOnline.getStatus()

            (status as? OperatorSessionStatus.SessionActive)?.let {
                val location = it.data.location
                _startVoiceCall.postValue(Utils.convertAppLocation(location))
            }
        }

        override fun onEndVoiceCallButtonClick() {
            _stopVoiceCall.postValue(Any())
        }

        override fun onCancelCallButtonClick() {
            _cancelVoiceCall.postValue(Any())
        }
    }

    /**
     * Turns both WebRTC stats formats into data for the UI. The legacy array form also needs to
     * know whether video is enabled, which comes from WebRTCManagerState.
     */
    private val getRTCStatsReport = object : WebRTCStatsReport {
        override fun onGetStatsDeprecated(reports: Array<StatsReport>?) {
            Timber.d("peer_connection_stats onGetStatsDeprecated()")
            val stats: OldStatsData =
                getOldStats(reports, WebRTCManagerState.get().isVideoEnable(), "ARDAMSv0")
            _oldStatsData.postValue(stats)
        }

        override fun onGetStats(report: RTCStatsReport?) {
            Timber.d("peer_connection_stats onGetStats()")
            val stats = getStatsData(report)
            _statsData.postValue(stats)
        }
    }

    /**
     * Exposed for the voice call service. Tick counts are formatted as mm:ss before they reach
     * operatorOnline.
     */
    val voiceCallServiceEvents = object : VoiceCallServiceEvents {
        override fun voiceCallTimerTick(ticks: Long) {
            Timber.d("voiceCallTimerTick ticks = $ticks")
            val timerTime = getTimerTime(ticks)
            operatorOnline.handleVoiceCallTimerTick(timerTime)
        }

        override fun stopWaitQueueOnTimeout() {
            stopOnTimeout()
        }

        override fun onManualStopService() {
            finishForceManual()
        }

        override fun checkPermissions() {
            _checkPermissionsData.postValue(Any())
        }
    }

    /**
     * Handed to operatorOnline in startOperatorConnecting. renderCurrentStatus ignores its status
     * argument and republishes whatever operatorOnline currently holds.
     */
    private val viewModelEvents = object : OperatorOnlineViewModelEvents {

        override fun renderCurrentStatus(status: OperatorSessionStatus<*>) {
            this@OperatorOnlineViewModel.renderCurrentStatus()
        }

        override fun onConnectionError() {
            _connectionErrorData.postValue(Any())
        }

        override fun onAllOperatorOffline() {
            _allOperatorOfflineData.postValue(Any())
        }

        override fun onVoiceCallRejectedByOperator() {
            _voiceCallRejectedByOperator.postValue(Any())
        }

        override fun onVoiceCallFinishedByOperator() {
            _voiceCallFinishedByOperator.postValue(Any())
        }

        override fun onSessionFinishedByOperator() {
            _sessionFinishedByOperator.postValue(Any())
        }

    }

    /**
     * Minutes wrap every hour. For 3725 ticks, 3725 % 3600 = 125, then 125 / 60 = 2, and 3725 % 60
     * = 5, giving "02:05" with the hour dropped. String.format uses the default locale.
     */
    private fun getTimerTime(ticks: Long): String {
        val minutes = ticks % (60 * 60) / 60
        val seconds = ticks % 60
        return String.format("%02d:%02d", minutes, seconds)
    }

    private fun initMessageReceivedCallback() {
        // New messages refresh the chat list. The second callback shows the badge only while the
        // chat screen is not marked active.
        AccidentSocketManager.getInstance().setOnTextChatMessageReceived {
            updateMessageList()
        }

        AccidentSocketManager.getInstance().setOnTextChatMessageReceivedForBadge {
            if (!isChatScreenActive) setChatBadgeVisible(isVisible = true)
        }
    }

    /**
     * A queue timeout only signals the UI; the session status is left unchanged here.
     */
    private fun stopOnTimeout() {
        _operatorTimeoutErrorData.postValue(Any())
    }

    /**
     * Resets the status to default and publishes it before logging the end of the assistant and
     * signalling the UI. Reached from the EventBus event and from the service's manual stop.
     */
    private fun finishForceManual() {
        operatorOnline.setDefaultStatus()
        renderCurrentStatus()
        AccidentLoggerImpl.get().finishInteractiveAssistant()
        _manualServiceFinishWork.postValue(Any())
    }

}
