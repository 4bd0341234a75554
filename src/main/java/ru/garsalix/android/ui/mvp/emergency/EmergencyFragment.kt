package ru.garsalix.android.ui.mvp.emergency

import android.Manifest
import android.content.Intent
import android.graphics.drawable.Drawable
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

import java.util.Locale
import java.util.Timer
import java.util.TimerTask

import moxy.presenter.InjectPresenter

import ru.garsalix.android.App
import ru.garsalix.android.Prefs
import ru.garsalix.android.R
import ru.garsalix.android.data.realm.ProfileRepository
import ru.garsalix.android.databinding.FragmentEmergencyBinding
import ru.garsalix.android.domain.accident.VideoCallLoggerImpl
import ru.garsalix.android.domain.cache.inquiry.InquiryRegisteredState
import ru.garsalix.android.domain.cache.state.AppState
import ru.garsalix.android.domain.model.ui.AssociatedContactList
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.contacts.points.AddMonitoringPointFragment.Companion.LOCATION_DIALOG_REQUEST_CODE
import ru.garsalix.android.ui.mvp.emergency.alarm.FindMeAlarmFragment
import ru.garsalix.android.ui.mvp.emergency.contact.EmergencyContactFragment
import ru.garsalix.android.ui.mvp.emergency.inquiry.InquiryRegisteredFragment
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvvm.fragment.search_relative.RelativeContactsFragment
import ru.garsalix.android.ui.mvvm.fragment.video_call.VideoCallAuthFragment
import ru.garsalix.android.ui.mvvm.fragment.video_call.VideoCallDisclaimerFragment
import ru.garsalix.android.utils.Dialogs
import ru.garsalix.android.utils.auth.AuthManagerImpl
import ru.garsalix.android.utils.location.LocationTracker
import ru.garsalix.android.utils.location.ProviderError
import ru.garsalix.android.utils.location.SearchLocationListener
import ru.garsalix.android.utils.metrics.AppAnalyticsHelper
import ru.garsalix.android.utils.permission.PermissionController
import ru.garsalix.android.utils.permission.PermissionMode
import ru.garsalix.android.utils.permission.PermissionRequest

import timber.log.Timber

class EmergencyFragment : BaseFragment(), EmergencyView {

    @InjectPresenter
    lateinit var presenter: EmergencyPresenter

    /**
     * One timer per hold button, replaced on each new countdown because a cancelled Timer cannot
     * be scheduled again.
     */
    private var timerNeedHelp: Timer? = null
    private var timerCallTo112: Timer? = null

    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL. The 150 ms delayed runnable reads
     * it, so a tap released sooner never starts a countdown.
     */
    @Volatile
    private var isEmergencyCallActionDown: Boolean = false
    @Volatile
    private var isINeedHelpActionDown: Boolean = false

    /**
     * Shared by both countdowns. startCounter resets it to 5, and the timer task decrements it on
     * the Timer's background thread.
     */
    private var counter: Int = 0
    /**
     * Non-null only between onCreateView and onDestroyView. The binding getter throws outside that
     * window, so async and timer code tests _binding first.
     */
    private var _binding: FragmentEmergencyBinding? = null
    private val binding get() = _binding!!

    /**
     * Stays null if PermissionController.getPermissionRequest returns null; registration is then
     * skipped.
     */
    private var permissionRequest: PermissionRequest? = null

    /**
     * These drawables and colors are filled by initLocalRes and used by setButtonObservers and
     * setButtonObservables to style the enabled and disabled states.
     */
    private var enabledRedButtonDrawable: Drawable? = null
    private var disabledRedButtonDrawable: Drawable? = null
    private var enabledWhiteButtonDrawable: Drawable? = null
    private var disabledWhiteButtonDrawable: Drawable? = null
    private var contactDrawable: Drawable? = null
    private var contact50Drawable: Drawable? = null
    private var blackColor = 0
    private var whiteColor = 0
    private var gray4Color = 0
    private var gray8Color = 0
    private var darkRedBackgroundColor = 0
    private var redColor = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentEmergencyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * initPermissionRequest must run before checkPermissions, which reads permissionRequest.
     * updateAccuracyLastKnownLocation shows a cached accuracy at once, and a fresh search may
     * refine it later.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initLocalRes()
        checkContacts()
        initPermissionRequest()
        checkPermissions()
        updateAccuracyLastKnownLocation()
        initListeners()
    }

    /**
     * Given the id of the added inquiry, asks the user to accept it or cancel it.
     */
    override fun addInquirySuccessful(inquiryId: Long) {
        showCancelCallDialog(inquiryId)
    }

    /**
     * Hands the message to MainActivity.startCallTo112 with true. The cast assumes the host is
     * always MainActivity.
     */
    override fun showCall112Error(message: String) {
        val activity = activity
        if (isVisible && activity != null) {
            (activity as MainActivity).startCallTo112(true, message)
        }
    }

    /**
     * Shows the error in a dismissable dialog that has only an OK button.
     */
    override fun showNoInternetNotification(error: String) {
        val activity = activity
        if (isVisible && activity != null) {
            val builder = AlertDialog.Builder(activity)
            builder.setTitle(R.string.error)
                .setMessage(error)
                .setCancelable(true)
                .setPositiveButton(R.string.ok, null)
                .show()
        }
    }

    override fun onImOkSuccess() {
        if (isVisible && activity != null) {
            Dialogs.showLocationSuccessSentDialog(requireActivity())
        }
    }

    override fun showFindMeAlarm(inquiryId: Long) {
        openFindMeAlarm(inquiryId)
    }

    override fun onCancelCallSuccess() {
        showDialogMessage(getString(R.string.request_was_canceled))
    }

    /**
     * With location permission and an enabled provider, a one-shot search updates the accuracy. A
     * provider error, no provider or no permission falls back to the last known location.
     * isLocationAvailable(false) may also show the enable-GPS prompt once.
     */
    override fun getLocationAndUpdateAccuracy() {
        if (!isVisible || activity == null)
            return
        if (PermissionController.isExistLocationPermission(requireActivity())) {
            if (isLocationAvailable(false)) {
                LocationTracker
                    .get()
                    .oneSearch(requireActivity(), object : SearchLocationListener {
                        override fun onLocationFound(location: Location) {
                            updateAccuracy(location)
                        }
                        override fun onProviderError(providerError: ProviderError) {
                            Timber.d("getLocationAndUpdateAccuracy() LocationTracker onProviderError() message = %s", providerError.detailMessage)
                            updateAccuracyLastKnownLocation()
                        }
                    })
            } else {
                updateAccuracyLastKnownLocation()
            }
        } else {
            updateAccuracyLastKnownLocation()
        }
    }

    /**
     * These six callbacks forward the observer and observable check results to the private helpers
     * that toggle the progress, error and content views.
     */
    override fun onStartCheckObservers() {
        showCheckObservers()
    }

    override fun onCheckObserversSuccess(isExists: Boolean) {
        successCheckObservers(isExists)
    }

    override fun onCheckObserversError() {
        errorCheckObservers()
    }

    override fun onStartCheckObservables() {
        showCheckObservables()
    }

    override fun onCheckObservablesSuccess(isExists: Boolean) {
        successCheckObservables(isExists)
    }

    override fun onCheckObservablesError() {
        errorCheckObservables()
    }

    /**
     * Returns the binding root while the view exists, otherwise the base implementation.
     */
    override fun getRootView(): View? {
        return if (_binding != null) {
            binding.root
        } else
            super.getRootView()
    }

    /**
     * Starts both checks. Results come back through the onCheckObservers* and onCheckObservables*
     * callbacks.
     */
    private fun checkContacts() {
        presenter.checkObservers()
        presenter.checkObservables()
    }

    private fun initListeners() {
        // Holding the button starts a countdown after a short delay; releasing it cancels the countdown
        binding.emergencyINeedHelpLayout.setOnTouchListener { _, event ->
            when (event.action) {
                // Returning true consumes ACTION_DOWN; without it the view would not receive the
                // later ACTION_UP or ACTION_CANCEL.
                MotionEvent.ACTION_DOWN -> {
                    isINeedHelpActionDown = true
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (isINeedHelpActionDown) {
                            // Cancels any earlier timer before replacing it, so two tasks never
                            // count down for the same button.
                            timerNeedHelp?.cancel()
                            val timer = Timer()
                            timerNeedHelp = timer
                            startCounter(timer, true)
                            binding.iNeedHelpMainTitle.visibility = View.GONE
                            binding.iNeedHelpTimerTitle.visibility = View.VISIBLE
                        }
                    }, 150)
                    true
                }
                // Releasing early calls stopCount, which cancels the timer and restores the menu.
                // The counter is not reset here because startCounter resets it.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    isINeedHelpActionDown = false
                    stopCount(timerNeedHelp)
                    binding.iNeedHelpMainTitle.visibility = View.VISIBLE
                    binding.iNeedHelpTimerTitle.visibility = View.GONE
                    true
                }
                else -> false
            }
        }
        // Same hold-to-confirm flow as the help button, using timerCallTo112 and
        // startCounter(timer, false).
        binding.emergencyCallWithPhoneLayout.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    isEmergencyCallActionDown = true
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (isEmergencyCallActionDown) {
                            timerCallTo112?.cancel()
                            val timer = Timer()
                            timerCallTo112 = timer
                            startCounter(timer, false)
                            binding.call112MainTitle.visibility = View.GONE
                            binding.call112TimerTitle.visibility = View.VISIBLE
                        }
                    }, 150)
                    true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    isEmergencyCallActionDown = false
                    stopCount(timerCallTo112)
                    binding.call112MainTitle.visibility = View.VISIBLE
                    binding.call112TimerTitle.visibility = View.GONE
                    true
                }
                else -> false
            }
        }
        // Closes the panel through a back press.
        binding.closeEmergencyPanelLayout.setOnClickListener {
            activity?.onBackPressed()
        }
        binding.emergencyIamFineClickLayout.setOnClickListener { sendImOk() }
        binding.emergencyVideoCallLayout.setOnClickListener { videoCall() }
        binding.emergencyCallWithSMSLayout.setOnClickListener { callWithSMS() }
        binding.emergencyCallToContactClickLayout.setOnClickListener { emergencyCallToContact() }
        binding.searchRelativeClickLayout.setOnClickListener { searchRelative() }
    }

    /**
     * When the fragment is not visible, returns before scheduling, so the timer the caller made
     * never runs. Otherwise the first tick comes after 1000 ms and each next tick 1000 ms later.
     * For example, ticks at 1 s through 5 s show 4, 3, 2, 1 and 0, so the action fires about 5.15
     * s after the press.
     */
    private fun startCounter(timer: Timer, isINeedHelp: Boolean) {
        if (!isVisible)
            return
        hideEmergencyMenu(isINeedHelp)
        if (isINeedHelp) {
            binding.imLostCounterTextView.text = 5.toString()
        } else {
            binding.callCounterTextView.text = 5.toString()
        }
        counter = 5
        timer.scheduleAtFixedRate(getTimerTask(timer, isINeedHelp), 1000, 1000)
    }

    /**
     * Runs on the Timer's background thread and posts each text update with runOnUiThread.
     * fragment is captured so the _binding check still points at this fragment inside the
     * activity's run scope. A destroyed view skips the update.
     */
    private fun getTimerTask(timer: Timer, isINeedHelp: Boolean): TimerTask {
        val fragment = this
        return object : TimerTask() {
            override fun run() {
                counter -= 1
                val counterText = counter.toString()
                activity?.run {
                    if (isINeedHelp) {
                        runOnUiThread {
                            if (fragment._binding != null)
                                binding.imLostCounterTextView.text = counterText
                        }
                    } else {
                        runOnUiThread {
                            if (fragment._binding != null)
                                binding.callCounterTextView.text = counterText
                        }
                    }
                }
                // At zero, stopCount cancels further ticks and restores the menu, and then the
                // action is posted to the main thread. If the fragment has no activity by then,
                // the action never runs.
                if (counter == 0) {
                    stopCount(timer)
                    activity?.run {
                        runOnUiThread { runAction(isINeedHelp) }
                    }
                }
            }
        }
    }

    /**
     * The help path sends the last known location, which may be null, with the user from a new
     * ProfileRepository; it does not wait for a fresh fix. The other path asks the presenter to
     * dial 112. Both paths restore the menu, and nothing runs when the fragment is not visible.
     */
    private fun runAction(isINeedHelp: Boolean) {
        if (activity != null && isVisible) {
            if (isINeedHelp) {
                val location = LocationTracker.get().getLastKnownLocation()
                presenter.sendINeedHelp(ProfileRepository().getUser(), location)
                showEmergencyMenu()
            } else {
                presenter.dial112()
                showEmergencyMenu()
            }
        }
    }

    /**
     * Accepts null. Cancelling from inside the running task stops later executions, and the menu
     * restore is posted to the main thread.
     */
    private fun stopCount(timer: Timer?) {
        timer?.cancel()
        activity?.run {
            runOnUiThread { showEmergencyMenu() }
        }
    }

    /**
     * Reverses hideEmergencyMenu and shows the bottom app bar again. The non-null cast throws if
     * the host is not MainActivity.
     */
    private fun showEmergencyMenu() {
        if (activity != null && isVisible) {
            binding.blurView.visibility = View.GONE
            binding.emergencyINeedHelpCounterLayout.visibility = View.GONE
            binding.emergencyCallWithPhoneCounterLayout.visibility = View.GONE
            binding.accuracyCardView.visibility = View.VISIBLE
            binding.emergencyIamFineRootView.visibility = View.VISIBLE
            binding.emergencyINeedHelpLayout.visibility = View.VISIBLE
            binding.emergencyCallWithPhoneLayout.visibility = View.VISIBLE
            binding.emergencyVideoCallRootView.visibility = View.VISIBLE
            binding.emergencyCallWithSMSRootView.visibility = View.VISIBLE
            binding.emergencyCallToContactRootView.visibility = View.VISIBLE
            val activity = activity as MainActivity
            activity.showBottomAppBar()
        }
    }

    /**
     * INVISIBLE hides the buttons but keeps their layout space. Only the counter layout of the
     * pressed button is shown above the blur view.
     */
    private fun hideEmergencyMenu(isINeedHelp: Boolean) {
        if (activity != null && isVisible) {
            binding.accuracyCardView.visibility = View.INVISIBLE
            binding.emergencyIamFineRootView.visibility = View.INVISIBLE
            binding.emergencyINeedHelpLayout.visibility = View.INVISIBLE
            binding.emergencyCallWithPhoneLayout.visibility = View.INVISIBLE
            binding.emergencyVideoCallRootView.visibility =  View.INVISIBLE
            binding.emergencyCallWithSMSRootView.visibility = View.INVISIBLE
            binding.emergencyCallToContactRootView.visibility = View.INVISIBLE
            binding.blurView.visibility = View.VISIBLE
            val activity = activity as MainActivity?
            activity?.hideBottomAppBar()
            if (isINeedHelp) {
                binding.emergencyINeedHelpCounterLayout.visibility = View.VISIBLE
            } else {
                binding.emergencyCallWithPhoneCounterLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * OK opens the registered-inquiry screen. Cancel asks the presenter to cancel the inquiry, and
     * the outcome arrives through onCancelCallSuccess.
     */
    private fun showCancelCallDialog(inquiryId: Long) {
        if (activity != null && isVisible) {
            val fragment = this
            AlertDialog.Builder(requireActivity())
                .setTitle(R.string.request_was_sended)
                .setCancelable(true)
                .setPositiveButton(R.string.ok) { _, _ -> fragment.runInquiryRegisteredInfo(inquiryId) }
                .setNegativeButton(R.string.cancel_request) { _, _ ->
                    presenter.cancelCall(
                        inquiryId
                    )
                }
                .show()
        }
    }

    /**
     * Pops the panel first. It then fills the shared InquiryRegisteredState, with the id, the flag
     * as the string "true" and the contact cleared, before opening InquiryRegisteredFragment with
     * the id under "inquiry_id".
     */
    private fun runInquiryRegisteredInfo(inquiryId: Long) {
        val activity = activity as MainActivity?
        if (activity != null) {
            activity.onBackPressed()
            InquiryRegisteredState.get().inquiryId = inquiryId
            InquiryRegisteredState.get().isNeedInitCallTo112 = true.toString()
            InquiryRegisteredState.get().contact = null
            val fragment = InquiryRegisteredFragment()
            val bundle = Bundle()
            bundle.putLong("inquiry_id", inquiryId)
            fragment.arguments = bundle
            activity.setFragmentChild(fragment)
        }
    }

    /**
     * Does nothing when Prefs reports no observers. Without location permission it requests it and
     * calls itself again when granted. Without a provider it returns, possibly after the GPS
     * prompt. A found location goes to the presenter; a provider error hides the progress and
     * shows a toast.
     */
    private fun sendImOk() {
        if (isVisible && activity != null) {
            if (!Prefs.isExistsObservers)
                return
            if (!PermissionController.isExistLocationPermission(requireActivity())) {
                val fragment = this
                permissionController.check(permissionRequest, { fragment.sendImOk() }, PermissionMode.LOCATION_AND_CALL)
                return
            }
            if (!isLocationAvailable(false))
                return
            showProgressDialog(R.string.sending_request)
            LocationTracker.get().oneSearch(requireActivity(), object : SearchLocationListener {
                override fun onLocationFound(location: Location) {
                    presenter.sendImOk(location)
                }

                override fun onProviderError(providerError: ProviderError) {
                    hideProgressDialog()
                    showToastMessage(R.string.location_not_found)
                }
            })
        }
    }

    /**
     * Closes the panel and pops back. If isESIALinked is true, it opens the logger and the
     * disclaimer screen; otherwise it opens the auth screen.
     */
    private fun videoCall() {
        if (isVisible && activity != null) {
            val activity = activity as MainActivity? ?: return
            activity.closeEmergencyPanel()
            activity.onBackPressed()
            if (AuthManagerImpl.get().isESIALinked) {
                VideoCallLoggerImpl.get().open()
                activity.setFragmentChild(VideoCallDisclaimerFragment.getInstance())
            } else {
                activity.setFragmentChild(VideoCallAuthFragment.getInstance())
            }
        }
    }

    /**
     * Logs an analytics event on every press. Passing true to isLocationAvailable suppresses the
     * GPS prompt. The SMS flow goes on whether or not a location is found, and with null when
     * there is no permission or provider.
     */
    private fun callWithSMS() {
        if (isVisible && activity != null) {
            AppAnalyticsHelper
                .get()
                .logEvent("Количество вызовов 112 по кнопке «Вызов 112 по СМС» за выбранный временной период", "Меню_112", null, null)
            val permissionController = PermissionController
            if (permissionController.isExistLocationPermission(requireActivity()) && isLocationAvailable(true)) {
                showProgressDialog(R.string.find_location)
                LocationTracker.get().oneSearch(requireActivity(), object : SearchLocationListener {
                    override fun onLocationFound(location: Location) {
                        hideProgressDialog()
                        updateAccuracy(location)
                        runCallWithSMSAction(location)
                    }

                    override fun onProviderError(providerError: ProviderError) {
                        hideProgressDialog()
                        Timber.d("callWithSMS() LocationTracker onProviderError() message = %s", providerError.detailMessage)
                        runCallWithSMSAction(null)
                    }
                })
            } else {
                runCallWithSMSAction(null)
            }
        }
    }

    /**
     * A null location only adds a long toast; the SMS is still composed.
     */
    private fun runCallWithSMSAction(location: Location?) {
        if (isVisible && activity != null) {
            if (location == null) {
                Toast.makeText(activity, getString(R.string.location_not_found), Toast.LENGTH_LONG).show()
            }
            callWithSMSAction(location)
        }
    }

    /**
     * Opens an SMS composer addressed to 112 with the presenter's text. If no app can handle the
     * intent, startActivity throws, and the catch shows a toast.
     */
    private fun callWithSMSAction(location: Location?) {
        val text = presenter.getSMSActionText(location)
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("sms:112")
            intent.putExtra("sms_body", text)
            startActivity(intent)
        } catch (e: Exception) {
            showToastMessage(R.string.no_suitable_applications)
        }
    }

    /**
     * When there is no last known location, the accuracy text is left as it was.
     */
    private fun updateAccuracyLastKnownLocation() {
        val location = LocationTracker.get().getLastKnownLocation()
        if (location != null) {
            updateAccuracy(location)
        }
    }

    /**
     * Guards _binding because location callbacks can arrive after the view is destroyed. Accuracy
     * in metres is truncated to an Int.
     */
    private fun updateAccuracy(location: Location?) {
        if (_binding == null)
            return
        if (location != null) {
            val accuracy = location.accuracy
            binding.accuracyTextView.text = getLocationAccuracyText(accuracy.toInt())
        }
    }

    /**
     * Values of 0 or less give " - ". For example, 35 gives "35" plus the meters string, and 1000
     * still gives metres. 1500 gives "1.50" with English or "1,50" with the Russian locale, then
     * the km string.
     */
    private fun getLocationAccuracyText(accuracy: Int): String {
        var text = " - "
        if (accuracy > 0) {
            text = accuracy.toString() + App.getContext().getString(R.string.meters)
            if (accuracy > 1000) {
                val locale = if (App.getLanguage() == "eng") Locale.ENGLISH else Locale("ru", "RU")
                val accuracyInKm = String.format(locale, "%.02f", accuracy / 1000f)
                text = "$accuracyInKm ${App.getContext().getString(R.string.km)}"
            }
        }
        return text
    }

    /**
     * Loads every resource through the application context each time the view is created.
     */
    private fun initLocalRes() {
        contactDrawable = ContextCompat.getDrawable(App.getContext(), R.drawable.ic_contacts_call)
        contact50Drawable = ContextCompat.getDrawable(App.getContext(), R.drawable.ic_contacts_call_50)
        enabledRedButtonDrawable = ContextCompat.getDrawable(App.getContext(), R.drawable.bg_panel112_button)
        disabledRedButtonDrawable = ContextCompat.getDrawable(App.getContext(), R.drawable.bg_panel112_button_disable)
        enabledWhiteButtonDrawable = ContextCompat.getDrawable(App.getContext(), R.drawable.bg_panel112_button_white)
        disabledWhiteButtonDrawable = ContextCompat.getDrawable(App.getContext(), R.drawable.bg_panel112_button_white_disable)
        blackColor = ContextCompat.getColor(App.getContext(), R.color.black)
        whiteColor = ContextCompat.getColor(App.getContext(), R.color.white)
        gray4Color = ContextCompat.getColor(App.getContext(), R.color.gray_4)
        gray8Color = ContextCompat.getColor(App.getContext(), R.color.gray_8)
        darkRedBackgroundColor = ContextCompat.getColor(App.getContext(), R.color.dark_red_background)
        redColor = ContextCompat.getColor(App.getContext(), R.color.red)
    }

    /**
     * Loading state: the button content is hidden and the progress container shows the spinner.
     */
    private fun showCheckObservers() {
        if (isVisible && activity != null) {
            binding.emergencyIamFineLayout.visibility = View.GONE
            binding.emergencyIamFineProgressLayout.visibility = View.VISIBLE
            binding.emergencyIamFineProgressBar.visibility = View.VISIBLE
            binding.emergencyIamFineErrorTextView.visibility = View.GONE
        }
    }

    /**
     * Restores the button content and styles it by whether observers exist.
     */
    private fun successCheckObservers(isExist: Boolean) {
        if (isVisible && activity != null) {
            binding.emergencyIamFineLayout.visibility = View.VISIBLE
            binding.emergencyIamFineProgressLayout.visibility = View.GONE
            binding.emergencyIamFineProgressBar.visibility = View.GONE
            binding.emergencyIamFineErrorTextView.visibility = View.GONE
            setButtonObservers(isExist)
        }
    }

    /**
     * Error state keeps the progress container but swaps the spinner for the error text.
     */
    private fun errorCheckObservers() {
        if (isVisible && activity != null) {
            binding.emergencyIamFineLayout.visibility = View.GONE
            binding.emergencyIamFineProgressLayout.visibility = View.VISIBLE
            binding.emergencyIamFineProgressBar.visibility = View.GONE
            binding.emergencyIamFineErrorTextView.visibility = View.VISIBLE
        }
    }

    /**
     * The same loading, success and error handling as the observers block, for the call-to-contact
     * button.
     */
    private fun showCheckObservables() {
        if (isVisible && activity != null) {
            binding.emergencyCallToContactLayout.visibility = View.GONE
            binding.emergencyCallToContactProgressLayout.visibility = View.VISIBLE
            binding.emergencyCallToContactProgressBar.visibility = View.VISIBLE
            binding.emergencyCallToContactErrorTextView.visibility = View.GONE
        }
    }

    private fun successCheckObservables(isExists: Boolean) {
        if (isVisible && activity != null) {
            binding.emergencyCallToContactLayout.visibility = View.VISIBLE
            binding.emergencyCallToContactProgressLayout.visibility = View.GONE
            binding.emergencyCallToContactProgressBar.visibility = View.GONE
            binding.emergencyCallToContactErrorTextView.visibility = View.GONE
            setButtonObservables(isExists)
        }
    }

    private fun errorCheckObservables() {
        if (isVisible && activity != null) {
            binding.emergencyCallToContactLayout.visibility = View.GONE
            binding.emergencyCallToContactProgressLayout.visibility = View.VISIBLE
            binding.emergencyCallToContactProgressBar.visibility = View.GONE
            binding.emergencyCallToContactErrorTextView.visibility = View.VISIBLE
        }
    }

    /**
     * Sets only the look. The click handler in sendImOk gates on Prefs.isExistsObservers, not on
     * this argument.
     */
    private fun setButtonObservers(isExistsObservers: Boolean) {
        if (isVisible && activity != null) {
            if (isExistsObservers) {
                binding.emergencyIamFineCardView.setCardBackgroundColor(whiteColor)
                binding.emergencyIamFineLayout.setBackground(enabledWhiteButtonDrawable)
                binding.imFineTitleTextView.setTextColor(blackColor)
                binding.imFineDescriptionTextView.setText(R.string.send_location_to_contacts)
            } else {
                binding.emergencyIamFineCardView.setCardBackgroundColor(gray8Color)
                binding.emergencyIamFineLayout.setBackground(disabledWhiteButtonDrawable)
                binding.imFineTitleTextView.setTextColor(gray4Color)
                binding.imFineDescriptionTextView.setText(R.string.no_watching_you)
            }
        }
    }

    /**
     * The disabled state draws white text at alpha 128 of 255, about half opacity. Clicks are
     * gated separately by Prefs.isExistsObservables.
     */
    private fun setButtonObservables(isExistsObservables: Boolean) {
        if (isVisible && activity != null) {
            if (isExistsObservables) {
                binding.emergencyCallToContactCardView.setCardBackgroundColor(redColor)
                binding.callToContactImageView.setImageDrawable(contactDrawable)
                binding.emergencyCallToContactLayout.setBackground(enabledRedButtonDrawable)
                binding.callToContactDescriptionTextView.setText(R.string.call_to_112_help_for_contact)
                binding.callToContactTitleTextView.setTextColor(whiteColor)
                binding.callToContactDescriptionTextView.setTextColor(whiteColor)
            } else {
                binding.emergencyCallToContactCardView.setCardBackgroundColor(darkRedBackgroundColor)
                binding.callToContactImageView.setImageDrawable(contact50Drawable)
                binding.emergencyCallToContactLayout.setBackground(disabledRedButtonDrawable)
                binding.callToContactDescriptionTextView.setText(R.string.no_traced_contacts)
                val setAlphaComponent = ColorUtils.setAlphaComponent(whiteColor, 128)
                binding.callToContactTitleTextView.setTextColor(setAlphaComponent)
                binding.callToContactDescriptionTextView.setTextColor(setAlphaComponent)
            }
        }
    }

    /**
     * Does nothing when Prefs reports no observables. Passes presenter.associatedContacts, wrapped
     * in AssociatedContactList, as a Serializable under "extras_associated_contact_list".
     */
    private fun emergencyCallToContact() {
        if (!Prefs.isExistsObservables)
            return
        if (isVisible && activity != null) {
            val activity = activity as MainActivity
            activity.closeEmergencyPanel()
            activity.onBackPressed()
            val fragment = EmergencyContactFragment()
            val bundle = Bundle()
            bundle.putSerializable("extras_associated_contact_list", AssociatedContactList(presenter.associatedContacts))
            fragment.arguments = bundle
            activity.setFragmentChild(fragment)
        }
    }

    /**
     * Uses the same gate and extra key as emergencyCallToContact, but opens
     * RelativeContactsFragment.
     */
    private fun searchRelative() {
        if (!Prefs.isExistsObservables)
            return
        if (isVisible && activity != null) {
            val activity = activity as MainActivity
            activity.closeEmergencyPanel()
            activity.onBackPressed()
            val fragment = RelativeContactsFragment()
            val bundle = Bundle()
            bundle.putSerializable("extras_associated_contact_list", AssociatedContactList(presenter.associatedContacts))
            fragment.arguments = bundle
            activity.setFragmentChild(fragment)
        }
    }

    /**
     * The inquiry id goes under "extras_inquiry_id", a different key from the "inquiry_id" used by
     * runInquiryRegisteredInfo.
     */
    private fun openFindMeAlarm(inquiryId: Long) {
        if (isVisible && activity != null) {
            val activity = activity as MainActivity
            activity.closeEmergencyPanel()
            activity.onBackPressed()
            val fragment = FindMeAlarmFragment()
            val bundle = Bundle()
            bundle.putLong("extras_inquiry_id", inquiryId)
            fragment.arguments = bundle
            activity.setFragmentChild(fragment)
        }
    }

    /**
     * Resetting the flag lets isLocationAvailable show the GPS prompt once after each view
     * creation. The request covers fine and coarse location, CALL_PHONE and READ_PHONE_STATE.
     */
    private fun initPermissionRequest() {
        AppState.get().isNeedShowAlertAboutLocationDisabled = true
        val permissions = mutableListOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE)
        permissionRequest = PermissionController.getPermissionRequest(this, permissions)
        if (permissionRequest == null)
            return
        permissionController.registerPermissions(listOf(permissionRequest!!))
    }

    /**
     * If LOCATION_AND_CALL is already granted, fetches accuracy now. Otherwise it asks, and a
     * grant is reported to the presenter.
     */
    private fun checkPermissions() {
        if (permissionController.isExistPermissions(permissionRequest, PermissionMode.LOCATION_AND_CALL)) {
            getLocationAndUpdateAccuracy()
        } else {
            val fragment = this
            permissionController.check(permissionRequest, { fragment.onPermissionGranted() }, PermissionMode.LOCATION_AND_CALL)
        }
    }

    private fun onPermissionGranted() {
        presenter.onPermissionGranted()
    }

    /**
     * Returns whether any location provider is enabled, and false when the fragment is not
     * visible. A disabled provider shows the GPS prompt only when isForceDisabled is false and the
     * shared flag is set; the flag is then cleared.
     */
    private fun isLocationAvailable(isForceDisabled: Boolean): Boolean {
        if (isVisible && activity != null) {
            val activity = requireActivity()
            val locationProviderAvailable = LocationTracker.get().isAnyProviderAvailable(activity)
            if (!isForceDisabled && !locationProviderAvailable && AppState.get().isNeedShowAlertAboutLocationDisabled) {
                AppState.get().isNeedShowAlertAboutLocationDisabled = false
                Dialogs.displayPromptForEnablingGPS(requireActivity(), LOCATION_DIALOG_REQUEST_CODE)
            }
            return locationProviderAvailable
        }
        return false
    }

}
