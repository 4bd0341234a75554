/*
 * Runs a step-by-step accident questionnaire whose current stage lives in an activity-scoped view
 * model. An observer on that stage switches between the disclaimer and stage panels and fills in
 * the texts and image for each stage. The Yes button advances the stage. The No button is read as
 * raw touches: on stage ONE, holding it starts a five-second countdown on a java.util.Timer that
 * ends in an emergency call request, and on other stages a press answers at once. Timer ticks run
 * off the main thread, so UI work is posted back with runOnUiThread. Call results and the final
 * verdict arrive through further LiveData observers that open dialogs or the next screens.
 */
package ru.garsalix.android.ui.mvvm.fragment.accident.assistance

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import java.util.Timer
import java.util.TimerTask
import ru.garsalix.android.Prefs
import ru.garsalix.android.R
import ru.garsalix.android.data.app.euro_protocol.enums.InteractiveAssistantStage
import ru.garsalix.android.data.app.vehicle.AccidentProvider
import ru.garsalix.android.data.app.video_call.base.ResultOf
import ru.garsalix.android.databinding.FragmentInteractiveAssistantBinding
import ru.garsalix.android.domain.accident.AccidentLoggerImpl
import ru.garsalix.android.domain.cache.inquiry.InquiryRegisteredState
import ru.garsalix.android.ui.common.component.AppProgress
import ru.garsalix.android.ui.mvp.emergency.inquiry.InquiryRegisteredFragment
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvvm.base.BaseKtxFragment
import ru.garsalix.android.ui.mvvm.vm.euro_protocol.InteractiveAssistantViewModel
import ru.garsalix.android.utils.extention.viewBinding

class InteractiveAssistantFragment :
    BaseKtxFragment(R.layout.fragment_interactive_assistant) {

    private val binding by viewBinding(FragmentInteractiveAssistantBinding::bind)

    /**
     * Scoped to the host activity through activityViewModels, so the stage and the one-shot result
     * flag outlive this fragment's view.
     */
    private val interactiveAssistantViewModel: InteractiveAssistantViewModel by activityViewModels()

    /**
     * Set on touch-down and cleared on release; the delayed check 150 ms after a press reads it to
     * tell a hold from a short tap.
     */
    @Volatile private var isEmergencyCallActionDown = false
    /**
     * Seconds left before the call: set to 5 when the countdown starts, decremented by the Timer
     * thread, and read on the UI thread to update the counter text.
     */
    @Volatile private var counterCallToEmergency: Int = 0
    /**
     * At most one Timer is kept here; a new hold cancels the previous one before replacing it.
     */
    private var timerCallToEmergency: Timer? = null

    private var saveAlertDialog: AlertDialog? = null
    /**
     * These two timestamps throttle the hint toast: it shows only if the current press is more
     * than 5000 ms after the press that last showed it, so with timePrevToast at 0 the first tap
     * shows it and a tap 3 s after that does not.
     */
    @Volatile private var timeCurrToast: Long = 0
    @Volatile private var timePrevToast: Long = 0

    private var appProgress: AppProgress? = null

    /**
     * Enabled when built and then toggled in onResume and onStop. On any stage but the disclaimer,
     * back steps one stage back instead of leaving; on the disclaimer it asks whether to keep the
     * accident.
     */
    private val onBackListener = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (interactiveAssistantViewModel.currentStageLV.value != InteractiveAssistantStage.DISCLAIMER) {
                interactiveAssistantViewModel.backStage()
            } else {
                showSaveAccidentDialog()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered with this fragment as lifecycle owner, so the dispatcher drops the callback
        // when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as MainActivity?)?.let {
            it.hideBottomAppBar()
            appProgress = AppProgress(it)
        }

        initObservers()
        initListeners()
    }

    override fun onResume() {
        super.onResume()
        (activity as MainActivity).setEnabledBackPressedDispatcherInFragment(true)
        onBackListener.isEnabled = true
    }

    override fun onStop() {
        super.onStop()
        // Closes a save prompt that is still open when the fragment stops, so it is not left on
        // screen.
        saveAlertDialog?.dismiss()
        onBackListener.isEnabled = false
        (activity as MainActivity).setEnabledBackPressedDispatcherInFragment(false)
    }

    private fun initObservers() {
        // On stages ONE and FOUR the labels are swapped, so buttonYes always carries the answer
        // that continues with nextStage(true) and buttonNo the other answer.
        interactiveAssistantViewModel.currentStageLV.observe(viewLifecycleOwner) {
            when (it) {
                InteractiveAssistantStage.DISCLAIMER -> {
                    initToolbarWithName(binding.root, R.string.warning)
                    setVisibilityDisclaimerOrStage(it)
                }
                InteractiveAssistantStage.ONE -> {
                    initToolbarWithName(binding.root, R.string.presence_of_casualties)
                    setVisibilityDisclaimerOrStage(it)
                    binding.imageStage.setImageResource(R.drawable.ic_heart)
                    binding.textTitle.text = resources.getString(R.string.victims)
                    binding.textSubtitle.text = resources.getString(R.string.by_circumstances_and_by_damage)
                    binding.textDescription.text = resources.getString(R.string.are_there_any_casualties_in_accident)
                    binding.buttonYes.text = resources.getString(R.string.no)
                    binding.buttonNo.text = resources.getString(R.string.yes)
                }
                InteractiveAssistantStage.TWO -> {
                    initToolbarWithName(binding.root, R.string.number_of_participants_in_accident)
                    setVisibilityDisclaimerOrStage(it)
                    binding.imageStage.setImageResource(R.drawable.ic_vehicle_red)
                    binding.textTitle.text = resources.getString(R.string.two_participants)
                    binding.textSubtitle.text = resources.getString(R.string.and_there_is_no_harm_to_other_property)
                    binding.textDescription.text = resources.getString(R.string.two_vehicles_are_involved_in_an_accident)
                    binding.buttonYes.text = resources.getString(R.string.yes)
                    binding.buttonNo.text = resources.getString(R.string.no)
                }
                InteractiveAssistantStage.THREE -> {
                    initToolbarWithName(binding.root, R.string.availability_of_osago_policy)
                    setVisibilityDisclaimerOrStage(it)
                    binding.imageStage.setImageResource(R.drawable.ic_certificate_and_pencil)
                    binding.textTitle.text = resources.getString(R.string.osago)
                    binding.textSubtitle.text = resources.getString(R.string.valid_policy)
                    binding.textDescription.text = resources.getString(R.string.drivers_are_insured_under_ctp_contract)
                    binding.buttonYes.text = resources.getString(R.string.yes)
                    binding.buttonNo.text = resources.getString(R.string.no)
                }
                InteractiveAssistantStage.FOUR -> {
                    initToolbarWithName(binding.root, R.string.presence_of_disagreements)
                    setVisibilityDisclaimerOrStage(it)
                    binding.imageStage.setImageResource(R.drawable.ic_chat_messages)
                    binding.textTitle.text = resources.getString(R.string.disagreements)
                    binding.textSubtitle.text = resources.getString(R.string.by_circumstances_and_by_damage)
                    binding.textDescription.text = resources.getString(R.string.circumstances_of_accident_are_controversial)
                    binding.buttonYes.text = resources.getString(R.string.no)
                    binding.buttonNo.text = resources.getString(R.string.yes)
                }
                else -> {

                }
            }
        }

        // LiveData delivers its last value again to a new observer, for example after the view is
        // recreated; the view-model flag makes the after-screen open only once.
        interactiveAssistantViewModel.resultPossibilityOfRegistrationLV.observe(viewLifecycleOwner) {
            if (!interactiveAssistantViewModel.isResultPossibilityOfRegistrationCompleted) {
                interactiveAssistantViewModel.isResultPossibilityOfRegistrationCompleted = true
                openInteractiveAssistantAfter(it)
            }
        }

        interactiveAssistantViewModel.emergencyCallLV.observe(viewLifecycleOwner) {
            when (it) {
                is ResultOf.Success -> {
                    appProgress?.stop(view as ViewGroup?)
                    // The returned data is parsed as the inquiry id that the result dialog passes
                    // on to the inquiry screen.
                    val inquiryId = it.data.toLong()
                    showDialogResultEmergencyCall(inquiryId)
                }
                is ResultOf.InProgress -> {
                    appProgress?.start(
                        view as ViewGroup?,
                        true,
                        getString(R.string.registration_call_in_service_112)
                    )
                }
                is ResultOf.Failure -> {
                    appProgress?.stop(view as ViewGroup?)

                    // An expired session is detected by comparing the failure text with a
                    // localized string resource, and that case goes to unAuthenticated instead of
                    // a message dialog.
                    if (it.message == getString(R.string.your_auth_is_no_valid_please_reauth)) {
                        unAuthenticated()
                    } else {
                        showDialogMessage(it.message!!)
                    }
                }
                is ResultOf.FromCacheOnFailure<*> -> {

                }
            }
        }
    }

    private fun initListeners() {
        binding.buttonAcquainted.setOnClickListener {
            // Leaving the disclaimer logs the start of assistance and moves on to the first stage.
            AccidentLoggerImpl.get().assistanceStart()
            interactiveAssistantViewModel.nextStage(true)
        }

        // A touch listener is used so that both press and release are seen; returning true
        // consumes them, so no click fires. ACTION_CANCEL counts as a release, so the countdown
        // stops if the gesture is taken away.
        binding.buttonNo.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    emergencyCallButtonDown()
                    true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    emergencyCallButtonUp()
                    true
                }
                else -> false
            }
        }

        binding.buttonYes.setOnClickListener {
            interactiveAssistantViewModel.nextStage(true)
        }
    }

    private fun showToastEmergency() {
        // Runs only on stage ONE, and only for a tap more than 5 s after the last one that showed
        // the toast; timeCurrToast is stamped on touch-down.
        if (interactiveAssistantViewModel.currentStageLV.value == InteractiveAssistantStage.ONE && timeCurrToast - timePrevToast > 5000) {
            timePrevToast = timeCurrToast
            activity?.let {
                Toast.makeText(
                    it,
                    R.string.hold_button_for_five_seconds_to_call_112,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun emergencyCallButtonDown() {
        // On any stage other than ONE, the press answers at once on touch-down with
        // nextStage(false) instead of waiting for release.
        if (interactiveAssistantViewModel.currentStageLV.value == InteractiveAssistantStage.ONE) {
            isEmergencyCallActionDown = true

            timeCurrToast = System.currentTimeMillis()
            // A short tap only shows a hint; holding the button starts the countdown to the 112 call
            Handler(Looper.getMainLooper()).postDelayed({
                if (isEmergencyCallActionDown) {
                    // A cancelled java.util.Timer cannot be scheduled again, so a fresh one is
                    // made for every hold.
                    timerCallToEmergency?.cancel()
                    timerCallToEmergency = Timer()
                    startCounterEmergencyCall(timerCallToEmergency!!)
                } else {
                    showToastEmergency()
                }
            }, 150)
        } else {
            interactiveAssistantViewModel.nextStage(false)
        }
    }

    private fun emergencyCallButtonUp() {
        if (interactiveAssistantViewModel.currentStageLV.value == InteractiveAssistantStage.ONE) {
            // Clearing the flag before the 150 ms check runs makes that check show the hint;
            // clearing it later stops a countdown that is already running and hides the panel.
            isEmergencyCallActionDown = false
            stopCount(timerCallToEmergency)
        }
    }

    private fun showEmergencyCallPanel() {
        // Skips the change when the fragment is detached or not visible, since this can run from
        // posted work after the screen has gone.
        if (activity != null && isVisible) {
            binding.emergencyCallLayout.root.visibility = View.VISIBLE
        }
    }

    private fun hideEmergencyCallPanel() {
        if (activity != null && isVisible) {
            binding.emergencyCallLayout.root.visibility = View.GONE
        }
    }

    private fun startCounterEmergencyCall(timer: Timer) {
        // Returns before anything is scheduled, so the Timer made by the caller stays idle while
        // the fragment is hidden.
        if (!isVisible) return
        showEmergencyCallPanel()

        binding.emergencyCallLayout.emergencyCallCounterTextView.text = "5"
        counterCallToEmergency = 5
        val handler = getTimerTaskEmergencyCall(timer)
        // The first tick comes after 1000 ms and shows 4, and the fifth, at 5000 ms, reaches 0 and
        // fires the call. Counting the 150 ms hold check, the call comes about 5.15 s after
        // touch-down.
        timer.scheduleAtFixedRate(handler, 1000, 1000)
    }

    private fun getTimerTaskEmergencyCall(timer: Timer): TimerTask {
        return object : TimerTask() {
            override fun run() {
                // Runs on the Timer's own thread: the decrement happens here and the text update
                // is posted to the UI thread.
                counterCallToEmergency--
                activity?.runOnUiThread {
                    binding.emergencyCallLayout.emergencyCallCounterTextView.text = counterCallToEmergency.toString()
                }

                if (counterCallToEmergency == 0) {
                    // Cancelling from inside the task stops any further ticks, and the call itself
                    // is then posted to the main thread.
                    stopCount(timer)
                    activity?.runOnUiThread {
                        callEmergency()
                    }
                }
            }
        }
    }

    private fun stopCount(timer: Timer?) {
        // Null-safe for a release before any Timer exists. Hiding is posted because this is also
        // called from the Timer thread.
        timer?.cancel()
        activity?.runOnUiThread {
            hideEmergencyCallPanel()
        }
    }

    private fun callEmergency() {
        // Checks again because the call is posted from the Timer thread and the fragment may have
        // left the screen in the meantime.
        if (activity != null && isVisible) {
            interactiveAssistantViewModel.emergencyCall()
        }
    }

    private fun showDialogResultEmergencyCall(inquiryId: Long) {
        if (activity != null && isVisible) {
            // Only the OK button opens the inquiry screen; cancelling the dialog just closes it
            // and stays on this screen.
            AlertDialog.Builder(requireActivity()).setTitle(R.string.request_was_sended)
                .setCancelable(true)
                .setPositiveButton(R.string.ok) { _, _ -> openInquiryRegisteredInfo(inquiryId) }
                .show()
        }
    }

    private fun openInquiryRegisteredInfo(inquiryId: Long) {
        (activity as MainActivity?)?.let {
            // The callback and the MainActivity flag are turned off before onBackPressed, so that
            // back press is not routed into handleOnBackPressed here.
            onBackListener.isEnabled = false
            it.setEnabledBackPressedDispatcherInFragment(false)
            it.onBackPressed()
            // The inquiry screen gets its id twice: through the shared InquiryRegisteredState,
            // which also takes the string flag and a cleared contact, and through the "inquiry_id"
            // argument.
            InquiryRegisteredState.get().inquiryId = inquiryId
            InquiryRegisteredState.get().isNeedInitCallTo112 = "true"
            InquiryRegisteredState.get().contact = null
            val inquiryRegisteredFragment = InquiryRegisteredFragment()
            val bundle = Bundle().apply {
                putLong("inquiry_id", inquiryId)
            }
            inquiryRegisteredFragment.arguments = bundle
            it.setFragmentChild(inquiryRegisteredFragment)
        }
    }

    private fun openInteractiveAssistantAfter(isSuccess: Boolean) {
        (activity as MainActivity?)?.let {
            val interactiveAssistantAfterFragment = InteractiveAssistantAfterFragment().apply {
                arguments = Bundle().apply {
                    // The verdict from the view model reaches the after-screen under the
                    // "interactive_assistant_result" key.
                    putBoolean("interactive_assistant_result", isSuccess)
                }
            }

            it.setFragmentChild(interactiveAssistantAfterFragment)
        }
    }

    private fun setVisibilityDisclaimerOrStage(interactiveAssistantStage: InteractiveAssistantStage) {
        // Exactly one of the two panels is visible at any time.
        if (interactiveAssistantStage == InteractiveAssistantStage.DISCLAIMER) {
            binding.viewDisclaimer.visibility = View.VISIBLE
            binding.viewStage.visibility = View.GONE
        } else {
            binding.viewDisclaimer.visibility = View.GONE
            binding.viewStage.visibility = View.VISIBLE
        }
    }

    private fun showSaveAccidentDialog() {
        if (isVisible && activity != null) {
            // With no stored accident data there is nothing to ask about, so the screen closes at
            // once.
            if (Prefs.lastVehicleAccidentData == null) {
                finishWork()
            } else {
                saveAlertDialog = AlertDialog.Builder(requireActivity())
                    .setTitle(R.string.accident_notification)
                    .setMessage(R.string.save_accident_question)
                    .setPositiveButton(R.string.yes) { _, _ ->
                        val provider = AccidentProvider.getInstance()
                        // Yes pauses the provider's flow and No finishes it; either answer then
                        // leaves the screen.
                        provider.pauseFlow()
                        finishWork()
                    }
                    .setNegativeButton(R.string.no) { _, _ ->
                        val provider = AccidentProvider.getInstance()
                        provider.finishFlow()
                        finishWork()
                    }
                    .setCancelable(false)
                    .show()
            }
        }
    }

    private fun finishWork() {
        (activity as MainActivity).setEnabledBackPressedDispatcherInFragment(false)
        (activity as MainActivity).onBackPressed()
    }
}
