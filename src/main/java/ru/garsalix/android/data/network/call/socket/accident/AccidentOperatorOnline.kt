/*
 * Keeps one shared record of a session with an online accident operator and moves it along as
 * socket events arrive. Callers first set a SearchLocation or Connecting status, then call
 * startOperatorSession, which gives AccidentSocketManager a form-values source and an event
 * listener built here. Those events move the status through SocketConnectionEstablished,
 * WaitingInQueue, SessionActive and the voice-call statuses, or end it with SessionEnded,
 * ConnectionError or AllOperatorsOfflineError. Each status change is copied into
 * operatorSessionStateFlow, and some changes also notify the registered view model or service
 * listener. Outgoing requests and form sections are passed straight on to the socket manager and
 * AccidentOperatorSendInfo.
 */
package ru.garsalix.android.data.network.call.socket.accident

import android.location.Location

import kotlin.Pair
import kotlin.jvm.JvmStatic

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.app.euro_protocol.socket.FormValuesRequest
import ru.garsalix.android.data.app.euro_protocol.socket.GetFormValuesRequest
import ru.garsalix.android.data.app.euro_protocol.state.OperatorSessionState
import ru.garsalix.android.data.app.euro_protocol.state.OperatorSessionStatus
import ru.garsalix.android.data.app.euro_protocol.type.AccidentFiledType
import ru.garsalix.android.data.app.vehicle.AccidentProvider
import ru.garsalix.android.data.app.video_call.state.WebRTCManagerState
import ru.garsalix.android.data.app.video_call.webrtc.signaling.CallAcceptedData
import ru.garsalix.android.data.app.video_call.webrtc.signaling.CallResponseData
import ru.garsalix.android.data.app.video_call.webrtc.signaling.CallVoiceAcceptedData
import ru.garsalix.android.data.realm.ProfileRepository
import ru.garsalix.android.ui.mvvm.vm.euro_protocol.operator.OperatorOnlineViewModelEvents
import ru.garsalix.android.utils.Utils

import timber.log.Timber

class AccidentOperatorOnline private constructor() {

    companion object {

        /**
         * Created eagerly with the class, so instance and getInstance() always return the same
         * object, and every caller shares one session status.
         */
        @JvmField val instance = AccidentOperatorOnline()

        @JvmStatic
        fun getInstance(): AccidentOperatorOnline {
            return instance
        }

    }

    /**
     * Both listeners are nullable and set from outside; until they are set, the notifications
     * below are skipped through the safe calls.
     */
    private var serviceEvents: OperatorOnlineServiceEvents? = null
    private var viewModelEvents: OperatorOnlineViewModelEvents? = null

    private val socketManager = AccidentSocketManager.instance
    private val operatorSendInfo = AccidentOperatorSendInfo.instance

    private var operatorSessionStatus: OperatorSessionStatus<*> = OperatorSessionStatus.NotInitialized
    private val _operatorSessionStateFlow = MutableStateFlow<OperatorSessionStatus<Any>>(OperatorSessionStatus.NotInitialized)
    val operatorSessionStateFlow = _operatorSessionStateFlow.asStateFlow()

    /**
     * The getter runs on each access, so every send takes the form values AccidentProvider holds
     * at that moment instead of a snapshot taken at construction.
     */
    private val getFormValuesRequest = object : GetFormValuesRequest {

        override val request: FormValuesRequest
            get() = AccidentProvider.getInstance().getFormValuesRequest()

    }

    @Synchronized
    fun getStatus(): OperatorSessionStatus<Any> {
        // The stored status is declared with a star projection, so it is cast to the Any-typed
        // form that callers expect.
        return operatorSessionStatus as OperatorSessionStatus<Any>
    }

    /**
     * Only the connecting, queued and in-session statuses count as active. SearchLocation depends
     * on the flag: for example, isOperatorSessionActive(true) during SearchLocation returns true,
     * while the default false returns false.
     */
    @Synchronized
    fun isOperatorSessionActive(isCheckStatusSearchLocation: Boolean = false): Boolean {

        return when (operatorSessionStatus) {

            is OperatorSessionStatus.NotInitialized -> false

            is OperatorSessionStatus.ConnectionError -> false

            is OperatorSessionStatus.AllOperatorsOfflineError -> false

            is OperatorSessionStatus.SessionEnded -> false

            is OperatorSessionStatus.Connecting -> true

            is OperatorSessionStatus.SearchLocation -> isCheckStatusSearchLocation

            is OperatorSessionStatus.SocketConnectionEstablished -> true

            is OperatorSessionStatus.WaitingInQueue -> true

            is OperatorSessionStatus.SessionActive -> true

            is OperatorSessionStatus.VoiceCallDialing -> true

            is OperatorSessionStatus.VoiceCallInProcess -> true

        }

    }

    /**
     * Publishes copy() of the current status instead of the status itself. The handlers below
     * change the state object in place and reassign the same status, and StateFlow drops a value
     * equal to the one it already holds.
     */
    fun updateStateFlowStatus() {
        _operatorSessionStateFlow.value = operatorSessionStatus.copy()
    }

    @Synchronized
    fun setDefaultStatus() {
        operatorSessionStatus = OperatorSessionStatus.NotInitialized
        updateStateFlowStatus()
    }

    @Synchronized
    fun setSearchLocationStatus() {
        operatorSessionStatus = OperatorSessionStatus.SearchLocation
        updateStateFlowStatus()
    }

    /**
     * Stores the converted location in a new state. startOperatorSession later reads it back, so
     * this must be called before starting the socket.
     */
    @Synchronized
    fun setConnectingStatus(location: Location?) {

        val state = OperatorSessionState()
        state.location = Utils.convertLocation(location)

        operatorSessionStatus = OperatorSessionStatus.Connecting(state)
        updateStateFlowStatus()

    }

    @Synchronized
    fun setAllOperatorsOfflineError() {
        operatorSessionStatus = OperatorSessionStatus.AllOperatorsOfflineError
        updateStateFlowStatus()
    }

    /**
     * Only works from SessionActive and keeps the same state object; from any other status the
     * call does nothing.
     */
    @Synchronized
    fun setVoiceCallDialingStatus() {
        (operatorSessionStatus as? OperatorSessionStatus.SessionActive)
            ?.let {
                operatorSessionStatus = OperatorSessionStatus.VoiceCallDialing(it.data)
                updateStateFlowStatus()
            }
    }

    /**
     * Builds the SessionActive status that the operator-online, voice-rejected and voice-finished
     * events lead back to.
     */
    @Synchronized
    fun setSessionActiveStatus(data: CallAcceptedData?) {

        // With no socket connection the status is left as it was. Callers that render afterwards
        // then show the previous status.
        if (!socketManager.isConnected()) return

        val sessionStatus = operatorSessionStatus

        // Starts from a fresh state, so coming from NotInitialized or an ended status loses the
        // stored location and queue data. From any ongoing status, that status's state is carried
        // over.
        var state = OperatorSessionState()

        if (sessionStatus is OperatorSessionStatus.Connecting) {
            state = sessionStatus.data
        }

        if (sessionStatus is OperatorSessionStatus.SocketConnectionEstablished) {
            state = sessionStatus.data
        }

        if (sessionStatus is OperatorSessionStatus.WaitingInQueue) {
            state = sessionStatus.data
        }

        if (sessionStatus is OperatorSessionStatus.VoiceCallDialing) {
            state = sessionStatus.data
        }

        if (sessionStatus is OperatorSessionStatus.SessionActive) {
            state = sessionStatus.data
        }

        if (sessionStatus is OperatorSessionStatus.VoiceCallInProcess) {
            state = sessionStatus.data
            // Leaving a voice call resets its timer text, so a later call starts from zero.
            state.voiceCallTimeDesc = "00:00"
        }

        // Operator details come, in order, from the argument, then from WebRTCManagerState, then
        // from an all-empty CallAcceptedData. The rejected and finished handlers pass null, so
        // they rely on the second and third sources.
        val callAcceptedData = data
            ?: (WebRTCManagerState.get()?.getCallAcceptedData()
                ?: CallAcceptedData("", "", "", ""))

        val defaultOperatorName = App.getContext().resources
            .getString(R.string.operator)

        state.operatorAvatarUrl =
            if (callAcceptedData.operatorAvatarUrl.isNullOrEmpty())
                ""
            else
                callAcceptedData.operatorAvatarUrl

        // A null or empty name falls back to the localized R.string.operator text; a missing
        // avatar URL is stored as an empty string.
        state.operatorName =
            if (callAcceptedData.operatorName.isNullOrEmpty())
                defaultOperatorName
            else
                callAcceptedData.operatorName

        operatorSessionStatus = OperatorSessionStatus.SessionActive(state)
        updateStateFlowStatus()

    }

    /**
     * Only moves on from VoiceCallDialing and resets the timer text before the first tick; from
     * any other status nothing happens.
     */
    @Synchronized
    fun setVoiceCallInProcessStatus() {
        (operatorSessionStatus as? OperatorSessionStatus.VoiceCallDialing)
            ?.let {
                it.data.voiceCallTimeDesc = "00:00"
                operatorSessionStatus = OperatorSessionStatus.VoiceCallInProcess(it.data)
                updateStateFlowStatus()
            }
    }

    /**
     * Updates the flag only in the three in-session statuses and returns after the first match; in
     * all other statuses the value is dropped.
     */
    @Synchronized
    fun setChatScreenActive(isActive: Boolean) {

        val sessionStatus = operatorSessionStatus

        if (sessionStatus is OperatorSessionStatus.SessionActive) {
            sessionStatus.data.isChatScreenActive = isActive
            operatorSessionStatus = sessionStatus
            updateStateFlowStatus()
            return
        }

        if (sessionStatus is OperatorSessionStatus.VoiceCallInProcess) {
            sessionStatus.data.isChatScreenActive = isActive
            operatorSessionStatus = sessionStatus
            updateStateFlowStatus()
            return
        }

        if (sessionStatus is OperatorSessionStatus.VoiceCallDialing) {
            sessionStatus.data.isChatScreenActive = isActive
            operatorSessionStatus = sessionStatus
            updateStateFlowStatus()
            return
        }

    }

    /**
     * A status matches at most one of the three type checks, so at most one update is published
     * per call, even without early returns.
     */
    @Synchronized
    fun setChatButtonBadge(isVisible: Boolean) {

        Timber.d("voice_call_service setChatButtonBadge()")

        val sessionStatus = operatorSessionStatus

        if (sessionStatus is OperatorSessionStatus.SessionActive) {
            sessionStatus.data.isVisibleChatBadge = isVisible
            operatorSessionStatus = sessionStatus
            updateStateFlowStatus()
        }

        if (sessionStatus is OperatorSessionStatus.VoiceCallDialing) {
            sessionStatus.data.isVisibleChatBadge = isVisible
            operatorSessionStatus = sessionStatus
            updateStateFlowStatus()
        }

        if (sessionStatus is OperatorSessionStatus.VoiceCallInProcess) {
            sessionStatus.data.isVisibleChatBadge = isVisible
            operatorSessionStatus = sessionStatus
            updateStateFlowStatus()
        }

    }

    fun setViewModelEvents(events: OperatorOnlineViewModelEvents) {
        viewModelEvents = events
    }

    fun setServiceEvents(events: OperatorOnlineServiceEvents) {
        serviceEvents = events
    }

    /**
     * Only starts from Connecting, because the socket needs the location stored by
     * setConnectingStatus; from any other status the call returns silently.
     */
    fun startOperatorSession() {

        Timber.d("voice_call_service startOperatorSession()")

        val sessionStatus = operatorSessionStatus

        if (sessionStatus !is OperatorSessionStatus.Connecting) {
            return
        }

        val location = Utils.convertAppLocation(sessionStatus.data.location)

        // The form-values source is registered before start, so the socket manager already has it
        // when it opens the connection.
        socketManager.setListenerFullFormValuesRequest(getFormValuesRequest)

        startAccidentSocketManager(location, getSocketConnectionEvents())

    }

    @Synchronized
    fun checkCallResponseData(data: CallResponseData) {
        socketManager.checkCallResponseData(data)
    }

    @Synchronized
    fun onCallAccepted(data: CallAcceptedData) {
        socketManager.onCallAccepted(data)
    }

    private fun getSocketConnectionEvents(): SocketConnectionEvents {

        return object : SocketConnectionEvents {

            override fun onConnect() {

                Timber.d("voice_call_service onConnect()")

                val sessionStatus = operatorSessionStatus

                // Only Connecting moves to SocketConnectionEstablished, but the service is told
                // the socket is open in every case.
                if (sessionStatus is OperatorSessionStatus.Connecting) {
                    operatorSessionStatus = OperatorSessionStatus.SocketConnectionEstablished(sessionStatus.data)
                    updateStateFlowStatus()
                }

                serviceEvents?.onSocketConnectionOpen()

            }

            /**
             * A disconnect ends the session from any status and notifies no listener.
             */
            override fun onDisconnect() {

                Timber.d("voice_call_service onDisconnect()")

                operatorSessionStatus = OperatorSessionStatus.SessionEnded
                updateStateFlowStatus()

            }

            override fun onConnectionError() {

                Timber.d("voice_call_service onConnectionError()")

                operatorSessionStatus = OperatorSessionStatus.ConnectionError
                updateStateFlowStatus()

                viewModelEvents?.onConnectionError()

            }

            override fun onAllOperatorOffline() {

                Timber.d("voice_call_service onAllOperatorOffline()")

                // The offline status is set before the view model renders, so renderCurrentStatus
                // receives AllOperatorsOfflineError.
                setAllOperatorsOfflineError()

                viewModelEvents?.onAllOperatorOffline()
                viewModelEvents?.renderCurrentStatus(operatorSessionStatus)

            }

            override fun onWaitingQueue(position: Int) {

                Timber.d("voice_call_service onWaitingQueue()")

                val sessionStatus = operatorSessionStatus

                // Queue updates only apply right after connecting. Once the status is
                // WaitingInQueue, later position and time changes come only through
                // handleWaitingInQueueTimerTick.
                if (sessionStatus is OperatorSessionStatus.SocketConnectionEstablished) {
                    sessionStatus.data.queuePosition = position
                    operatorSessionStatus =
                        OperatorSessionStatus.WaitingInQueue(sessionStatus.data)
                    updateStateFlowStatus()
                }

            }

            override fun onOperatorOnline(data: CallAcceptedData) {

                Timber.d("voice_call_service onOperatorOnline()")

                // The view model renders whatever status results, which stays the previous one if
                // the socket was no longer connected.
                setSessionActiveStatus(data)
                viewModelEvents?.renderCurrentStatus(operatorSessionStatus)

            }

            /**
             * Only logged; the move into VoiceCallInProcess happens through
             * setVoiceCallInProcessStatus.
             */
            override fun onVoiceCallAccepted(data: CallVoiceAcceptedData) {
                Timber.d("voice_call_service onVoiceCallAccepted()")
            }

            override fun onVoiceCallRejected() {

                Timber.d("voice_call_service onVoiceCallRejected()")

                // With null data, the operator name and avatar are taken from WebRTCManagerState
                // or fall back to the defaults.
                setSessionActiveStatus(null)

                viewModelEvents?.renderCurrentStatus(operatorSessionStatus)
                viewModelEvents?.onVoiceCallRejectedByOperator()

            }

            override fun onVoiceCallFinished() {

                Timber.d("voice_call_service onVoiceCallFinished()")

                setSessionActiveStatus(null)

                viewModelEvents?.renderCurrentStatus(operatorSessionStatus)
                viewModelEvents?.onVoiceCallFinishedByOperator()

            }

            override fun onCallFinished() {

                Timber.d("voice_call_service onCallFinished()")

                // Unlike onDisconnect, this path also tells the view model that the operator ended
                // the session.
                operatorSessionStatus = OperatorSessionStatus.SessionEnded
                updateStateFlowStatus()

                viewModelEvents?.onSessionFinishedByOperator()

            }

        }

    }

    /**
     * Events are registered before start, so callbacks fired during connection already reach this
     * listener.
     */
    private fun startAccidentSocketManager(location: Location?, events: SocketConnectionEvents) {

        Timber.d("voice_call_service startAccidentSocketManager()")

        socketManager.setSocketConnectionEvents(events)

        val (name, phone) = getUserNameAndPhone()
        socketManager.start(location, name, phone)

    }

    /**
     * Leaves the session status unchanged; callers reset it separately, for example with
     * setDefaultStatus.
     */
    fun stopAccidentSocketManager() {

        Timber.d("socket_io stopAccidentSocketManager()")

        // An empty lambda replaces the service listeners before stopping, so callbacks fired
        // during shutdown reach no service.
        socketManager.setServiceListeners { }
        socketManager.stop()

    }

    fun sendCallVoiceRequest() {
        socketManager.sendCallVoiceRequest()
    }

    fun sendCallVoiceFinish() {
        socketManager.sendCallVoiceFinish()
    }

    /**
     * Reads the form values fresh through the getter at the time of the call.
     */
    fun sendFullRequestFormValues() {
        socketManager.sendFullRequestFormValues(getFormValuesRequest.request)
    }

    fun sendAccidentInfoToOperator(accidentInfo: AccidentFiledType.AccidentInfo) {
        operatorSendInfo.sendAccidentInfoToOperator(accidentInfo)
    }

    fun sendLicenseInfoToOperator(licenseInfo: AccidentFiledType.LicenseInfo) {
        operatorSendInfo.sendLicenseInfoToOperator(licenseInfo)
    }

    fun sendVehicleInfoToOperator(vehicleInfo: AccidentFiledType.VehicleInfo) {
        operatorSendInfo.sendVehicleInfoToOperator(vehicleInfo)
    }

    /**
     * The tick text is stored as given and only applied while waiting in the queue; at any other
     * time it is ignored.
     */
    @Synchronized
    fun handleWaitingInQueueTimerTick(time: String) {

        val sessionState = operatorSessionStatus

        if (sessionState is OperatorSessionStatus.WaitingInQueue) {
            sessionState.data.queueWaitingTimeDesc = time
            operatorSessionStatus = sessionState
            updateStateFlowStatus()
        }

    }

    /**
     * Same pattern for the call timer, applied only in VoiceCallInProcess.
     */
    @Synchronized
    fun handleVoiceCallTimerTick(time: String) {

        val sessionState = operatorSessionStatus

        if (sessionState is OperatorSessionStatus.VoiceCallInProcess) {
            sessionState.data.voiceCallTimeDesc = time
            operatorSessionStatus = sessionState
            updateStateFlowStatus()
        }

    }

    private fun getUserNameAndPhone(): Pair<String, String> {

        val user = ProfileRepository().user
        val name: String = user.getFullNameClean()
        // A "+7" prefix is added to the stored phone; when the phone is missing, the result is
        // just "+7".
        val phone: String = "+7" + (user?.phone ?: "")

        return Pair(name, phone)

    }

}
