/*
 * Runs the video call screen, swapping child fragments for waiting, taking a call, the live call,
 * text chat and an inquiry form as LiveData events arrive from a view model built on the WebRTC
 * facade. While the activity is started it binds to VideoCallService. On connection it gives the
 * service the view model's event sink and starts it. The permission check leads to a one-shot
 * location search, whose result starts the call on the service. Every ending path meets in
 * finishWork, which signals the view model, stops the service unless the user already stopped it,
 * and returns an EmergencyCallStateData result to the caller.
 */
package ru.garsalix.android.ui.mvvm.activity

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.activity.viewModels

import com.google.android.material.button.MaterialButton

import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.app.emergency.EmergencyCallState
import ru.garsalix.android.data.app.emergency.EmergencyCallStateData
import ru.garsalix.android.data.app.video_call.enums.WebRTCCallState
import ru.garsalix.android.data.app.video_call.sealed.VideoCallFinishWorkState
import ru.garsalix.android.data.app.video_call.state.WebRTCManagerState
import ru.garsalix.android.data.network.call.webrtc.video.WebRTCVideoCallFacadeImpl
import ru.garsalix.android.data.service.VideoCallService
import ru.garsalix.android.databinding.ActivityVideoCallBinding
import ru.garsalix.android.ui.mvvm.base.BaseKtxActivity
import ru.garsalix.android.ui.mvvm.base.PermissionComponent
import ru.garsalix.android.ui.mvvm.base.PermissionRequest
import ru.garsalix.android.ui.mvvm.fragment.video_call.TakeCallFragment
import ru.garsalix.android.ui.mvvm.fragment.video_call.VideoCallAddInquiryFragment
import ru.garsalix.android.ui.mvvm.fragment.video_call.VideoCallFragment
import ru.garsalix.android.ui.mvvm.fragment.video_call.VideoCallTextChatFragment
import ru.garsalix.android.ui.mvvm.fragment.video_call.VideoCallWaitingFragment
import ru.garsalix.android.ui.mvvm.vm.video_call.VideoCallViewModel
import ru.garsalix.android.ui.mvvm.vm.video_call.VideoCallViewModelFactory
import ru.garsalix.android.utils.extention.createSnackBar
import ru.garsalix.android.utils.location.LocationTracker
import ru.garsalix.android.utils.location.ProviderError
import ru.garsalix.android.utils.location.SearchLocationListener

import timber.log.Timber

class VideoCallActivity : BaseKtxActivity() {
    /**
     * Built on first access in onCreate and used only from the main thread, so the lazy value
     * needs no locking.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityVideoCallBinding.inflate(layoutInflater)
    }

    /**
     * Created when the activity object is constructed; viewModels creates the view model through
     * this factory once and then reuses it across configuration changes.
     */
    private val viewModelFactory = VideoCallViewModelFactory(WebRTCVideoCallFacadeImpl.getInstance())
    private val viewModel: VideoCallViewModel by viewModels { viewModelFactory }

    private val permissionComponent = PermissionComponent()

    private var operatorName = ""
    /**
     * Starts as true and is overwritten from the intent in initParams. With extras present but no
     * take_call key it becomes false, and with no extras at all it stays true.
     */
    var takeCall = true

    private var videoCallService: VideoCallService? = null
    /**
     * True only between onServiceConnected and either onServiceDisconnected or unbinding, so every
     * service call is guarded by it.
     */
    private var isBoundVideoCallService = false
    /**
     * Tracks whether bindService has a pending match. This keeps onStart from binding twice and
     * onStop from calling unbindService on a connection that was never registered.
     */
    private var isVideoCallServiceBindRequested = false

    private var errorAlertDialog: AlertDialog? = null
    private var exitAlertDialog: AlertDialog? = null

    companion object {
        const val EMERGENCY_CALL_RESULT_KEY = "ru.mosreg.mo112.EMERGENCY_CALL_RESULT_KEY"
        private const val OPERATOR_EXTRA_KEY = "ru.mosreg.mo112.OPERATOR_EXTRA_KEY"
        private const val TAKE_CALL = "take_call"

        /**
         * Started for a result, so the caller reads EMERGENCY_CALL_RESULT_KEY from the returned
         * intent.
         */
        fun open(activity: Activity, operatorName: String, requestCode: Int, takeCall: Boolean) {
            val intent = Intent(activity, VideoCallActivity::class.java)
            intent.putExtra(OPERATOR_EXTRA_KEY, operatorName)
            intent.putExtra(TAKE_CALL, takeCall)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    private val videoCallServiceConnection = object : ServiceConnection {
        // The cast expects the service to return a VideoCallBinder. Events are attached before the
        // service is started so its startup events reach the view model. takeCall is already read
        // from the intent here, because binding happens in onStart, after onCreate.
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            Timber.d("webrtc_service onServiceConnected() name = $name")
            videoCallService = (service as VideoCallService.VideoCallBinder).service
            isBoundVideoCallService = true
            videoCallService?.setVideoCallServiceEvents(viewModel.videoCallServiceEvents)
            startVideoCallService(takeCall)
        }

        // Only clears the reference. isVideoCallServiceBindRequested stays set, so onStop still
        // unbinds the connection.
        override fun onServiceDisconnected(name: ComponentName) {
            Timber.d("webrtc_service onServiceDisconnected() name = $name")
            videoCallService = null
            isBoundVideoCallService = false
        }
    }

    private val neededPermissionsRequest = PermissionRequest(
        permissions = setOf(
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        ),
        rationaleMsgId = R.string.text_popup_permission_video_chat_rationale,
        deniedForeverMsgId = R.string.text_popup_permission_video_chat_forever_denied,
    ) {
        // Shows a snackbar on the root view; PermissionComponent decides when this lambda runs.
        binding.root.createSnackBar(getString(R.string.text_popup_permission_video_chat))
    }

    init {
        // Runs while the activity is being constructed, so the component is set up before any
        // lifecycle callback.
        permissionComponent.init(
            activity = this,
            request = neededPermissionsRequest
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        enableFullScreen()
        // Must run before the takeCall branch below, because it loads takeCall from the intent.
        initParams()
        initPermission(binding.root)
        initObservers()
        linkWebRTC()

        if (takeCall) {
            // не уходим в ожидание вовсе
            openTakeCallScreen()
        } else {
            // The waiting path resets the shared call state to DISCONNECTED before the waiting
            // fragment is shown.
            WebRTCManagerState.get().setCallState(WebRTCCallState.DISCONNECTED)
            openVideoCallWaitingScreen()
        }
    }

    private fun openTakeCallScreen() {
        setFragmentChild(TakeCallFragment.getInstance())
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unbind in onStop, so the service stays bound only while the activity is
        // started.
        bindVideoCallService()
    }

    override fun onStop() {
        // Runs before super.onStop, so the service's event sinks are cleared while this activity
        // still owns them.
        unbindVideoCallService()
        super.onStop()
    }

    override fun onResume() {
        // Stores an intent for this activity on every resume so a notification can reopen it;
        // onDestroy clears it.
        saveActivityIntentForNotification()
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        cleanActivityIntentForNotification()
        dismissAlertDialogs()
    }

    override fun onBackPressed() {
        // The action depends on which fragment is in the container: chat goes back to the call,
        // and the other screens ask for confirmation before leaving.
        when (supportFragmentManager.findFragmentById(R.id.fragmentContainer)) {
            is VideoCallTextChatFragment -> {
                // в чате BackPress должен возвращать на предыдущий видеочат
                enableFullScreen()
                openVideoCallScreen()
            }
            is VideoCallAddInquiryFragment -> {
                Timber.d("onBackPressed() createAlertForExit() vc_finish_work")

                exitAlertDialog = createAlertForExit {
                    Timber.d("createAlertForExit() onClick() vc_finish_work")
                    // From the inquiry screen, leaving reports IN_PROGRESS. The manual flag is
                    // false, so finishWork also stops the service.
                    finishWork(EmergencyCallStateData(EmergencyCallState.IN_PROGRESS, null, null), false)
                }.apply { show() }
            }
            else -> {
                exitAlertDialog = createAlertForExit {
                    // The view model handles this exit; any follow-up reaches
                    // handleFinishWorkEvent through finishWorkData.
                    viewModel.finishFromAlert()
                }.apply { show() }
            }
        }
    }

    private fun initParams() {
        val bundle: Bundle? = intent.extras
        if (bundle != null) {
            // A missing name becomes "", and that empty name is still written to the shared state
            // below.
            operatorName = bundle.getString(OPERATOR_EXTRA_KEY) ?: ""
            takeCall = bundle.getBoolean(TAKE_CALL, false)
        }
        WebRTCManagerState.get().setOperatorName(operatorName)
    }

    private fun initPermission(rootView: View) {
        permissionComponent.setRootView(rootView = rootView)
        lifecycle.addObserver(permissionComponent)
    }

    private fun bindVideoCallService() {
        Timber.d("webrtc_service socket_io bindVideoCallService()")
        // Repeated onStart calls bind only once until onStop unbinds.
        if (!isVideoCallServiceBindRequested) {
            Timber.d("webrtc_service socket_io startVideoCallService() isBoundVideoCallService = false bindService start")
            bindService(
                Intent(this, VideoCallService::class.java),
                videoCallServiceConnection,
                Context.BIND_AUTO_CREATE
            )
            isVideoCallServiceBindRequested = true
        }
    }

    private fun unbindVideoCallService() {
        Timber.d("webrtc_service socket_io unbindVideoCallService()")
        Timber.d("restore_state_notification unbindVideoCallService()")
        if (isVideoCallServiceBindRequested) {
            // Detaches both event sinks before unbinding, so the service no longer sends events
            // into this activity's view model.
            videoCallService?.setVideoCallServiceEvents(null)
            videoCallService?.setEmergencyCallEvents(null)
            unbindService(videoCallServiceConnection)
            isVideoCallServiceBindRequested = false
            isBoundVideoCallService = false
        }
    }

    private fun initObservers() {
        // Every screen switch and finish path is driven by these observers. They are bound to this
        // activity's lifecycle, so they deliver only while it is started.
        viewModel.checkPermissionsData.observe(this) { checkPermission() }
        viewModel.openVideoCallScreenData.observe(this) { openVideoCallScreen() }
        viewModel.openVideoCallTextChatScreenData.observe(this) { openVideoCallTextChatScreen() }
        viewModel.errorData.observe(this) { errorMessage -> showWebRTCAlertError(errorMessage) }
        viewModel.finishWorkData.observe(this) { finishWorkState ->
            handleFinishWorkEvent(finishWorkState, false)
        }
        viewModel.emergencyCallStateData.observe(this) { stateData -> onEmergencyCallResult(stateData) }
    }

    private fun linkWebRTC() {
        viewModel.linkWebRTC()
    }

    private fun enableFullScreen() {
        // A colour value of 0 is fully transparent, so content shows under the status bar.
        window.statusBarColor = 0
        // Before Android R this uses the old system UI flags to draw behind the status and
        // navigation bars. From R on, setDecorFitsSystemWindows(false) does the same.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        } else {
            window.setDecorFitsSystemWindows(false)
        }
    }

    private fun openVideoCallWaitingScreen() {
        setFragmentChild(VideoCallWaitingFragment.getInstance())
    }

    private fun openVideoCallScreen() {
        setFragmentChild(VideoCallFragment.getInstance())
    }

    private fun openVideoCallTextChatScreen() {
        setFragmentChild(VideoCallTextChatFragment.getInstance())
    }

    private fun openVideoCallAddInquiryScreen() {
        setFragmentChild(VideoCallAddInquiryFragment.getInstance())
    }

    private fun startVideoCallService(takeCall: Boolean) {
        Timber.d("webrtc_service socket_io startVideoCallService()")
        // Does nothing if the service is not bound yet; onServiceConnected calls this again once
        // binding completes.
        if (isBoundVideoCallService) {
            videoCallService?.startService(takeCall = takeCall)
        }
    }

    private fun checkPermission() {
        // startFindLocation is the callback given to the permission check.
        permissionComponent.check {
            startFindLocation()
        }
    }

    private fun startFindLocation() {
        Timber.d("webrtc_service startFindLocation()")

        Timber.d("LocationTracker startFindLocation()")
        viewModel.showFindLocationMessage()

        Timber.d("LocationTracker run LocationTracker.get().oneSearch")
        // On a fresh fix the call starts with it. On a provider error it falls back to the last
        // known location, which may be null, so startVideoCall takes a nullable location.
        LocationTracker.get().oneSearch(
            context = this,
            listener = object : SearchLocationListener {
                override fun onLocationFound(location: Location) {
                    Timber.d("LocationTracker success, lat = ${location.latitude} lng = ${location.longitude}")
                    startVideoCall(location)
                }

                override fun onProviderError(providerError: ProviderError) {
                    Timber.d("LocationTracker ProviderError = $providerError")
                    val lastKnownLocation = LocationTracker.get().getLastKnownLocation()
                    startVideoCall(lastKnownLocation)
                }
            }
        )
    }

    private fun startVideoCall(location: Location?) {
        Timber.d("webrtc_service startVideoCall()")
        // If the service is not bound, nothing happens. Otherwise the audio manager and the
        // emergency event sink are set up before the call is started.
        if (isBoundVideoCallService) {
            viewModel.showStartVideoCallMessage()

            // следим за микрофоном
            videoCallService?.startAudioManager()
            videoCallService?.setEmergencyCallEvents(viewModel.emergencyCallEvents)
            videoCallService?.startVideoCall(location = location)
        }
    }

    private fun createAlertForExit(
        onFinish: () -> Unit
    ): AlertDialog {
        val layoutInflater = LayoutInflater.from(this)
        val layout: View = layoutInflater.inflate(R.layout.dialog_video_call_exit, null)
        // Both listeners clear exitAlertDialog, so dismissAlertDialogs never touches a dialog that
        // is already closed.
        val alertDialog = AlertDialog.Builder(this)
            .setView(layout)
            .setOnCancelListener { exitAlertDialog = null }
            .setOnDismissListener { exitAlertDialog = null }
            .create()

        alertDialog.apply {
            // A transparent window background lets the shape drawn by the inflated layout show on
            // its own.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        layout.apply {
            val leftButton = findViewById<MaterialButton>(R.id.dialogFirstButton)
            val rightButton = findViewById<TextView>(R.id.dialogSecondButton)

            // The first button dismisses and then runs onFinish; the second button only dismisses.
            leftButton.setOnClickListener {
                alertDialog.dismiss()
                onFinish()
            }
            rightButton.setOnClickListener { alertDialog.dismiss() }
        }

        return alertDialog
    }

    private fun showWebRTCAlertError(errorMessage: String?) {
        // A null or "" message becomes "please try later". The exact text "Socket connection
        // error" becomes "check connection". Any other text is shown as it is.
        val msg = when {
            errorMessage.isNullOrEmpty() -> getString(R.string.common_please_try_later)
            errorMessage == "Socket connection error" -> getString(R.string.common_error_please_check_connection)
            else -> errorMessage
        }
        errorAlertDialog = createAlertError(msg) {
            // The true flag tells handleFinishWorkEvent to dismiss this error dialog before it
            // acts.
            handleFinishWorkEvent(VideoCallFinishWorkState.StopFromErrorAlert(), true)
        }.apply { show() }
    }

    private fun showEmergencyCallAlertError(stateData: EmergencyCallStateData, isManualUserStopService: Boolean) {
        // A null or empty message from the state falls back to the generic "try later" text.
        val msg = when (stateData.errorMessage.isNullOrEmpty()) {
            true -> getString(R.string.common_please_try_later)
            else -> stateData.errorMessage ?: getString(R.string.common_please_try_later)
        }
        errorAlertDialog = createAlertError(msg) {
            // Pressing OK finishes with the same state data and manual flag that caused the error.
            finishWork(stateData, isManualUserStopService)
        }.apply { show() }
    }

    private fun createAlertError(
        errorMessage: String?,
        onButtonClick: () -> Unit
    ): AlertDialog {
        val layoutInflater = LayoutInflater.from(this)
        val layout: View = layoutInflater.inflate(R.layout.dialog_error, null)
        // Not cancelable, so back or an outside tap cannot close it; only the button runs
        // onButtonClick.
        val alertDialog = AlertDialog.Builder(this)
            .setView(layout)
            .setCancelable(false)
            .setOnCancelListener { errorAlertDialog = null }
            .setOnDismissListener { errorAlertDialog = null }
            .create()

        alertDialog.apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        layout.apply {
            findViewById<TextView>(R.id.title_textView).text = getString(R.string.error)
            findViewById<TextView>(R.id.text_textView).text = errorMessage
            findViewById<MaterialButton>(R.id.redButton).apply {
                text = getString(R.string.ok)
                visibility = View.VISIBLE
                setOnClickListener {
                    alertDialog.dismiss()
                    onButtonClick()
                }
            }
        }

        return alertDialog
    }

    /**
     * If the state asks for an emergency call and this is not a take-call session, the inquiry
     * screen is shown and the emergency call starts; its result comes back through
     * emergencyCallStateData. Otherwise the activity finishes with NOT_LAUNCHED. For example, a
     * StopFromErrorAlert that needs an emergency call, with takeCall false, opens the inquiry
     * screen.
     */
    private fun handleFinishWorkEvent(finishWorkState: VideoCallFinishWorkState, isNeedDismissAlert: Boolean) {
        Timber.d(
            "handleFinishWorkEvent() vc_finish_work " +
                    "finishWorkState = $finishWorkState " +
                    "isNeedStartEmergencyCall = ${finishWorkState.isNeedEmergencyCall}"
        )

        if (isNeedDismissAlert) {
            errorAlertDialog?.dismiss()
        }

        if (finishWorkState.isNeedEmergencyCall && !takeCall) {
            openVideoCallAddInquiryScreen()
            emergencyCall()
        } else {
            // ManualStopFromServiceNotification is the only state that counts as a manual stop,
            // and in that case finishWork skips stopService.
            val isManualUserStopService = finishWorkState is VideoCallFinishWorkState.ManualStopFromServiceNotification

            finishWork(
                EmergencyCallStateData(EmergencyCallState.NOT_LAUNCHED, null, null),
                isManualUserStopService
            )
        }
    }

    private fun emergencyCall() {
        // Does nothing if the service is not bound. When bound, the event sink is attached before
        // the emergency call starts, so its result reaches the view model.
        if (isBoundVideoCallService) {
            videoCallService?.setEmergencyCallEvents(viewModel.emergencyCallEvents)
            videoCallService?.startEmergencyCall()
        }
    }

    /**
     * first holds the call state data and second the manual-stop flag. Data with a null state is
     * ignored.
     */
    private fun onEmergencyCallResult(stateData: Pair<EmergencyCallStateData, Boolean>) {
        val emergencyCallState = stateData.first.emergencyCallState ?: return

        when (emergencyCallState) {
            // NOT_LAUNCHED and SUCCESS finish at once. IN_PROGRESS only logs. UNAUTHENTICATED and
            // ERROR show an error dialog, and its OK button finishes with the same data.
            EmergencyCallState.NOT_LAUNCHED -> finishWork(stateData.first, stateData.second)
            EmergencyCallState.IN_PROGRESS -> Timber.d("onEmergencyCallResult() NB! Invalid State, EmergencyCallState = NOT_LAUNCHED")
            EmergencyCallState.SUCCESS -> finishWork(stateData.first, stateData.second)
            EmergencyCallState.UNAUTHENTICATED,
            EmergencyCallState.ERROR -> showEmergencyCallAlertError(stateData.first, stateData.second)
        }
    }

    private fun hideKeyboard() {
        // Any exception from hiding the keyboard is swallowed, so finishWork keeps going.
        try {
            val hideIme = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            if (hideIme != null) {
                hideIme.hideSoftInputFromWindow(getRootView()?.windowToken, 0)
            }
        } catch (ignored: Exception) {
        }
    }

    private fun stopVideoCallService() {
        Timber.d("webrtc_service vc_finish_work stopVideoCallService()")
        // Only asks a bound service to stop; if it is not bound this does nothing.
        if (isBoundVideoCallService) {
            Timber.d("webrtc_service vc_finish_work isBoundVideoCallService = true, run VideoCallService.stopService()")
            videoCallService?.stopService()
        }
    }

    /**
     * The steps run in this order: signal the view model, stop the service unless the user already
     * stopped it, hide the keyboard, then set RESULT_OK with the state data before finish().
     * Unbinding still happens later in onStop.
     */
    private fun finishWork(stateData: EmergencyCallStateData, isManualUserStopService: Boolean) {
        Timber.d("finishWork() vc_finish_work isManualUserStopService = $isManualUserStopService")
        viewModel.activityFinishWorkSignal()
        if (!isManualUserStopService) stopVideoCallService()
        hideKeyboard()
        val intent = Intent()
        intent.putExtra(EMERGENCY_CALL_RESULT_KEY, stateData)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun saveActivityIntentForNotification() {
        // The intent points at this exact class, so a notification can bring this screen back.
        val intent = Intent(this, this.javaClass)
        App.setVideoCallActivityIntent(intent)
    }

    private fun cleanActivityIntentForNotification() {
        App.setVideoCallActivityIntent(null)
    }

    /**
     * Closes and clears both dialogs, so neither outlives the destroyed activity's window.
     */
    private fun dismissAlertDialogs() {
        errorAlertDialog?.dismiss()
        errorAlertDialog = null

        exitAlertDialog?.dismiss()
        exitAlertDialog = null
    }
}
