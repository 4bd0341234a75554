/*
 * Hosts a multi-stage accident registration flow in which the stage LiveData from
 * SimplifiedAccidentViewModel chooses which child fragment is shown. In parallel,
 * OperatorOnlineViewModel drives an online operator session whose calls go through a bound
 * AccidentService. The service is bound in onStart and unbound in onStop; once it connects, it
 * receives the operator view model's voice call events and is started if the shared
 * AccidentProvider says the flow needs it. Operator events arrive as LiveData and become service
 * calls or dialogs, such as session start, voice call start, stop and cancel, connection and
 * timeout errors, and endings by the operator. Accident data and the current stage are saved to
 * preferences when the activity stops, and an intent for this activity is published to App on each
 * resume and cleared on destroy.
 */
package ru.garsalix.android.ui.mvvm.activity

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.os.Bundle
import android.os.IBinder
import android.os.PersistableBundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog

import com.google.android.material.button.MaterialButton

import ru.garsalix.android.App
import ru.garsalix.android.Prefs
import ru.garsalix.android.R
import ru.garsalix.android.data.app.euro_protocol.enums.AccidentFlowState
import ru.garsalix.android.data.app.euro_protocol.enums.AccidentMemberType
import ru.garsalix.android.data.app.euro_protocol.enums.AccidentStage
import ru.garsalix.android.data.app.vehicle.AccidentNavigateCommand
import ru.garsalix.android.data.app.vehicle.AccidentProvider
import ru.garsalix.android.data.app.video_call.base.SingleObserver
import ru.garsalix.android.data.network.call.socket.accident.AccidentOperatorOnline
import ru.garsalix.android.data.network.call.webrtc.accident.WebRTCAccidentFacadeImpl
import ru.garsalix.android.data.service.AccidentService
import ru.garsalix.android.databinding.ActivitySimplifiedAccidentBinding
import ru.garsalix.android.domain.accident.AccidentLoggerImpl
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvvm.base.BaseKtxActivity
import ru.garsalix.android.ui.mvvm.base.PermissionComponent
import ru.garsalix.android.ui.mvvm.base.PermissionRequest
import ru.garsalix.android.ui.mvvm.fragment.accident.AccidentAfterFragment
import ru.garsalix.android.ui.mvvm.fragment.accident.CheckCircumstancesOfAccidentFragment
import ru.garsalix.android.ui.mvvm.fragment.accident.CheckCorrectlyNoticeFragment
import ru.garsalix.android.ui.mvvm.fragment.accident.CheckDriversLicenseFragment
import ru.garsalix.android.ui.mvvm.fragment.accident.CheckImpactLocationFragment
import ru.garsalix.android.ui.mvvm.fragment.accident.CheckSignNoticeFragment
import ru.garsalix.android.ui.mvvm.fragment.accident.CheckVehicleInformationFragment
import ru.garsalix.android.ui.mvvm.fragment.accident.CircumstancesOfAccidentFragment
import ru.garsalix.android.ui.mvvm.fragment.accident.ConfirmCodesAccidentFragment
import ru.garsalix.android.ui.mvvm.fragment.accident.DriversLicenseFragment
import ru.garsalix.android.ui.mvvm.fragment.accident.HtmlFragment
import ru.garsalix.android.ui.mvvm.fragment.accident.ImpactLocationFragment
import ru.garsalix.android.ui.mvvm.fragment.accident.OperatorTextChatFragment
import ru.garsalix.android.ui.mvvm.fragment.accident.PdfAccidentFragment
import ru.garsalix.android.ui.mvvm.fragment.accident.SignFragment
import ru.garsalix.android.ui.mvvm.fragment.accident.SignNoticeFragment
import ru.garsalix.android.ui.mvvm.fragment.accident.VehicleInformationFragment
import ru.garsalix.android.ui.mvvm.vm.euro_protocol.SimplifiedAccidentViewModel
import ru.garsalix.android.ui.mvvm.vm.euro_protocol.operator.OperatorOnlineViewModel
import ru.garsalix.android.ui.mvvm.vm.euro_protocol.operator.OperatorOnlineViewModelFactory
import ru.garsalix.android.utils.Utils
import ru.garsalix.android.utils.extention.createSnackBar
import ru.garsalix.android.utils.location.LocationTracker
import ru.garsalix.android.utils.location.ProviderError
import ru.garsalix.android.utils.location.SearchLocationListener

import timber.log.Timber

class SimplifiedAccidentActivity : BaseKtxActivity() {

    /**
     * Starts as a default command; initArgs replaces it with the EXTRA_COMMAND extra when one is
     * present, and setCurrentStage hands it to the stage view model during onCreate.
     */
    var navigateCommand: AccidentNavigateCommand = AccidentNavigateCommand()

    companion object {

        // Begins a new flow: the logger and the shared AccidentProvider are told a new flow
        // starts, then the activity launches with no extra, so initArgs falls back to a default
        // AccidentNavigateCommand.
        fun startFlow(activity: Activity) {
            Timber.d("startFlow() accident_state start new flow")
            AccidentLoggerImpl.get().startFlow()
            AccidentProvider.getInstance().startNewFlow()
            activity.startActivity(Intent(activity, SimplifiedAccidentActivity::class.java))
        }

        // Reopens the flow at the stage stored in Prefs, marked RECOVERED; if no state is stored,
        // or the stored state has no stage, it resumes at AccidentStage.ONE.
        fun recoveryFlow(activity: Activity) {
            Timber.d("recoveryFlow() accident_state recovery state flow")
            val state = AccidentNavigateCommand(
                AccidentFlowState.RECOVERED,
                Prefs.accidentCurrentState?.accidentStage ?: AccidentStage.ONE)
            val b = Bundle()
            // The key must match the one initArgs reads, or the recovered stage would be lost and
            // the default command used instead.
            b.putParcelable("EXTRA_COMMAND", state)
            val i = Intent(activity, SimplifiedAccidentActivity::class.java)
            i.putExtras(b)
            activity.startActivity(i)
        }
    }

    private val permissionComponent = PermissionComponent()
    /**
     * True only between onServiceConnected and a disconnect or unbind; every service call in this
     * class is guarded by it.
     */
    private var isBoundVoiceCallService = false
    /**
     * Marks that bindService was called and not yet undone, so that binding and unbinding stay
     * paired across onStart and onStop even before the connection callback arrives.
     */
    private var isVoiceCallServiceBindRequested = false
    private var accidentService: AccidentService? = null
    private var exitAccidentDialog: AlertDialog? = null
    private var errorAlertDialog: android.app.AlertDialog? = null

    /**
     * Requests the microphone plus both location permissions; checkPermission runs the location
     * search only through this request's check.
     */
    private val neededPermissionsRequest = PermissionRequest(
        setOf(
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        ),
        R.string.text_popup_permission_operator_help_rationale,
        R.string.text_popup_permission_operator_help_forever_denied,
    ) {
        binding.root.createSnackBar(getString(R.string.text_popup_permission_operator_help))
    }

    /**
     * The factory is given the WebRTC accident facade singleton, which the operator view model is
     * built on.
     */
    private val viewModelFactory =
        OperatorOnlineViewModelFactory(WebRTCAccidentFacadeImpl.getInstance())
    private val operatorOnlineViewModel: OperatorOnlineViewModel by viewModels { viewModelFactory }
    private val simplifiedAccidentViewModel: SimplifiedAccidentViewModel by viewModels()

    /**
     * No synchronization is used because the binding is first touched on the main thread, by
     * setContentView in onCreate.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivitySimplifiedAccidentBinding.inflate(layoutInflater)
    }

    /**
     * Links the bound AccidentService to this activity and its operator view model.
     */
    private val voiceCallServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            Timber.d("voice_call_service onServiceConnected() name = $name")
            // The cast expects the VoiceCallBinder that AccidentService returns; any other binder
            // type would throw here.
            val binder = service as AccidentService.VoiceCallBinder
            accidentService = binder.service
            // The flag is set before startAccidentService runs, because that method only starts
            // the service when it sees the binding as live.
            isBoundVoiceCallService = true
            // Routes the service's voice call events into the operator view model, which turns
            // them into the LiveData observed in initObservers.
            accidentService?.setVoiceCallServiceEvents(operatorOnlineViewModel.voiceCallServiceEvents)
            startAccidentService()
        }

        // Clears only the live-binding state; isVoiceCallServiceBindRequested stays true, so
        // onStop still calls unbindService for the request.
        override fun onServiceDisconnected(name: ComponentName) {
            Timber.d("voice_call_service onServiceDisconnected() name = $name")
            accidentService = null
            isBoundVoiceCallService = false
        }
    }

    init {
        // Runs in the constructor, before onCreate, so the permission component is set up before
        // any lifecycle callback of this activity.
        permissionComponent.init(this, neededPermissionsRequest)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // initArgs must come before setCurrentStage, which consumes navigateCommand; initObservers
        // also runs earlier, so the stage switch is in place when the first stage is set.
        initArgs()
        initPermission(binding.root)
        initObservers()
        initWebRTC()
        // Status updates are subscribed only after linkWebRTC has run.
        operatorOnlineViewModel.subscribeToChangeStatus()
        setCurrentStage()
    }

    override fun onStart() {
        super.onStart()
        bindVoiceCallService()
    }

    override fun onStop() {
        // Unbinding comes first, so that the service's events are detached before the activity
        // stops observing.
        unbindVoiceCallService()
        super.onStop()
        exitAccidentDialog?.dismiss()
        // Both the flow data and the current stage are persisted here; recoveryFlow later reads
        // the stage back from Prefs.
        AccidentProvider.getInstance().saveAccidentDataToPrefs()
        simplifiedAccidentViewModel.saveAccidentStateToPrefs()
    }

    override fun onResume() {
        // Publishes a fresh intent on every resume, which onDestroy clears again.
        saveActivityIntentForNotification()
        super.onResume()
    }

    override fun onBackPressed() {
        Utils.hideSoftKeyboard(this)
        // The current stage decides what Back does.
        when (simplifiedAccidentViewModel.currentStageLV.value) {
            AccidentStage.ONE -> {
                // At the first stage, Back asks for confirmation only when the service is bound
                // and an operator session is active; otherwise the flow is paused and the screen
                // closes at once.
                if (isBoundVoiceCallService && AccidentOperatorOnline.getInstance()
                        .isOperatorSessionActive()
                ) {
                    showDialogQuitWithActiveOperatorSession()
                } else finishOneStep()
            }
            // Leaving the chat returns to whichever stage was open before it, not to the previous
            // stage in the sequence.
            AccidentStage.CHAT_WITH_OPERATOR -> simplifiedAccidentViewModel.returnToPreviousStage()
            // In the final stages, Back only opens a confirmation dialog; confirming it finishes
            // the activity.
            AccidentStage.FINAL_CONFIRM_CODES, AccidentStage.FINAL_RESULT -> showDialogExitAccident()
            else -> simplifiedAccidentViewModel.backStage()
        }
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        Timber.d("onSaveInstanceState() accident_state")
        // Persists the same data as onStop.
        AccidentProvider.getInstance().saveAccidentDataToPrefs()
        simplifiedAccidentViewModel.saveAccidentStateToPrefs()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, App no longer holds an intent that points to this activity.
        cleanActivityIntentForNotification()
        errorAlertDialog?.dismiss()
        errorAlertDialog = null
    }

    private fun initArgs() {
        // A missing extra, as in startFlow, yields a default command.
        navigateCommand = intent.getParcelableExtra("EXTRA_COMMAND")
            ?: AccidentNavigateCommand()
    }

    private fun initPermission(rootView: View) {
        permissionComponent.setRootView(rootView)
        lifecycle.addObserver(permissionComponent)
    }

    private fun initObservers() {
        operatorOnlineViewModel.startOperatorSessionData.observe(this) {
            // Ignored while the service is not connected, because accidentService is null then.
            accidentService?.startOperatorSession()
        }
        operatorOnlineViewModel.startChatData.observe(this) {
            // Setting this stage makes the stage observer open the chat, provided an operator
            // session is active.
            simplifiedAccidentViewModel.setStage(AccidentStage.CHAT_WITH_OPERATOR)
        }
        operatorOnlineViewModel.startVoiceCall.observe(this) { startVoiceCall(it) }
        operatorOnlineViewModel.stopVoiceCall.observe(this) { stopVoiceCall() }
        operatorOnlineViewModel.cancelVoiceCall.observe(this) { cancelVoiceCall() }
        operatorOnlineViewModel.manualServiceFinishWork.observe(this) { manualServiceFinishWork() }
        operatorOnlineViewModel.voiceCallRejectedByOperator.observe(this) { showOperatorVoiceCallRejected() }
        operatorOnlineViewModel.voiceCallFinishedByOperator.observe(this) { showOperatorVoiceCallFinished() }
        operatorOnlineViewModel.sessionFinishedByOperator.observe(this) { showOperatorSessionFinished() }
        operatorOnlineViewModel.checkPermissionsData.observe(this) { checkPermission() }
        operatorOnlineViewModel.connectionErrorData.observe(this) { onConnectionError() }
        operatorOnlineViewModel.operatorTimeoutErrorData.observe(this) { onOperatorTimeoutError() }
        operatorOnlineViewModel.allOperatorOfflineData.observe(this) { onAllOperatorsOfflineError() }
        operatorOnlineViewModel.statsData.observe(this) { }
        operatorOnlineViewModel.oldStatsData.observe(this) { }
        // Any generic WebRTC error ends up in one error dialog, whose text showWebRTCAlertError
        // chooses.
        operatorOnlineViewModel.errorData.observe(this) {
            Timber.d("connectionErrorData.observe() message = $it")
            showWebRTCAlertError(it)
        }

        // isStageConfirmed makes each stage value open its fragment only once: the observer sets
        // it and skips while it is true, so the next stage is handled only after the view model
        // clears it again, and a redelivered value does not reopen the screen.
        simplifiedAccidentViewModel.currentStageLV.observe(this) { stage ->
            if (stage == null || simplifiedAccidentViewModel.isStageConfirmed) return@observe

            simplifiedAccidentViewModel.isStageConfirmed = true
            // Every newly opened screen starts with member ONE; the signing stages pass their own
            // member to SignFragment instead.
            simplifiedAccidentViewModel.currentMemberType = AccidentMemberType.ONE
            when (stage) {
                AccidentStage.ONE -> openVehicleInformation(stage)
                AccidentStage.TWO -> openDriversLicense(stage)
                AccidentStage.THREE -> openCircumstancesOfAccident(stage)
                AccidentStage.FOUR -> openImpactLocationInformation(stage)
                AccidentStage.CHECK_ONE -> openCheckVehicleInformation(stage)
                AccidentStage.CHECK_TWO -> openCheckDriversLicense(stage)
                AccidentStage.CHECK_THREE -> openCheckCircumstancesOfAccident(stage)
                AccidentStage.CHECK_FOUR -> openCheckImpactLocation(stage)
                AccidentStage.CHAT_WITH_OPERATOR -> openOperatorChat()
                AccidentStage.FINAL_HTML -> openHtml()
                AccidentStage.FINAL_CHECK_PDF -> openCheckPdfAccident()
                AccidentStage.FINAL_CHECK_CORRECTLY_NOTICE -> openCheckCorrectlyNotice()
                AccidentStage.FINAL_CHECK_SIGN_NOTICE -> openCheckSignNotice()
                AccidentStage.FINAL_SIGN_NOTICE -> openSignNotice()
                AccidentStage.FINAL_SIGN_ONE -> openSign(AccidentMemberType.ONE)
                AccidentStage.FINAL_SIGN_TWO -> openSign(AccidentMemberType.TWO)
                AccidentStage.FINAL_CONFIRM_CODES -> openConfirmCodesAccident()
                AccidentStage.FINAL_RESULT -> openAccidentAfter()
                else -> {}
            }
        }

        // Stops the service only when it is bound, through stopAccidentService.
        simplifiedAccidentViewModel.stopAccidentServiceLV.observe(this) { stopAccidentService() }
        simplifiedAccidentViewModel.finishSessionOperatorAlertLV.observe(this, SingleObserver({
            showOperatorSessionFinishedByFlowFinished()
        }))
    }

    private fun initWebRTC() {
        // Links the operator view model to the WebRTC facade.
        operatorOnlineViewModel.linkWebRTC()
    }

    private fun setCurrentStage() {
        simplifiedAccidentViewModel.setCurrentStage(navigateCommand)
    }

    private fun openVehicleInformation(accidentStage: AccidentStage) {
        this.setFragmentChild(
            VehicleInformationFragment.getInstance(
                accidentStage
            )
        )
    }

    /**
     * The opening methods for the fill and check stages pass the stage to the fragment's
     * getInstance; some of them first record a logger milestone.
     */
    private fun openDriversLicense(accidentStage: AccidentStage) {
        AccidentLoggerImpl.get().startFillScreen2()
        this.setFragmentChild(DriversLicenseFragment.getInstance(accidentStage))
    }

    private fun openCircumstancesOfAccident(accidentStage: AccidentStage) {
        AccidentLoggerImpl.get().startFillScreen3()
        this.setFragmentChild(CircumstancesOfAccidentFragment.getInstance(accidentStage))
    }

    private fun openImpactLocationInformation(accidentStage: AccidentStage) {
        AccidentLoggerImpl.get().startFillScreen4()
        this.setFragmentChild(ImpactLocationFragment.getInstance(accidentStage))
    }

    private fun openCheckVehicleInformation(accidentStage: AccidentStage) {
        // Starts the logger's form-checking span, which openCheckCorrectlyNotice closes when the
        // notice check opens.
        AccidentLoggerImpl.get().startCheckingForms()
        this.setFragmentChild(CheckVehicleInformationFragment.getInstance(accidentStage))
    }

    private fun openCheckDriversLicense(accidentStage: AccidentStage) {
        this.setFragmentChild(CheckDriversLicenseFragment.getInstance(accidentStage))
    }

    private fun openCheckCircumstancesOfAccident(accidentStage: AccidentStage) {
        this.setFragmentChild(CheckCircumstancesOfAccidentFragment.getInstance(accidentStage))
    }

    private fun openCheckImpactLocation(accidentStage: AccidentStage) {
        this.setFragmentChild(CheckImpactLocationFragment.getInstance(accidentStage))
    }

    private fun openCheckCorrectlyNotice() {
        AccidentLoggerImpl.get().finishCheckingForms()
        this.setFragmentChild(CheckCorrectlyNoticeFragment())
    }

    private fun openCheckSignNotice() {
        this.setFragmentChild(CheckSignNoticeFragment())
    }

    /**
     * Builds the text for the final "go to the help centre" screen from the nearest centre in the
     * stage view model.
     */
    private fun openHtml() {
        val lang = App.getLanguage()

        // If nearestCBDD is null, the title and phone become empty strings and the working-hours
        // paragraph is left out.
        val title = simplifiedAccidentViewModel.nearestCBDD?.title ?: ""
        var workingHours: String? = simplifiedAccidentViewModel.nearestCBDD?.workingHours
        val phone: String? = simplifiedAccidentViewModel.nearestCBDD?.phone ?: ""

        // Логика отображения рабочего времени с локализацией
        workingHours = if (workingHours != null) {
            // Only the exact value "eng" selects English; any other language code gets the Russian
            // text. For example, "9-18" with "eng" becomes an "Opening hours:" paragraph that is
            // placed before the phone-exchange advice.
            if (lang == "eng") {
                "<p><strong>Opening hours:</strong><br/>$workingHours</p>\n"
            } else {
                "<p><strong>Часы работы:</strong><br/>$workingHours</p>\n"
            }
        } else ""

        // Формирование HTML-строки с подстановкой значений
        val html = if (lang == "eng") {
            """<h3>To complete the registration of an accident, you need to proceed on your vehicle to the nearest territorial center for assistance in case of an accident GKU "CBDDMO"</h3>
<p><strong>The address:</strong><br/>$title</p>
$workingHours<p>We recommend exchanging phone numbers with another participant in the accident.</p>
<p>Accident help center hotline</p>
<h3><a href="tel:$phone">$phone</a></h3>
<h3>Draft Saved</h3>"""
        } else {
            """<h3>Для завершения оформления ДТП Вам необходимо на своем т/с проследовать в ближайший территориальный центр помощи при ДТП ГКУ "ЦБДДМО"</h3>
<p><strong>Адрес:</strong><br/>$title</p>
$workingHours<p>Рекомендуем обменяться номерами телефонов с другим участником ДТП.</p>
<p>Телефон горячей линии центра помощи при ДТП</p>
<h3><a href="tel:$phone">$phone</a></h3>
<h3>Черновик сохранен</h3>"""
        }


        val fragment = HtmlFragment()
        val bundle = Bundle().apply {
            // HtmlFragment receives the markup under this argument key.
            putString("html_fragment_content", html)
        }
        fragment.arguments = bundle
        this.setFragmentChild(fragment)
    }

    private fun openSignNotice() {
        // Starts the logger's signing span, which openCheckPdfAccident ends.
        AccidentLoggerImpl.get().startSigning()
        this.setFragmentChild(SignNoticeFragment())
    }

    private fun openSign(accidentMemberType: AccidentMemberType) {
        val fragment = SignFragment()
        val bundle = Bundle().apply {
            // The member is passed as its enum name, for example "TWO" for FINAL_SIGN_TWO.
            putString("accident_member", accidentMemberType.name)
        }
        fragment.arguments = bundle
        this.setFragmentChild(fragment)
    }

    private fun openCheckPdfAccident() {
        AccidentLoggerImpl.get().finishSigning()
        this.setFragmentChild(PdfAccidentFragment())
    }

    private fun openConfirmCodesAccident() {
        AccidentLoggerImpl.get().startConfirmationBySmsCode()
        this.setFragmentChild(ConfirmCodesAccidentFragment())
    }

    private fun openAccidentAfter() {
        this.setFragmentChild(AccidentAfterFragment())
    }

    private fun openOperatorChat() {
        // The chat is opened only with an active operator session; otherwise the flow goes back at
        // once to the stage before the chat.
        if (operatorOnlineViewModel.isOperatorSessionActive()) {
            this.setFragmentChild(OperatorTextChatFragment.getInstance())
        } else simplifiedAccidentViewModel.returnToPreviousStage()
    }

    private fun checkPermission() {
        Timber.d("voice_call_service checkPermission()")
        // The location search, and with it the operator connection, starts only through the
        // permission component's check callback.
        permissionComponent.check { startSearchLocation() }
    }

    private fun showDialogExitAccident() {
        // The dialog is stored so that onStop can dismiss it.
        exitAccidentDialog = AlertDialog.Builder(this)
            .setMessage(resources.getString(R.string.do_you_really_want_to_leave))
            .setPositiveButton(R.string.yes) { _, _ ->
                MainActivity.needCleanFragmentsStack = true
                finish()
            }.setNegativeButton(R.string.no) { _, _ -> exitAccidentDialog?.dismiss() }
            .setCancelable(true).show()
    }

    /**
     * Pauses the flow in the provider, stops the service if it is bound, then falls back to the
     * default Back handling.
     */
    private fun finishOneStep() {
        AccidentProvider.getInstance().pauseFlow()
        stopAccidentService()
        super.onBackPressed()
    }

    private fun showDialogQuitWithActiveOperatorSession() {
        // Reuses exitAccidentDialog, so onStop also dismisses this dialog.
        exitAccidentDialog = AlertDialog.Builder(this)
            .setMessage(resources.getString(R.string.want_to_return_to_the_interactive_assistant))
            .setPositiveButton(R.string.yes) { _, _ -> finishOneStep() }
            .setNegativeButton(R.string.no) { _, _ -> exitAccidentDialog?.dismiss() }
            .setCancelable(true).show()
    }

    private fun startSearchLocation() {
        Timber.d("voice_call_service startFindLocation()")
        // Marks the operator status as searching for location before the one-shot search starts.
        operatorOnlineViewModel.setSearchLocationStatus()
        Timber.d("LocationTracker run LocationTracker.get().oneSearch")
        LocationTracker.get().oneSearch(this, object : SearchLocationListener {
            override fun onLocationFound(location: Location) {
                Timber.d("LocationTracker success, lat = ${location.latitude} lng = ${location.longitude}")
                operatorOnlineViewModel.startOperatorConnecting(location)
            }

            override fun onProviderError(providerError: ProviderError) {
                Timber.d("LocationTracker ProviderError = $providerError")
                // On a provider error, the last known location is used instead, so connecting to
                // the operator goes ahead in both cases.
                val location = LocationTracker.get().getLastKnownLocation()
                operatorOnlineViewModel.startOperatorConnecting(location)
            }
        })
    }

    /**
     * The three error handlers below end the interactive-assistant span, then stop the operator
     * session through the service and show their dialog in its callback; if the service is not
     * bound, no dialog appears.
     */
    private fun onConnectionError() {
        AccidentLoggerImpl.get().finishInteractiveAssistant()
        if (isBoundVoiceCallService) {
            Timber.d("socket_io onConnectionError() run stopOperatorSession()")
            accidentService?.stopOperatorSession { showConnectionError() }
        }

    }

    private fun onAllOperatorsOfflineError() {
        AccidentLoggerImpl.get().finishInteractiveAssistant()
        if (isBoundVoiceCallService) {
            Timber.d("socket_io onAllOperatorsOfflineError() run stopOperatorSession()")
            accidentService?.stopOperatorSession { showAllOperatorsOfflineError() }
        }
    }

    private fun onOperatorTimeoutError() {
        AccidentLoggerImpl.get().finishInteractiveAssistant()
        if (isBoundVoiceCallService) {
            Timber.d("socket_io onOperatorTimeoutError() run stopOperatorSession()")
            accidentService?.stopOperatorSession { showOperatorTimeoutError() }
        }
    }

    private fun showOperatorTimeoutError() {
        // The OK action does nothing beyond closing the dialog; the dialog's dismiss listener then
        // clears errorAlertDialog.
        errorAlertDialog = createAlertError(
            errorMessage = getString(R.string.operator_is_not_responding),
            onButtonClick = {})
        errorAlertDialog?.show()
    }

    private fun showConnectionError() {
        errorAlertDialog = createAlertError(
            errorMessage = getString(R.string.common_error_please_check_connection),
            onButtonClick = {})
        errorAlertDialog?.show()
    }

    private fun showAllOperatorsOfflineError() {
        errorAlertDialog = createAlertError(
            errorMessage = getString(R.string.all_operators_are_offline),
            onButtonClick = {})
        errorAlertDialog?.show()
    }

    private fun showOperatorVoiceCallRejected() {
        errorAlertDialog = createAlertError(
            getString(R.string.attention),
            getString(R.string.the_voice_call_ended_the_operator),
            onButtonClick = {})
        errorAlertDialog?.show()
    }

    /**
     * Shows the same message as a voice call rejected by the operator.
     */
    private fun showOperatorVoiceCallFinished() {
        errorAlertDialog = createAlertError(
            getString(R.string.attention),
            getString(R.string.the_voice_call_ended_the_operator),
            onButtonClick = {})
        errorAlertDialog?.show()
    }

    private fun showOperatorSessionFinished() {
        errorAlertDialog = createAlertError(
            getString(R.string.attention),
            getString(R.string.the_operator_has_ended_the_call),
            onButtonClick = {})
        errorAlertDialog?.show()
    }

    /**
     * Shown when the stage view model reports that the session ended because the flow finished.
     */
    private fun showOperatorSessionFinishedByFlowFinished() {
        errorAlertDialog = createAlertError(
            getString(R.string.attention),
            getString(R.string.you_complete_the_notification_alert),
            onButtonClick = {})
        errorAlertDialog?.show()
    }

    private fun showWebRTCAlertError(errorMessage: String?) {
        // A null or empty message falls back to "please try later"; the exact text "Socket
        // connection error" is replaced by the check-connection string; any other message is shown
        // as it is.
        var message = if (errorMessage.isNullOrEmpty()) {
            getString(R.string.common_please_try_later)
        } else {
            errorMessage
        }
        message = if (errorMessage == "Socket connection error"){
            getString(R.string.common_error_please_check_connection)
        } else {
            message
        }
        errorAlertDialog =
            createAlertError(errorMessage = message, onButtonClick = {})
        errorAlertDialog?.show()
    }

    /**
     * Builds the error dialog from R.layout.dialog_error; it cannot be cancelled, so only the OK
     * button closes it.
     */
    private fun createAlertError(
        title: String = "",
        errorMessage: String,
        onButtonClick: () -> Unit
    ): android.app.AlertDialog {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_error, null)
        val errorDialog = android.app.AlertDialog.Builder(this)
            .setView(dialogView)
            .setCancelable(false)
            .setOnCancelListener { errorAlertDialog = null }
            .setOnDismissListener { errorAlertDialog = null }
            .create()

        dialogView.findViewById<TextView>(R.id.title_textView).text =
            title.ifEmpty { getString(R.string.error) }
        dialogView.findViewById<TextView>(R.id.text_textView).text = errorMessage
        val button = dialogView.findViewById<MaterialButton>(R.id.redButton)
        button.text = getString(R.string.ok)
        button.visibility = View.VISIBLE
        button.setOnClickListener {
            // The dialog is dismissed before the callback runs.
            errorDialog.dismiss()
            onButtonClick()
        }
        // A transparent window background lets the custom layout's own background show.
        errorDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return errorDialog
    }

    private fun saveActivityIntentForNotification() {
        // The intent names only this class and carries no extras, so a launch from it starts
        // without EXTRA_COMMAND.
        val intent = Intent(
            this,
            this.javaClass
        )
        App.setSimplifiedAccidentActivityIntent(intent)
    }

    private fun cleanActivityIntentForNotification() {
        App.setSimplifiedAccidentActivityIntent(null)
    }

    private fun startVoiceCall(location: Location?) {
        Timber.d("voice_call_service startVoiceCall()")
        // Voice call requests are dropped while the service is not bound.
        if (isBoundVoiceCallService) {
            accidentService?.startVoiceCall(location)
        }
    }

    private fun stopVoiceCall() {
        Timber.d("voice_call_service stopVoiceCall()")
        if (isBoundVoiceCallService) {
            Timber.d("voice_call_service isBoundVoiceCallService = true, run stopVoiceCall()")
            accidentService?.stopVoiceCall()
        }
    }

    private fun cancelVoiceCall() {
        // Cancelling a call also closes the logger's interactive-assistant span, then asks the
        // service to finish the operator call.
        AccidentLoggerImpl.get().finishInteractiveAssistant()
        if (isBoundVoiceCallService) {
            Timber.d("voice_call_service isBoundVoiceCallService = true, run stopVoiceCall()")
            accidentService?.finishOperatorCall()
        }
    }

    private fun startAccidentService() {
        Timber.d("voice_call_service accident_state startVoiceCallService()")
        val isRequiredStartService = AccidentProvider.getInstance().isFlowRequiredStartService
        // Both conditions are needed: the service must be bound, and the provider's current flow
        // must require the service.
        if (isBoundVoiceCallService && isRequiredStartService) {
            accidentService?.startService()
        }
    }

    private fun stopAccidentService() {
        Timber.d("voice_call_service accident_state stopVoiceCallService()")
        if (isBoundVoiceCallService) {
            Timber.d("voice_call_service accident_state isBoundVoiceCallService = true, run stopService()")
            accidentService?.stopService()
        }
    }

    private fun bindVoiceCallService() {
        Timber.d("voice_call_service bindVoiceCallService()")
        // Skips binding while a binding is already requested. It is called from every onStart
        // and paired with the unbind in onStop.
        if (!isVoiceCallServiceBindRequested) {
            Timber.d("voice_call_service isBoundVoiceCallService = false, bindService start")
            bindService(
                Intent(this, AccidentService::class.java),
                voiceCallServiceConnection,
                BIND_AUTO_CREATE
            )
            // The flag is set as soon as the bind is requested; isBoundVoiceCallService becomes
            // true only later, in onServiceConnected.
            isVoiceCallServiceBindRequested = true
        }
    }

    private fun unbindVoiceCallService() {
        Timber.d("voice_call_service unbindVoiceCallService()")
        if (isVoiceCallServiceBindRequested) {
            // The events are detached before unbinding, so the service stops feeding this
            // activity's operator view model.
            accidentService?.setVoiceCallServiceEvents(null)
            unbindService(voiceCallServiceConnection)
            isVoiceCallServiceBindRequested = false
            // Cleared here because the system does not call onServiceDisconnected for a deliberate
            // unbind.
            isBoundVoiceCallService = false
        }
    }

    /**
     * Pauses the flow and closes the activity without stopping the service or setting
     * MainActivity's clean-stack flag.
     */
    private fun manualServiceFinishWork() {
        AccidentProvider.getInstance().pauseFlow()
        finish()
    }


}
