/*
 * Hosts the app's screens in one activity: four bottom-bar tabs, plus a 112 button that slides an
 * emergency panel over them. Screens are shown through setFragment and setFragmentChild, and
 * userButtonClicked tracks the selected tab. A bound location-updates service is tied to
 * onStart/onStop, and a take-call service that is restarted and bound is tied to onResume/onPause;
 * the take-call service gets a callback that opens the video-call activity, whose result returns
 * through onActivityResult. Before recreation, onSaveInstanceState writes string flags keyed to
 * the current fragment, and initNavigate replays them onto the restored tab, while openPushMessage
 * routes a push intent by its target_fragment extra. Placing a 112 call registers EndCallListener,
 * which compares the network service state before and after the call and hands an out-of-service
 * result to the presenter.
 */
package ru.garsalix.android.ui.mvp.main

import android.Manifest
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.AlertDialog
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.provider.Settings
import android.telephony.PhoneStateListener
import android.telephony.ServiceState
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import moxy.presenter.InjectPresenter

import ru.garsalix.android.R
import ru.garsalix.android.data.app.emergency.EmergencyCallState
import ru.garsalix.android.data.app.emergency.EmergencyCallStateData
import ru.garsalix.android.data.app.euro_protocol.enums.AccidentFlowState
import ru.garsalix.android.data.app.vehicle.AccidentProvider
import ru.garsalix.android.data.network.chat.ChatWebSocketManager
import ru.garsalix.android.data.realm.ProfileRepository
import ru.garsalix.android.data.service.LocationUpdatesService
import ru.garsalix.android.data.service.PlaySosSoundConstants
import ru.garsalix.android.data.service.PlaySosSoundService
import ru.garsalix.android.data.service.TakeCallService
import ru.garsalix.android.databinding.ActivityMainBinding
import ru.garsalix.android.domain.accident.EsiaLoggerImpl
import ru.garsalix.android.domain.accident.VideoCallLoggerImpl
import ru.garsalix.android.domain.cache.PushCache
import ru.garsalix.android.domain.cache.RateDialogCache
import ru.garsalix.android.domain.cache.alarm.FindMeSosAlarmState
import ru.garsalix.android.domain.cache.event.NewEventState
import ru.garsalix.android.domain.cache.inquiry.InquiryRegisteredState
import ru.garsalix.android.domain.cache.state.AppState
import ru.garsalix.android.domain.cache.state.DoctorCallFlow
import ru.garsalix.android.domain.cache.state.DoctorCallFlowData
import ru.garsalix.android.domain.cache.tracking.TrackingStateInfo
import ru.garsalix.android.domain.cache.tracking.TrackingStatesCache
import ru.garsalix.android.domain.model.realm.Event
import ru.garsalix.android.domain.model.realm.FailedPhoneCallInfo
import ru.garsalix.android.domain.model.realm.Vehicle
import ru.garsalix.android.domain.model.response.AssociatedContact
import ru.garsalix.android.ui.mvp.base.BaseActivity
import ru.garsalix.android.ui.mvp.chat.ChatFragment
import ru.garsalix.android.ui.mvp.contacts.AssociatedContactsFragment
import ru.garsalix.android.ui.mvp.contacts.location.AssociatedContactLocationFragment
import ru.garsalix.android.ui.mvp.contacts.points.AddMonitoringPointFragment.Companion.LOCATION_DIALOG_REQUEST_CODE
import ru.garsalix.android.ui.mvp.emergency.EmergencyFragment
import ru.garsalix.android.ui.mvp.emergency.alarm.FindMeAlarmFragment
import ru.garsalix.android.ui.mvp.emergency.event.NewEventFragment
import ru.garsalix.android.ui.mvp.emergency.inquiry.InquiryRegisteredFragment
import ru.garsalix.android.ui.mvp.home.HomeScreenFragment
import ru.garsalix.android.ui.mvp.home.eventDetail.EventDetailFragment
import ru.garsalix.android.ui.mvp.profile.ProfileFragment
import ru.garsalix.android.ui.mvp.profile.vehicle.parking.VehicleParkingFineFragment
import ru.garsalix.android.ui.mvp.references.ReferenceInformationFragment
import ru.garsalix.android.ui.mvp.references.articles.ArticlesFragment
import ru.garsalix.android.ui.mvp.references.articles.fullArticleList.FullArticleListFragment
import ru.garsalix.android.ui.mvp.references.places.PlacesFragment
import ru.garsalix.android.ui.mvp.tracking.base.enter.BaseEnterPhoneFragment
import ru.garsalix.android.ui.mvp.tracking.base.rate.BaseRateCallFragment
import ru.garsalix.android.ui.mvp.tracking.cars.ambulance.AmbulanceAutoPathFragment
import ru.garsalix.android.ui.mvp.tracking.cars.ambulance.AmbulanceEnterPhoneFragment
import ru.garsalix.android.ui.mvp.tracking.cars.fire.FireAutoPathFragment
import ru.garsalix.android.ui.mvp.tracking.cars.fire.FireEnterPhoneFragment
import ru.garsalix.android.ui.mvp.tracking.cars.gas.GasAutoPathFragment
import ru.garsalix.android.ui.mvp.tracking.cars.gas.GasEnterPhoneFragment
import ru.garsalix.android.ui.mvp.tracking.cars.mes.MesEnterPhoneFragment
import ru.garsalix.android.ui.mvp.tracking.choose.ChooseServiceFragment
import ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallAddFragment
import ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallCheckFragment
import ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallSelectLpuFragment
import ru.garsalix.android.ui.mvp.tracking.doctor.auth.DoctorCallGetTokenFragment
import ru.garsalix.android.ui.mvp.tracking.doctor.cards.DoctorCallCardsFragment
import ru.garsalix.android.ui.mvvm.activity.SimplifiedAccidentActivity
import ru.garsalix.android.ui.mvvm.activity.VideoCallActivity
import ru.garsalix.android.ui.mvvm.fragment.accident.HtmlFragment
import ru.garsalix.android.ui.mvvm.fragment.accident.assistance.InteractiveAssistantAfterFragment
import ru.garsalix.android.ui.mvvm.fragment.esia.ESIAScreenManager
import ru.garsalix.android.ui.mvvm.fragment.notice.MyNoticesFragment
import ru.garsalix.android.ui.mvvm.fragment.tasks.TaskDetailFragment
import ru.garsalix.android.ui.mvvm.fragment.video_call.VideoCallDisclaimerFragment
import ru.garsalix.android.ui.mvvm.fragment.video_call.VideoCallRegisteredFragment
import ru.garsalix.android.utils.Dialogs
import ru.garsalix.android.utils.RateUtils
import ru.garsalix.android.utils.Utils
import ru.garsalix.android.utils.auth.AuthManagerImpl
import ru.garsalix.android.utils.extention.createServicePending
import ru.garsalix.android.utils.location.LocationTracker
import ru.garsalix.android.utils.location.ProviderError
import ru.garsalix.android.utils.location.SearchLocationListener
import ru.garsalix.android.utils.metrics.AppAnalyticsHelper
import ru.garsalix.android.utils.permission.PermissionController
import ru.garsalix.android.utils.permission.PermissionMode
import ru.garsalix.android.utils.permission.PermissionRequest

import timber.log.Timber

/**
 * Implements MainActivityView for the injected presenter; public members outside that interface,
 * such as navigateTo, closeEmergencyPanel and startCallTo112, can be called by anything holding
 * the activity.
 */
class MainActivity : BaseActivity(), MainActivityView {

    /**
     * Assigned in onCreate before any other setup; getRootView checks isInitialized so a call made
     * before the inflate falls back to the base implementation.
     */
    lateinit var binding: ActivityMainBinding
    /**
     * One of the four *_BUTTON constants for the highlighted tab. It is written by navigateTo and
     * the push routes, saved under USER_BUTTON_CLICKED, and read back by initNavigate to reopen
     * the same tab after recreation.
     */
    private var userButtonClicked = HOME_BUTTON
    /**
     * Icons are loaded once by initImages. open/closeEmergencyPanel swap the two 112 images, and
     * drawMenuIcons picks the plain or red variant of each pair, with the map pair used for the
     * contacts button.
     */
    private var button112Drawable: Drawable? = null
    private var button112CancelDrawable: Drawable? = null
    private var home: Drawable? = null
    private var homeRed: Drawable? = null
    private var service: Drawable? = null
    private var serviceRed: Drawable? = null
    private var map: Drawable? = null
    private var mapRed: Drawable? = null
    private var info: Drawable? = null
    private var infoRed: Drawable? = null
    /**
     * True while the emergency panel is open. closeEmergencyPanel does not touch it, so
     * onBackPressed, the 112 button listener and handleOnResumeNavigation reset it themselves when
     * they close the panel.
     */
    private var is112MenuOpen = false

    /**
     * Holds the delayed call timer and the error-dialog timer; onDestroy clears it so a timer
     * still pending cannot start a call or show a dialog after the activity is gone.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Non-null only between onServiceConnected and onServiceDisconnected of serviceConnection.
     */
    private var locationUpdatesService: LocationUpdatesService? = null
    /**
     * The request flag below turns true as soon as bindService is called, this one only once the
     * connection is delivered. Unbinding keys off the request flag because each bindService must
     * be matched by one unbindService even if onServiceConnected never ran.
     */
    private var isBoundLocationUpdateService = false
    private var isBindRequestedLocationUpdateService = false
    /**
     * Set only after onResume binds. It stays false when onResume returns early without camera
     * permission, so onPause skips unbindService in that case.
     */
    private var isBoundCallService = false
    /**
     * Stays null if PermissionController returns no request in initPermissionRequest; sendIamFine
     * and onActivityResult pass it to permissionController as it is.
     */
    private var permissionLocationRequest: PermissionRequest? = null

    /**
     * Record of the 112 call in progress. It is created only when CALL_PHONE is granted and the
     * call is placed directly; null means only the dialer was opened, and EndCallListener then
     * never marks a call as running.
     */
    private var failedPhoneCallInfo: FailedPhoneCallInfo? = null
    /**
     * Latest network service state pushed to EndCallListener. It is null until the first report,
     * and in that case -2 is recorded instead of a state.
     */
    private var serviceState: ServiceState? = null
    /**
     * Turns true on an off-hook report while failedPhoneCallInfo exists, and is consumed by the
     * next idle report.
     */
    private var isPhoneCalling = false
    /**
     * Registered by initCallTo112. It is unregistered either by itself after the tracked call ends
     * or by onDestroy.
     */
    private val endCallListener = EndCallListener()

    /**
     * openPushMessage clears this for any intent carrying target_fragment. onCreate calls
     * openPushMessage before checkRate, so the rating prompt is suppressed when the activity was
     * opened from a push.
     */
    private var isCanShowRating = true

    /**
     * The binder in MainActivityPresentersBinder writes this field directly in its bind method.
     */
    @InjectPresenter
    internal lateinit var presenter: MainActivityPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Order matters here: icons must be loaded before initNavigate calls drawMenuIcons, and
        // openPushMessage must run before checkRate so a push launch can clear isCanShowRating
        // first.
        initPermissionRequest()
        initImages()
        initNavigate(savedInstanceState)
        initListeners()
        openPushMessage(intent)
        checkRate()

        presenter.startSendINeedHelpCoordinates()
    }

    override fun onStart() {
        super.onStart()
        // Bound here and released in onStop. bindLocationUpdatesService does nothing when the user
        // is not authenticated or a bind is already requested.
        bindLocationUpdatesService()
    }

    override fun onResume() {
        super.onResume()
        handleOnResumeNavigation()
        PushCache.get().checkPushToken()
        // Without camera permission the take-call service is neither started nor bound, and
        // isBoundCallService stays false.
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) return
        val startIntent = TakeCallService.newIntent(this)
        // Stopping and then starting restarts the service on every resume.
        stopService(startIntent)
        startService(startIntent)
        val intent = TakeCallService.newIntent(this)
        // Flag 0 means no BIND_AUTO_CREATE, so this binding attaches to the instance started just
        // above rather than creating one.
        bindService(intent, callServiceConnection, 0)
        isBoundCallService = true
    }

    override fun onPause() {
        // Mirrors the bind in onResume; the flag prevents unbinding a connection that was never
        // made.
        if (isBoundCallService) {
            unbindService(callServiceConnection)
            isBoundCallService = false
        }
        super.onPause()
    }

    override fun onStop() {
        // Releases the binding made in onStart before the activity stops.
        unbindLocationUpdatesService()
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Teardown stops the chat socket, cancels pending timers and removes the phone-state
        // listener in case a tracked call never reached the idle state.
        ChatWebSocketManager.get().stop()
        compositeDisposable.clear()
        (getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).listen(endCallListener, PhoneStateListener.LISTEN_NONE)

        val userRepository = ProfileRepository()
        val user = userRepository.getUser()
        // The phone number is attached to the close event only when the user is authenticated and
        // a stored user exists; otherwise both extra fields are null.
        if(AuthManagerImpl.get().isUserAuth && user != null) {
            AppAnalyticsHelper.get().logEvent("Пользователь закрыл приложение", "Закрытие_приложения", "phone", user.phone)
        } else {
            AppAnalyticsHelper.get().logEvent("Пользователь закрыл приложение", "Закрытие_приложения", null, null)
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Flags are written as the string "true" under keys that the show…IfNeed methods read back
        // with getString, so each key must match in both places.
        outState.putInt(USER_BUTTON_CLICKED, userButtonClicked)
        val currentFragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        // The find-me alarm is saved only while it is still running. Its four timer and sound
        // booleans are copied from FindMeSosAlarmState so showFindMeAlarmFragmentIfNeed can put
        // them back.
        if(currentFragment is FindMeAlarmFragment && FindMeSosAlarmState.get().isRunningNow) {
            outState.putString("sos_sound_fragment_find_me_active", "true")
            outState.putBoolean("is_sos_timer_finished", FindMeSosAlarmState.get().isTimerFinished)
            outState.putBoolean("is_sos_timer_stopped", FindMeSosAlarmState.get().isTimerStopped)
            outState.putBoolean("is_sos_sound_paused", FindMeSosAlarmState.get().isSoundPaused)
            outState.putBoolean("is_sos_find_me_finished", FindMeSosAlarmState.get().isFindMeFinished)
        }
        if(currentFragment is ChatFragment) {
            outState.putString("chat_fragment_is_active", "true")
        }
        // Any of the five doctor-call steps marks the flow as active. The whole DoctorCallFlowData
        // is saved so showDoctorCallFragmentIfNeed can rebuild the steps.
        if(currentFragment is DoctorCallGetTokenFragment || currentFragment is DoctorCallCardsFragment ||
                currentFragment is DoctorCallSelectLpuFragment || currentFragment is DoctorCallCheckFragment ||
                currentFragment is DoctorCallAddFragment) {
            outState.putString("doctor_call_flow_active", "true")
            outState.putSerializable("doctor_call_flow_data", DoctorCallFlow.get().getData())
        }
        if(currentFragment is InquiryRegisteredFragment) {
            // Saves the inquiry id, the pending-call flag (a string) and the contact.
            // showInquiryRegisteredIfNeed restores them only when the id is positive and the flag
            // is non-null.
            outState.putLong("inquiry_id", InquiryRegisteredState.get().inquiryId)
            outState.putString("is_need_init_call_to_112", InquiryRegisteredState.get().isNeedInitCallTo112)
            outState.putString("fragment_inquiry_id_call_registered", "true")
            outState.putSerializable("extras_associated_contact", InquiryRegisteredState.get().contact)

        }
        if(currentFragment is NewEventFragment) {
            outState.putString("new_event_fragment_is_active", "true")
        }
        val flowState: AccidentFlowState = AccidentProvider.getInstance().currentState
        // The accident flow is flagged only while the assistant screen is showing and
        // AccidentProvider reports IN_PROGRESS or PAUSED; other states are not recovered.
        if(currentFragment is InteractiveAssistantAfterFragment &&
                (flowState == AccidentFlowState.IN_PROGRESS || flowState == AccidentFlowState.PAUSED)) {
            Timber.d("onSaveInstanceState() accident_state set CREATE_ACCIDENT_FLOW_IS_ACTIVE = TRUE")
            outState.putString("create_accident_flow_is_active", "true")
        }
        super.onSaveInstanceState(outState)
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // LOCATION_DIALOG_REQUEST_CODE comes back from both the GPS prompt and
        // goToLocationSettings. isLocationAvailable is read only after the permission check
        // passes, and that read can show the GPS prompt again if AppState still asks for it. The
        // presenter is notified only when permission is held and a provider is now on.
        if(requestCode == LOCATION_DIALOG_REQUEST_CODE
                && permissionController.isExistPermissions(permissionLocationRequest, PermissionMode.LOCATION) && isLocationAvailable) {
            presenter.afterUserHasEnabledAccessLocation()
        }
        // 888 is the request code that startVideoCallActivity passes to VideoCallActivity.
        if (requestCode == 888 && resultCode == Activity.RESULT_OK) {
            openVideoCallRegistered(data)
        }
    }

    override fun onBackPressed() {
        // Back first closes an open emergency panel and does nothing else.
        if(is112MenuOpen) {
            is112MenuOpen = false
            closeEmergencyPanel()
        } else {
            // Otherwise the current fragment decides. Enter-phone screens let showCarScreen step
            // through their tracking states, tab roots return to home, and the rate screen reshows
            // its cached dialog. The find-me alarm and every unmatched case reach
            // super.onBackPressed at the end.
            val currentFragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
            if (currentFragment is AmbulanceEnterPhoneFragment) {
                // The type string selects that service's entry in TrackingStatesCache. The return
                // keeps super.onBackPressed from running as well, because showCarScreen decides
                // whether to leave the screen.
                showCarScreen(currentFragment, "ambulance_car")
                return
            } else if (currentFragment is FireEnterPhoneFragment) {
                showCarScreen(currentFragment, "fire_car")
                return
            } else if (currentFragment is MesEnterPhoneFragment) {
                showCarScreen(currentFragment, "mes_car")
                return
            } else if (currentFragment is GasEnterPhoneFragment) {
                showCarScreen(currentFragment, "gas_car")
                return
            } else if (currentFragment is ChooseServiceFragment ||
                    currentFragment is AssociatedContactsFragment ||
                    currentFragment is ReferenceInformationFragment
            ) {
                // Tab roots other than home go back to home instead of popping the stack.
                navigateTo(R.id.navHomeButton)
                return
            } else if(currentFragment is BaseRateCallFragment) {
                // Nothing happens without a cached dialog. When isMap is set, two entries are
                // popped instead of one before the dialog is shown again, and the flag is reset.
                val rateDialog = RateDialogCache.get().dialog
                if(rateDialog != null) {
                    if(RateDialogCache.get().isMap) {
                        super.onBackPressed()
                        super.onBackPressed()
                        RateDialogCache.get().isMap = false
                    } else {
                        super.onBackPressed()
                    }
                    rateDialog.show()
                }
                return
            } else if(currentFragment is FindMeAlarmFragment) {
                // Leaving the find-me alarm marks it as not running and stops the sound, then
                // falls through to the normal back action.
                FindMeSosAlarmState.get().isRunningNow = false
                stopSosSound()
            } else if(currentFragment is NewEventFragment && presenter.isExistNewEventAnyChanges() && !NewEventState.get().isShownDialogSave){
                // Unsaved new-event changes prompt only once: showSaveToDraftNewEventDialog sets
                // isShownDialogSave, so the onBackPressed that the dialog calls afterwards skips
                // this branch and leaves the screen.
                showSaveToDraftNewEventDialog()
                return
            }
        }
        super.onBackPressed()
    }

    override fun getRootView() : View? {
        return if (::binding.isInitialized) binding.root else super.getRootView()
    }

    // Region MainActivityView

    override fun bindLocationUpdatesService() {
        Timber.d("bindLocationUpdatesService()")
        // A repeat call while a bind is requested is ignored, and no bind is made for an
        // unauthenticated user; isBoundLocationUpdateService is set later by serviceConnection.
        if(!isBindRequestedLocationUpdateService && AuthManagerImpl.get().isUserAuth) {
            bindService(Intent(this, LocationUpdatesService::class.java), serviceConnection,
                    Context.BIND_AUTO_CREATE)
            isBindRequestedLocationUpdateService = true
        }
    }

    override fun unbindLocationUpdatesService() {
        Timber.d("unbindLocationUpdatesService()")
        // Unbinds only a bind that was requested, so onStop is harmless when onStart skipped
        // binding. Both flags are cleared here because onServiceDisconnected is not called for a
        // normal unbind.
        if (isBindRequestedLocationUpdateService) {
            unbindService(serviceConnection)
            isBindRequestedLocationUpdateService = false
            isBoundLocationUpdateService = false
        }
    }

    override fun serviceRequestLocationUpdates() {
        Timber.d("serviceRequestLocationUpdates()")
        // Does nothing until the connection is delivered, or when location permission is missing.
        // The !! relies on isBoundLocationUpdateService being set only together with a non-null
        // locationUpdatesService.
        if(isBoundLocationUpdateService && PermissionController.isExistLocationPermission(this)) {
            locationUpdatesService!!.requestLocationUpdates()
        }
    }

    override fun showOkDialog(stringId: Int) {
        AlertDialog.Builder(this)
                .setMessage(stringId)
                .setPositiveButton(R.string.ok, null)
                .create()
                .show()
    }

    override fun showOkDialog(message: String) {
        AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .create()
                .show()
    }

    override fun showToastMessage(stringId: Int) {
        Toast.makeText(this, stringId, Toast.LENGTH_LONG).show()
    }

    override fun showToastMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    /**
     * The dialog cannot be cancelled, so the only way out is OK, which logs the user out and shows
     * the welcome screen.
     */
    override fun showUnAuthenticatedDialog() {
        AlertDialog.Builder(this)
                .setMessage(R.string.your_auth_is_no_valid_please_reauth)
                .setCancelable(false)
                .setPositiveButton(R.string.ok) { _, _ -> logOut() }
                .create()
                .show()
    }

    override fun showLocationSuccessSentDialog() {
        Dialogs.showLocationSuccessSentDialog(this)
    }

    override fun startSosSound() {
        // Dispatches on the service's current state. A paused service resumes through
        // playSosSoundFromPause, a service not yet started is started with the start action, and
        // any other state, such as already playing, is left alone.
        when(PlaySosSoundService.getState()) {
            // paused
            PlaySosSoundConstants.PAUSE -> playSosSoundFromPause()
            // stopped
            PlaySosSoundConstants.NOT_INIT -> {
                val startIntent = Intent(this, PlaySosSoundService::class.java)
                startIntent.action = "sos.action.start"
                startService(startIntent)
            }
        }
    }

    override fun pauseSosSound() {
        // only while playing
        if(PlaySosSoundService.getState() == PlaySosSoundConstants.PLAY) {
            val pauseIntent = Intent(this, PlaySosSoundService::class.java)
            pauseIntent.action = "sos.action.pause"
            // The action reaches the service through a PendingIntent built by createServicePending
            // with request code 0; a cancelled PendingIntent is only logged.
            val sosPlayRepeatedIntent = pauseIntent.createServicePending(this,0,
                    PendingIntent.FLAG_UPDATE_CURRENT)
            try { sosPlayRepeatedIntent.send() } catch (e: PendingIntent.CanceledException) {
                e.printStackTrace()
            }
        }
    }

    override fun stopSosSound() {
        // Sends stop whenever the service has been started, whether it is playing or paused.
        if(PlaySosSoundService.getState() != PlaySosSoundConstants.NOT_INIT) {
            val stopIntent = Intent(this, PlaySosSoundService::class.java)
            stopIntent.action = "sos.action.stop"
            val stopPlayIntent = stopIntent.createServicePending(this,0, PendingIntent.FLAG_UPDATE_CURRENT)
            try { stopPlayIntent.send() } catch(e: PendingIntent.CanceledException) {
                e.printStackTrace()
            }
        }
    }

    override fun showDoctorCallGetTokenScreen() {
        setFragmentChild(DoctorCallGetTokenFragment())
    }

    override fun showDoctorCallFlowScreen() {
        // Rebuilds the back stack up to the active step of the doctor call flow
        when(DoctorCallFlow.get().getActiveFlowScreen()) {
            1 -> {
                setFragmentChild(DoctorCallGetTokenFragment())
            }
            2 -> {
                setFragmentChild(DoctorCallGetTokenFragment())
                setFragmentChild(DoctorCallCardsFragment())
            }
            // Example: active step 3 pushes the token, cards and SelectLpu screens in that order,
            // so back from SelectLpu returns to cards and then to the token screen.
            3 -> {
                setFragmentChild(DoctorCallGetTokenFragment())
                setFragmentChild(DoctorCallCardsFragment())
                setFragmentChild(DoctorCallSelectLpuFragment())
            }
            4 -> {
                setFragmentChild(DoctorCallGetTokenFragment())
                setFragmentChild(DoctorCallCardsFragment())
                setFragmentChild(DoctorCallSelectLpuFragment())
                setFragmentChild(DoctorCallCheckFragment())
            }
            5 -> {
                setFragmentChild(DoctorCallGetTokenFragment())
                setFragmentChild(DoctorCallCardsFragment())
                setFragmentChild(DoctorCallSelectLpuFragment())
                setFragmentChild(DoctorCallCheckFragment())
                setFragmentChild(DoctorCallAddFragment())
            }
            else -> {
                // Any other value, including 0, leaves only the token screen, the same as step 1.
                showDoctorCallGetTokenScreen()
            }
        }
    }

    override fun openEvent(event: Event) {
        // Opens the detail screen above the current one, passing the event id with the flags false
        // and true.
        val fragment = EventDetailFragment()
        val bundle = Bundle()
        bundle.putLong("eventId", event.id)
        bundle.putBoolean("isRecentEvents", false)
        bundle.putBoolean("isNewUserEvent", true)
        fragment.arguments = bundle
        setFragmentChild(fragment)
    }

    // End Region

    // Region Listeners

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // The cast expects the local binder of LocationUpdatesService. Location updates are
            // requested as soon as the service is stored, so they start the moment the bind
            // completes.
            val binder = service as LocationUpdatesService.LocalBinder
            locationUpdatesService = binder.service
            isBoundLocationUpdateService = true
            serviceRequestLocationUpdates()
        }

        override fun onServiceDisconnected(name: ComponentName) {
            // Runs when the connection is lost, not on unbindService. The bind request stays in
            // place, and unbindLocationUpdatesService still clears it.
            locationUpdatesService = null
            isBoundLocationUpdateService = false
        }
    }

    private val callServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // The safe cast returns quietly for any other binder. The service keeps the lambda,
            // and invoking it opens the video-call activity from this instance.
            val binder = service as? TakeCallService.LocalBinder ?: return
            binder.getService().startVideoCallActivity = {
                startVideoCallActivity()
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
        }
    }

    /**
     * Reached through the lambda handed to TakeCallService. It stops that service before opening
     * VideoCallActivity for a result, so onResume starts the service again when the user returns.
     */
    private fun startVideoCallActivity() {
        stopService(TakeCallService.newIntent(this))
        VideoCallLoggerImpl.get().start()
        VideoCallActivity.open(this, "", 888, true)
    }

    private inner class EndCallListener : PhoneStateListener() {
        /**
         * Tracks only calls that initCallTo112 placed directly: an off-hook report counts only
         * while failedPhoneCallInfo exists, and an idle report before any off-hook is ignored.
         * When the tracked call ends, the current service state becomes the after-call state. The
         * record is sent only if the phone was out of service and a last known location exists.
         */
        override fun onCallStateChanged(state: Int, incomingNumber: String?) {
            if (TelephonyManager.CALL_STATE_OFFHOOK == state && failedPhoneCallInfo != null) {
                isPhoneCalling = true
            }
            if (state == TelephonyManager.CALL_STATE_IDLE) {
                if (isPhoneCalling) {
                    if(serviceState != null) {
                        // -2 is recorded when no service state has been reported since
                        // registration.
                        failedPhoneCallInfo!!.setServiceStateAfterCall(serviceState!!.state)
                    } else {
                        failedPhoneCallInfo!!.setServiceStateAfterCall(-2)
                    }
                    // Any other after-call state drops the record without sending it.
                    if(failedPhoneCallInfo!!.serviceStateAfterCall == ServiceState.STATE_OUT_OF_SERVICE) {
                        val lastKnownPoint = Utils.getPointAtLastKnownLocation()
                        if(lastKnownPoint != null) {
                            // The date is overwritten with the time the call ended, formatted with
                            // the English locale so the digits do not depend on the device
                            // language.
                            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
                            failedPhoneCallInfo!!.setDate(sdf.format(Date()))
                            // Longitude comes first: a point at latitude 20.25, longitude 10.5
                            // becomes "10.5,20.25".
                            failedPhoneCallInfo!!.setCoordinates(
                                    "${lastKnownPoint.longitude},${lastKnownPoint.latitude}")

                            val failedPhoneCallList = arrayListOf(failedPhoneCallInfo!!)
                            presenter.sendFailedPhoneCallOrSave(failedPhoneCallList)
                        }
                    }
                    // The listener removes itself after one tracked call, so a later call needs
                    // initCallTo112 to register it again.
                    isPhoneCalling = false
                    (getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).listen(this, PhoneStateListener.LISTEN_NONE)
                }
            }
        }

        override fun onServiceStateChanged(serviceState: ServiceState) {
            // Keeps the latest state on the activity, where initCallTo112 and the idle handler
            // read it.
            this@MainActivity.serviceState = serviceState
        }
    }

    /**
     * Reading this property has a side effect. When no location provider is on and AppState still
     * allows it, the GPS prompt is shown and the AppState flag is cleared, so later reads only
     * return false.
     */
    private val isLocationAvailable: Boolean
        get() {
        val isLocationAvailable = LocationTracker.get().isAnyProviderAvailable(applicationContext)
        if(!isLocationAvailable && AppState.get().isNeedShowAlertAboutLocationDisabled) {
            AppState.get().isNeedShowAlertAboutLocationDisabled = false
            Dialogs.displayPromptForEnablingGPS(this, LOCATION_DIALOG_REQUEST_CODE)
        }
        return isLocationAvailable
    }

    private fun initNavigate(savedInstanceState: Bundle?) {
        val isUserAuth = AuthManagerImpl.get().isUserAuth
        // On a fresh start, unauthenticated users get the welcome screen. Authenticated users
        // refresh settings, resend any failed 112 call records and open home.
        if (savedInstanceState == null) {
            if (!isUserAuth) {
                setFragment(ESIAScreenManager().welcomeScreen)
            } else {
                presenter.updateAppSettings()
                presenter.sendFailedPhoneCallIfHasInDB()
                navigateTo(R.id.navHomeButton)
            }
        } else if (isUserAuth) {

            // getInt returns 0 when the key is missing, which matches no tab, so neither a screen
            // nor the icons are set by this block.
            userButtonClicked = savedInstanceState.getInt(USER_BUTTON_CLICKED)
            when (userButtonClicked) {
                HOME_BUTTON -> {
                    openHomeScreen()
                    drawMenuIcons(R.id.navHomeButton)
                }
                CHOOSE_SERVICE_BUTTON -> {
                    openChooseServiceScreen()
                    drawMenuIcons(R.id.navChooseServiceButton)
                }
                ASSOCIATED_CONTACTS_BUTTON -> {
                    openAssociatedContactsScreen()
                    drawMenuIcons(R.id.navContactsButton)
                }
                INFO_BUTTON -> {
                    openInfoScreen()
                    drawMenuIcons(R.id.navInfoButton)
                }
            }
            // A new instance starts with is112MenuOpen false, so a restored emergency panel
            // fragment is removed to keep the two in step.
            removeFragment(R.id.emergencyFragmentContainer)
            // Each replay reads its own flag and pushes its screen above the restored tab;
            // onSaveInstanceState writes each flag only for its own current fragment type.
            showFindMeAlarmFragmentIfNeed(savedInstanceState)
            showChatFragmentIfNeed(savedInstanceState)
            showNewEventFragmentIfNeed(savedInstanceState)
            showInquiryRegisteredIfNeed(savedInstanceState)
            showDoctorCallFragmentIfNeed(savedInstanceState)
            showAccidentFlowIfNeed(savedInstanceState)
            presenter.updateAppSettings()
            presenter.sendFailedPhoneCallIfHasInDB()
        } else {
            // An unauthenticated recreation always goes back to the welcome screen, whatever was
            // saved.
            setFragment(ESIAScreenManager().welcomeScreen)
        }
    }

    private fun initListeners() {
        binding.navHomeButton.setOnClickListener { navigateTo(R.id.navHomeButton) }
        binding.navChooseServiceButton.setOnClickListener { navigateTo(R.id.navChooseServiceButton) }
        binding.navContactsButton.setOnClickListener { navigateTo(R.id.navContactsButton) }
        binding.navInfoButton.setOnClickListener { navigateTo(R.id.navInfoButton) }
        binding.redButton112.setOnClickListener {
            // The value of the if-expression becomes the new panel state. Closing also pops
            // fragmentManager's back stack before giving false.
            is112MenuOpen = if(is112MenuOpen) {
                closeEmergencyPanel()
                fragmentManager.popBackStack()
                false
            } else {
                openEmergencyPanel()
                true
            }
        }
    }

    private fun initCallTo112(showErrorMessage: Boolean, errorMessage: String?) {
        // The pending-call flag is cleared before anything else, so it is off even when the call
        // below throws or is skipped.
        InquiryRegisteredState.get().isNeedInitCallTo112 = "false"
        try {
            // A finishing or destroyed activity places no call, though the error dialog below is
            // still scheduled.
            if (!isFinishing && !isDestroyed) {
                val intentCall: Intent?
                val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // The listener is registered before the call starts, so its off-hook and
                // service-state reports are not missed.
                telephonyManager.listen(endCallListener, PhoneStateListener.LISTEN_CALL_STATE or PhoneStateListener.LISTEN_SERVICE_STATE)
                // With CALL_PHONE granted, the call is placed directly and a tracking record is
                // opened with the start time and the current service state. Without it,
                // ACTION_DIAL only fills in the dialer, and failedPhoneCallInfo is cleared so
                // nothing is tracked.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    failedPhoneCallInfo = FailedPhoneCallInfo()
                    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
                    failedPhoneCallInfo!!.setDate(sdf.format(Date()))
                    if(serviceState != null) {
                        failedPhoneCallInfo!!.setServiceStateBeforeCall(serviceState!!.state)
                    } else {
                        failedPhoneCallInfo!!.setServiceStateBeforeCall(-2)
                    }
                    intentCall = Intent(Intent.ACTION_CALL, Uri.parse("tel:112"))
                } else {
                    failedPhoneCallInfo = null
                    intentCall = Intent(Intent.ACTION_DIAL, Uri.parse("tel:112"))
                }
                startActivity(intentCall)
            }

            if(showErrorMessage) {
                // The error message appears one second after the call was started, and only if the
                // activity is still alive and the message is not empty.
                val disposable = Observable.timer(1000L, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            if(!isFinishing && !isDestroyed && !TextUtils.isEmpty(errorMessage)) {
                                AlertDialog.Builder(this)
                                        .setMessage(errorMessage)
                                        .setPositiveButton(R.string.ok, null)
                                        .create()
                                        .show()
                            }
                        }
                compositeDisposable.add(disposable)
            }
        } catch (e: Exception) {
            // Any failure, such as no app handling the call intent, is logged and otherwise
            // ignored.
            Timber.e(e)
        }
    }

    // End Region

    private fun initImages() {
        // The two 112 images and the four icon pairs are loaded once. Only the 112 image is
        // applied here; drawMenuIcons applies the tab icons.
        button112Drawable = ContextCompat.getDrawable(this, R.drawable.garsalix)
        button112CancelDrawable = VectorDrawableCompat.create(resources, R.drawable.ic_112_cancel, null)
        home = VectorDrawableCompat.create(resources, R.drawable.ic_menu_home, null)
        homeRed = VectorDrawableCompat.create(resources, R.drawable.ic_menu_home_red, null)
        service = VectorDrawableCompat.create(resources, R.drawable.ic_menu_service, null)
        serviceRed = VectorDrawableCompat.create(resources, R.drawable.ic_menu_service_red, null)
        map = VectorDrawableCompat.create(resources, R.drawable.ic_menu_map, null)
        mapRed = VectorDrawableCompat.create(resources, R.drawable.ic_menu_map_red, null)
        info = VectorDrawableCompat.create(resources, R.drawable.ic_menu_info, null)
        infoRed = VectorDrawableCompat.create(resources, R.drawable.ic_menu_info_red, null)
        binding.redButton112.setImageDrawable(button112Drawable)
    }

    fun navigateTo(id: Int) {
        // Icons are redrawn before the screen changes. An id that matches none of the four buttons
        // leaves every icon plain and userButtonClicked unchanged.
        drawMenuIcons(id)
        when (id) {
            R.id.navHomeButton -> {
                openHomeScreen()
                userButtonClicked = HOME_BUTTON
            }
            R.id.navChooseServiceButton -> {
                openChooseServiceScreen()
                userButtonClicked = CHOOSE_SERVICE_BUTTON
            }
            R.id.navContactsButton -> {
                openAssociatedContactsScreen()
                userButtonClicked = ASSOCIATED_CONTACTS_BUTTON
            }
            R.id.navInfoButton -> {
                openInfoScreen()
                userButtonClicked = INFO_BUTTON
            }
        }
    }

    private fun openHomeScreen() {
        // Tapping home while home is showing scrolls it to the top instead of creating a new
        // HomeScreenFragment.
        val currentFragment = currentFragment
        if (currentFragment is HomeScreenFragment) {
            currentFragment.scrollToTop()
        } else {
            setFragment(HomeScreenFragment())
        }
    }

    private fun openAssociatedContactsScreen() {
        // Tapping the current tab again keeps its screen instead of replacing it.
        val currentFragment = currentFragment
        if (currentFragment is AssociatedContactsFragment) {
            return
        }
        setFragment(AssociatedContactsFragment())
    }

    private fun openChooseServiceScreen() {
        // Same rule as the contacts tab: tapping it again while the screen is showing does
        // nothing.
        val currentFragment = currentFragment
        if (currentFragment is ChooseServiceFragment) {
            return
        }
        setFragment(ChooseServiceFragment())
    }

    private fun openInfoScreen() {
        val currentFragment = currentFragment
        // Articles, the full article list and places also count as this tab, so tapping info again
        // keeps whichever of them is open.
        if (currentFragment is ReferenceInformationFragment
                || currentFragment is ArticlesFragment
                || currentFragment is FullArticleListFragment
                || currentFragment is PlacesFragment) {
            return
        }
        setFragment(ReferenceInformationFragment())
    }

    private fun openEmergencyPanel() {
        binding.redButton112.setImageDrawable(button112CancelDrawable)
        // A clickable container takes the touches while the panel is open, and its background
        // animates over 300 ms from 0 to the parsed colour as EmergencyFragment slides in.
        binding.emergencyContainer.isClickable = true
        val toColor = Color.parseColor("#AA000000")
        // ArgbEvaluator blends the two colour ints channel by channel; each update writes the
        // current value as the container background.
        val colorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), 0, toColor)
        colorAnimation.duration = 300L
        colorAnimation.addUpdateListener { animator -> binding.emergencyContainer.setBackgroundColor(animator.animatedValue as Int) }
        colorAnimation.start()
        setFragment(R.id.emergencyFragmentContainer, EmergencyFragment(),
                R.anim.slide_up, R.anim.slide_down)
    }

    fun closeEmergencyPanel() {
        // Reverses openEmergencyPanel: it animates from the parsed colour back to 0 and removes
        // the panel fragment, leaving is112MenuOpen to the caller.
        binding.redButton112.setImageDrawable(button112Drawable)
        binding.emergencyContainer.isClickable = false
        val fromColor = Color.parseColor("#AA000000")
        val colorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), fromColor, 0)
        colorAnimation.duration = 300L
        colorAnimation.addUpdateListener { animator -> binding.emergencyContainer.setBackgroundColor(animator.animatedValue as Int) }
        colorAnimation.start()
        removeFragment(R.id.emergencyFragmentContainer)
    }

    private fun drawMenuIcons(id: Int) {
        // Exactly one icon turns red when id is one of the four buttons; the contacts button uses
        // the map images.
        binding.navHomeButton.setImageDrawable(if (id == R.id.navHomeButton) homeRed else home)
        binding.navChooseServiceButton.setImageDrawable(if (id == R.id.navChooseServiceButton) serviceRed else service)
        binding.navContactsButton.setImageDrawable(if (id == R.id.navContactsButton) mapRed else map)
        binding.navInfoButton.setImageDrawable(if (id == R.id.navInfoButton) infoRed else info)
    }

    /**
     * The 112 button is shown and hidden together with the bar.
     */
    fun showBottomAppBar() {
        binding.redButton112.visibility = View.VISIBLE
        binding.bottomAppBar.visibility = View.VISIBLE
    }

    fun hideBottomAppBar() {
        binding.redButton112.visibility = View.GONE
        binding.bottomAppBar.visibility = View.GONE
    }

    fun startCallTo112(showErrorMessage: Boolean, errorMessage: String?) {
        // With an error message the call starts at once and the message follows one second later.
        // Without one the call starts after three seconds: startCallTo112(false, null) places the
        // call about 3000 ms later, unless onDestroy clears the timer first.
        if (showErrorMessage) {
            initCallTo112(true, errorMessage)
        } else {
            val disposable = Observable.timer(3000L, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { initCallTo112(false, errorMessage) }
            compositeDisposable.add(disposable)
        }
    }

    fun restartActivity() {
        // Relaunches with the same intent minus target_fragment, so openPushMessage in the new
        // instance does not route the same push again; overridePendingTransition(0, 0) removes the
        // switch animation.
        finish()
        overridePendingTransition(0, 0)
        val restartIntent = intent
        restartIntent.removeExtra("target_fragment")
        startActivity(restartIntent)
    }

    private fun showSaveToDraftNewEventDialog() {
        // The flag is set before the dialog is shown, so the onBackPressed that both dialog
        // actions end in passes the unsaved-changes check and leaves the screen.
        NewEventState.get().isShownDialogSave = true
        Dialogs.displayPromptForSaveNewEvent(this, { onBackPressed() }) { cleanDraftAndExit() }
    }

    private fun cleanDraftAndExit() {
        // Marks the new-event cache for cleaning and has the presenter delete any uploaded video
        // ids returned by Utils.cleanUploadFiles. It then clears the event and leaves through
        // onBackPressed, where isShownDialogSave is already set.
        NewEventState.get().isNeedCleanCache = true
        val uploadVideosIds: List<Int> = Utils.cleanUploadFiles()
        if(uploadVideosIds.isNotEmpty()) {
            presenter.deleteVideos(uploadVideosIds)
        }
        presenter.cleanNewEvent()
        onBackPressed()
    }

    private fun handleOnResumeNavigation() {
        // Consumes the companion flags once, starting by resetting the stack to home. When profile
        // or video call is requested, the panel is closed; a profile request wins and clears both
        // flags, and the notices screen is pushed above the profile only in that case. A lone
        // video-call request shows the disclaimer instead.
        if(isNeedCleanFragmentsStack) {
            isNeedCleanFragmentsStack = false
            navigateTo(R.id.navHomeButton)
            if(isNeedOpenProfile || isNeedVideoCall) {
                closeEmergencyPanel()
                is112MenuOpen = false
                if(isNeedOpenProfile) {
                    isNeedOpenProfile = false
                    isNeedVideoCall = false
                    EsiaLoggerImpl.get().successAuthInProfile()
                    setFragmentChild(ProfileFragment())
                    if(isNeedOpenMyNotice) {
                        isNeedOpenMyNotice = false
                        setFragmentChild(MyNoticesFragment())
                    }
                } else {
                    isNeedVideoCall = false
                    EsiaLoggerImpl.get().successAuthInVideoCall()
                    VideoCallLoggerImpl.get().open()
                    setFragmentChild(VideoCallDisclaimerFragment.getInstance())
                }
            }
        }
    }

    private fun showChatFragmentIfNeed(savedInstanceState: Bundle) {
        // Each show…IfNeed method reads the string flag written in onSaveInstanceState; a missing
        // key gives null and skips the restore.
        val fragmentActive = savedInstanceState.getString("chat_fragment_is_active", null)
        if(fragmentActive != null && fragmentActive == "true") {
            setFragmentChild(ChatFragment())
        }
    }

    private fun showNewEventFragmentIfNeed(savedInstanceState: Bundle) {
        val fragmentActive = savedInstanceState.getString("new_event_fragment_is_active", null)
        if(fragmentActive != null && fragmentActive == "true") {
            setFragmentChild(NewEventFragment())
        }
    }

    private fun showAccidentFlowIfNeed(savedInstanceState: Bundle) {
        // Recovery of the accident flow is handed to SimplifiedAccidentActivity instead of pushing
        // a fragment.
        val fragmentActive = savedInstanceState.getString("create_accident_flow_is_active", null)
        if(fragmentActive != null && fragmentActive == "true") {
            SimplifiedAccidentActivity.recoveryFlow(this)
        }
    }

    private fun showInquiryRegisteredIfNeed(savedInstanceState: Bundle) {
        val fragmentActive = savedInstanceState.getString("fragment_inquiry_id_call_registered", null)
        if(fragmentActive != null && fragmentActive == "true") {
            // getLong defaults to 0 when the key is missing, and a non-positive id or a missing
            // flag skips the restore entirely. The state singleton and the new fragment's
            // arguments receive the same three values.
            val inquiryId = savedInstanceState.getLong("inquiry_id", 0)
            val isNeedInitCallTo112 = savedInstanceState.getString("is_need_init_call_to_112", null)
            val associatedContact = savedInstanceState.getSerializable("extras_associated_contact") as AssociatedContact?
            if(inquiryId > 0 && isNeedInitCallTo112 != null) {
                InquiryRegisteredState.get().inquiryId = inquiryId
                InquiryRegisteredState.get().isNeedInitCallTo112 = isNeedInitCallTo112
                InquiryRegisteredState.get().contact = associatedContact
                val inquiryRegisteredFragment = InquiryRegisteredFragment()
                val bundle = Bundle()
                bundle.putLong("inquiry_id", inquiryId)
                bundle.putString("is_need_init_call_to_112", isNeedInitCallTo112)
                bundle.putSerializable("extras_associated_contact", associatedContact)
                inquiryRegisteredFragment.arguments = bundle
                setFragmentChild(inquiryRegisteredFragment)
            }
        }
    }

    private fun showFindMeAlarmFragmentIfNeed(savedInstanceState: Bundle) {
        val fragmentActive = savedInstanceState.getString("sos_sound_fragment_find_me_active", null)
        if(fragmentActive != null && fragmentActive == "true") {
            // The alarm is marked running before its fragment is created; each saved boolean
            // defaults to false when missing.
            FindMeSosAlarmState.get().isRunningNow = true

            FindMeSosAlarmState.get().isTimerFinished = savedInstanceState.getBoolean("is_sos_timer_finished", false)
            FindMeSosAlarmState.get().isTimerStopped = savedInstanceState.getBoolean("is_sos_timer_stopped", false)
            FindMeSosAlarmState.get().isSoundPaused = savedInstanceState.getBoolean("is_sos_sound_paused", false)
            FindMeSosAlarmState.get().isFindMeFinished = savedInstanceState.getBoolean("is_sos_find_me_finished", false)

            setFragmentChild(FindMeAlarmFragment())
        }
    }

    private fun showDoctorCallFragmentIfNeed(savedInstanceState: Bundle) {
        val fragmentActive = savedInstanceState.getString("doctor_call_flow_active", null)
        if(fragmentActive != null && fragmentActive == "true") {
            // The choose-service tab is opened first so the doctor screens stack above it. With
            // saved data, the flow is marked restored and the presenter is asked for a token;
            // without data, only the token screen opens.
            openChooseServiceScreen()
            drawMenuIcons(R.id.navChooseServiceButton)
            val doctorCallFlowData = savedInstanceState.getSerializable("doctor_call_flow_data") as DoctorCallFlowData?
            if(doctorCallFlowData != null) {
                DoctorCallFlow.get().setRestored(true)
                DoctorCallFlow.get().setData(doctorCallFlowData)
                presenter.doctorCallGetToken()
            } else {
                showDoctorCallGetTokenScreen()
            }
        }
    }

    private fun openPushMessage(intent: Intent) {
        // Any target_fragment value disables the rating prompt, even one that matches no branch
        // below. Most routes reset to home first and push their screen above it.
        val targetFragment = intent.getStringExtra("target_fragment")
        if (targetFragment != null) {
            isCanShowRating = false
            when (targetFragment) {
                "AmbulanceAutoPathFragment" -> openCarMap("AmbulanceAutoPathFragment", intent)
                "FireAutoPathFragment" -> openCarMap("FireAutoPathFragment", intent)
                "GasAutoPathFragment" -> openCarMap("GasAutoPathFragment", intent)
                "VehicleParkingFineFragment" -> {
                    showVehicleParkingFine(intent.getSerializableExtra("vehicle") as Vehicle?)
                }
                "FindMeAlarmFragment" -> {
                    val inquiryId = intent.getStringExtra("inquiry_id")
                    // The id arrives as a string and is parsed and checked by showFindMeAlarm.
                    showFindMeAlarm(inquiryId)
                }
                "NewEventFragment" -> showNewEventFromPushNotification()
                "MyNoticesFragment" -> showMyNoticesFromPushNotification()
                "HtmlFragment" -> {
                    val title = intent.getStringExtra("html_title")
                    val content = intent.getStringExtra("html_content")
                    showHtmlPushNotification(title, content)
                }
                "AssociatedContactsFragment" -> {
                    // The contacts screen is pushed above home rather than opened as a tab root,
                    // while the contacts tab is still highlighted.
                    navigateTo(R.id.navHomeButton)
                    setFragmentChild(AssociatedContactsFragment())
                    userButtonClicked = ASSOCIATED_CONTACTS_BUTTON
                    drawMenuIcons(R.id.navContactsButton)
                }
                "AssociatedContactLocationFragment" -> {
                    val associatedContact = intent.getSerializableExtra("associated_contact") as AssociatedContact?
                    showMapWithAssociatedContact(associatedContact)
                }
                "NewTaskFragment" -> {
                    showNewTaskFragmentFromPushNotification(intent.getStringExtra("task_id"))
                }
                "ErrorFindLocationDialog" -> {
                    val observerPhone = intent.getStringExtra("observer_phone")
                    val observerName = intent.getStringExtra("observer_name")
                    // The dialog needs a non-empty observer phone. Its two actions either send a
                    // location through sendIamFine or open the system location settings.
                    if(observerPhone != null && observerPhone.isNotEmpty()) {
                        Dialogs.showContactNeedGeoPositionDialog(this, observerName, observerPhone,
                                { sendIamFine() }, { goToLocationSettings() })
                    }
                }
                "ContactLostDialog" -> {
                    // No dialog is shown without a contact; the dialog's action opens that contact
                    // on the map.
                    val contact = intent.getSerializableExtra("associated_contact") as AssociatedContact?
                    if(contact != null) {
                        Dialogs.showContactLostDialog(this, contact) { showMapWithAssociatedContact(contact) }
                    }
                }
                "EventDetailFragment" -> {
                    val eventId = intent.getStringExtra("event_id")
                    // An empty or missing id sends no request.
                    if(!TextUtils.isEmpty(eventId)) {
                        presenter.getEventById(eventId)
                    }
                }
            }

        }
    }

    private fun openCarMap(type: String, intent: Intent) {
        // The initial Fragment is replaced for each of the three path types that openPushMessage
        // routes here.
        var fragment = Fragment()
        when (type) {
            "AmbulanceAutoPathFragment" -> fragment = AmbulanceAutoPathFragment()
            "FireAutoPathFragment" -> fragment = FireAutoPathFragment()
            "GasAutoPathFragment" -> fragment = GasAutoPathFragment()
        }

        // A missing state extra reads as 0, which matches neither branch, so nothing opens.
        val stateCar = intent.getIntExtra("state", 0)

        // 3: the car is on the road, 4: the case is finished and can be rated
        if (stateCar == 3) {

            val latitude = intent.getFloatExtra("latitude", 0F)
            val longitude = intent.getFloatExtra("longitude", 0F)
            val phone = intent.getStringExtra("phone")

            val bundle = Bundle()
            // State, phone and coordinates are boxed and stored with putSerializable.
            bundle.putSerializable("state", stateCar)
            bundle.putSerializable("phone", phone)
            bundle.putSerializable("latitude", latitude)
            bundle.putSerializable("longitude", longitude)

            fragment.arguments = bundle

            // The stack becomes home, then the matching enter-phone screen, then the path map, so
            // back from the map lands on phone entry.
            navigateTo(R.id.navHomeButton)
            when (type) {
                "AmbulanceAutoPathFragment" -> setFragmentChild(AmbulanceEnterPhoneFragment())
                "FireAutoPathFragment" -> setFragmentChild(FireEnterPhoneFragment())
                "GasAutoPathFragment" -> setFragmentChild(GasEnterPhoneFragment())
            }
            setFragmentChild(fragment)
            // The choose-service tab is highlighted even though home is the screen at the bottom
            // of the stack.
            userButtonClicked = CHOOSE_SERVICE_BUTTON
            drawMenuIcons(R.id.navChooseServiceButton)
        } else if (stateCar == 4) {
            // Without a caseId nothing is rated, and isMap is left as it was.
            val caseId = intent.getStringExtra("caseId") ?: return
            when (type) {
                "AmbulanceAutoPathFragment" -> {
                    RateDialogCache.get().showDialogWithRates("ambulance_car", this, caseId)
                }
                "FireAutoPathFragment" -> {
                    RateDialogCache.get().showDialogWithRates("fire_car", this, caseId)
                }
                "MesAutoPathFragment" -> {
                    RateDialogCache.get().showDialogWithRates("mes_car", this, caseId)
                }
                "GasAutoPathFragment" -> {
                    RateDialogCache.get().showDialogWithRates("gas_car", this, caseId)
                }
            }
            // With isMap false, a later back press on the rate screen pops one entry.
            RateDialogCache.get().isMap = false
        }
    }

    private fun showMapWithAssociatedContact(associatedContact: AssociatedContact?) {
        // A null contact does nothing. Otherwise the stack becomes home, contacts, then the
        // contact's location, with the contacts tab highlighted.
        if(associatedContact != null) {
            val fragment = AssociatedContactLocationFragment()
            val bundle = Bundle()
            bundle.putSerializable("extras_associated_contact", associatedContact)
            fragment.arguments = bundle
            navigateTo(R.id.navHomeButton)
            setFragmentChild(AssociatedContactsFragment())
            setFragmentChild(fragment)
            userButtonClicked = ASSOCIATED_CONTACTS_BUTTON
            drawMenuIcons(R.id.navContactsButton)
        }
    }

    private fun showVehicleParkingFine(vehicle: Vehicle?) {
        // A push without a vehicle extra opens nothing.
        if(vehicle == null) return
        val fragment = VehicleParkingFineFragment()
        val bundle = Bundle()
        bundle.putSerializable("extras_vehicle", vehicle)
        fragment.arguments = bundle
        navigateTo(R.id.navHomeButton)
        drawMenuIcons(R.id.navHomeButton)
        setFragmentChild(fragment)
    }

    private fun showFindMeAlarm(inquiryIdStr: String?) {
        // Examples: a missing or empty id returns at once, "abc" throws NumberFormatException and
        // returns, "0" and "-5" fail the positive check, and "15" is registered.
        if(TextUtils.isEmpty(inquiryIdStr)) return
        val inquiryId = try {
            inquiryIdStr!!.toLong()
        } catch (e: Exception) {
            return
        }
        if(inquiryId <= 0) return
        // Registration and resuming a paused sound happen even if the alarm is already showing;
        // only the repeated push of the screen is skipped.
        presenter.addInquiryForSendFindMeCoordinates(inquiryId)

        // resume the sound if it is paused
        if(PlaySosSoundService.getState() == PlaySosSoundConstants.PAUSE) {
            playSosSoundFromPause()
        }

        val currentFragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        if(currentFragment is FindMeAlarmFragment) return
        val fragment = FindMeAlarmFragment()
        val bundle = Bundle()
        bundle.putLong("extras_inquiry_id", inquiryId)
        fragment.arguments = bundle
        navigateTo(R.id.navHomeButton)
        drawMenuIcons(R.id.navHomeButton)
        setFragmentChild(fragment)
    }

    private fun showNewEventFromPushNotification() {
        // Each of these push routes resets to home and pushes one screen above it.
        navigateTo(R.id.navHomeButton)
        drawMenuIcons(R.id.navHomeButton)
        setFragmentChild(NewEventFragment())
    }

    private fun showMyNoticesFromPushNotification() {
        navigateTo(R.id.navHomeButton)
        drawMenuIcons(R.id.navHomeButton)
        setFragmentChild(MyNoticesFragment())
    }

    private fun showHtmlPushNotification(title: String?, html: String?) {
        navigateTo(R.id.navHomeButton)
        drawMenuIcons(R.id.navHomeButton)
        val fragment = HtmlFragment()
        val bundle = Bundle()
        bundle.putString("html_fragment_title", title)
        bundle.putString("html_fragment_content", html)
        fragment.arguments = bundle
        setFragmentChild(fragment)
    }

    private fun showNewTaskFragmentFromPushNotification(taskId: String?) {
        // A missing task id opens nothing; the id goes into TaskDetailFragment's constructor, not
        // its arguments.
        if(taskId == null) return
        val fragment = TaskDetailFragment(taskId)
        navigateTo(R.id.navHomeButton)
        drawMenuIcons(R.id.navHomeButton)
        setFragmentChild(fragment)
    }

    private fun goToLocationSettings() {
        // Uses the same request code as the GPS prompt, so returning from settings goes through
        // the same check in onActivityResult.
        val intentSettings = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        startActivityForResult(intentSettings, LOCATION_DIALOG_REQUEST_CODE)
    }

    private fun sendIamFine() {
        // Missing permission starts a request with this method as the callback for a retry. With
        // location off, it returns, possibly after isLocationAvailable shows the GPS prompt.
        // Otherwise one location fix goes to the presenter, and provider errors are only logged.
        if(!permissionController.isExistPermissions(permissionLocationRequest, PermissionMode.LOCATION)) {
            permissionController.check(permissionLocationRequest, { sendIamFine() }, PermissionMode.LOCATION)
            return
        } else if(!isLocationAvailable) {
            return
        }
        LocationTracker.get().oneSearch(this, object : SearchLocationListener {
            override fun onLocationFound(location: Location) {
                presenter.sendIamFine(location)
            }

            override fun onProviderError(providerError: ProviderError) {
                Timber.d("sendIamFine() LocationTracker onProviderError() message = %s", providerError.detailMessage)
            }
        })
    }

    private fun showCarScreen(fragment: Fragment, type: String) {
        // Back on an enter-phone screen walks its tracking state. Phone entry leaves the screen.
        // Waiting for a car returns to phone entry after the track button, or to the
        // correct-number view after track-again. Call-not-found moves to the correct-number view,
        // and the correct-number view goes back to phone entry. Any other state does nothing,
        // because onBackPressed has already returned.
        val trackingStateInfo = TrackingStatesCache.get().getState(type)
        when(trackingStateInfo.state) {
            TrackingStateInfo.ENTER_PHONE_NUMBER -> {
                super.onBackPressed()
            }
            TrackingStateInfo.WAITING_CAR -> {
                if(trackingStateInfo.buttonPressed == TrackingStateInfo.TRACK_BUTTON_PRESSED) {
                    trackingStateInfo.setState(TrackingStateInfo.ENTER_PHONE_NUMBER)
                    val baseFragment = fragment as BaseEnterPhoneFragment
                    baseFragment.showEnterPhoneLayout()
                } else if(trackingStateInfo.buttonPressed == TrackingStateInfo.TRACK_AGAIN_BUTTON_PRESSED) {
                    trackingStateInfo.setState(TrackingStateInfo.NUMBER_ENTERED_CORRECT)
                    val baseFragment = fragment as BaseEnterPhoneFragment
                    baseFragment.showNumberEnteredCorrectLayout()
                }
                // The timer is reset whichever button was recorded, even if neither matched.
                trackingStateInfo.resetTimer()
            }
            TrackingStateInfo.CALL_NOT_FOUND -> {
                val baseFragment = fragment as BaseEnterPhoneFragment
                baseFragment.showNumberEnteredCorrectLayout()
                trackingStateInfo.setState(TrackingStateInfo.NUMBER_ENTERED_CORRECT)
            }
            TrackingStateInfo.NUMBER_ENTERED_CORRECT -> {
                val baseFragment = fragment as BaseEnterPhoneFragment
                baseFragment.showEnterPhoneLayout()
                trackingStateInfo.setState(TrackingStateInfo.ENTER_PHONE_NUMBER)
            }
        }
    }

    private fun playSosSoundFromPause() {
        // Sends the play action through a PendingIntent, the same way pause and stop are sent.
        val playIntent = Intent(this, PlaySosSoundService::class.java)
        playIntent.action = "sos.action.play"
        val sosPlayRepeatedIntent = playIntent.createServicePending(this,0,
                PendingIntent.FLAG_UPDATE_CURRENT)
        try { sosPlayRepeatedIntent.send() } catch (e: PendingIntent.CanceledException) {
            e.printStackTrace()
        }
    }

    private fun checkRate() {
        // isCanShowRating is already false here when the activity was opened from a push.
        RateUtils.checkRate(isCanShowRating, this)
    }

    private fun logOut() {
        // The welcome screen is set right after logout, so the user lands on it without a restart.
        AuthManagerImpl.get().logOut()
        setFragment(ESIAScreenManager().welcomeScreen)
    }

    private fun initPermissionRequest() {
        val permissions = mutableListOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val permissionRequest = PermissionController.getPermissionRequest(this, permissions)
        // When no request is returned, nothing is registered and permissionLocationRequest stays
        // null.
        permissionLocationRequest = permissionRequest ?: return
        permissionController.registerPermissions(listOf(permissionRequest))
    }

    private fun openVideoCallRegistered(data: Intent?) {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        // A disclaimer left on top is popped first, whatever the result. After that, a missing
        // intent, missing extras or a state other than SUCCESS end the method.
        if(currentFragment is VideoCallDisclaimerFragment && fragmentManager.backStackEntryCount > 0)
            fragmentManager.popBackStackImmediate()

        data ?: return
        val result = data.extras?.getParcelable<EmergencyCallStateData>("ru.mosreg.mo112.EMERGENCY_CALL_RESULT_KEY") ?: return
        if(result.emergencyCallState == EmergencyCallState.SUCCESS) {
            openVideoCallRegisteredScreen(result)
        }
    }

    private fun openVideoCallRegisteredScreen(data: EmergencyCallStateData) {
        setFragmentChild(VideoCallRegisteredFragment.getInstance(data))
    }

    companion object {

        private const val USER_BUTTON_CLICKED = "userButtonClicked"
        /**
         * Tab codes stored in the saved bundle; initNavigate maps them back to buttons, and 0 from
         * a missing value matches none.
         */
        private const val HOME_BUTTON = 1
        private const val CHOOSE_SERVICE_BUTTON = 2
        private const val ASSOCIATED_CONTACTS_BUTTON = 3
        private const val INFO_BUTTON = 4

        /**
         * Process-wide flags that handleOnResumeNavigation reads and clears on the next resume of
         * any instance.
         */
        @JvmField var isNeedCleanFragmentsStack = false
        @JvmField var isNeedOpenProfile = false
        @JvmField var isNeedVideoCall = false
        @JvmField var isNeedOpenMyNotice = false
        // The names other screens set them by (@JvmField above keeps their JVM setters apart)
        var needCleanFragmentsStack by ::isNeedCleanFragmentsStack
        var needOpenProfile by ::isNeedOpenProfile
        var needVideoCall by ::isNeedVideoCall
        var needOpenMyNotice by ::isNeedOpenMyNotice
    }
}
