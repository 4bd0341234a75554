/*
 * Runs the last steps of a parking-violation report as a small state machine whose mode lives in
 * an activity-scoped ParkingViolationViewModel, so the mode and the send result outlive this
 * fragment's view. Buttons and the back key only write a new mode or start a send. The mode
 * observer then redraws the screen through switchMode, and the send-result observer drives the
 * loading overlay and moves the mode to SUCCESS_SEND. The usual path is CHECK_DATA, then
 * AGREEMENT_SEND, then sendParkingViolation and SUCCESS_SEND; answering no at AGREEMENT_SEND gives
 * FAILED_SEND. Both result modes end in goToMain, which clears the shared view model before
 * navigating home.
 */
package ru.garsalix.android.ui.mvvm.fragment.parking

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import ru.garsalix.android.R
import ru.garsalix.android.data.app.euro_protocol.enums.ParkingViolationAfterMode
import ru.garsalix.android.data.app.video_call.base.ResultOf
import ru.garsalix.android.data.app.video_call.base.SingleObserverVM
import ru.garsalix.android.databinding.FragmentParkingViolationAfterBinding
import ru.garsalix.android.ui.common.component.AppProgress
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvvm.base.BaseKtxFragment
import ru.garsalix.android.ui.mvvm.vm.euro_protocol.ParkingViolationViewModel
import ru.garsalix.android.utils.extention.viewBinding

class ParkingViolationAfterFragment : BaseKtxFragment(R.layout.fragment_parking_violation_after) {

    private val binding by viewBinding(FragmentParkingViolationAfterBinding::bind)
    private val viewModel by activityViewModels<ParkingViolationViewModel>()

    private var appProgress: AppProgress? = null

    /**
     * Back handling depends on the current mode. From CHECK_DATA it leaves through the activity,
     * from AGREEMENT_SEND it steps back to CHECK_DATA instead of leaving, and from either result
     * mode it goes home. Each leaving branch first calls
     * setEnabledBackPressedDispatcherInFragment(false) on MainActivity.
     */
    private val onBackListener = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            when (viewModel.getParkingViolationAfterMode()) {
                ParkingViolationAfterMode.CHECK_DATA -> {
                    (activity as MainActivity).setEnabledBackPressedDispatcherInFragment(false)
                    (activity as MainActivity).onBackPressed()
                }
                ParkingViolationAfterMode.AGREEMENT_SEND -> {
                    setModeCheckData()
                }
                ParkingViolationAfterMode.SUCCESS_SEND -> {
                    (activity as MainActivity).setEnabledBackPressedDispatcherInFragment(false)
                    goToMain()
                }
                ParkingViolationAfterMode.FAILED_SEND -> {
                    (activity as MainActivity).setEnabledBackPressedDispatcherInFragment(false)
                    goToMain()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is the lifecycle owner here, so the callback is dropped when the fragment
        // is destroyed; whether it fires is set by isEnabled in onResume and onStop.
        requireActivity().onBackPressedDispatcher.addCallback(this@ParkingViolationAfterFragment, onBackListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the fragment is not attached at this point, appProgress stays null, and
        // showLockLoading and hideLoading then do nothing.
        activity?.let { act ->
            (act as MainActivity).hideBottomAppBar()
            appProgress = AppProgress(act)
        }
        initToolbarWithName(view, R.string.interactive_accident_assistant)
        initObservers()
        initListeners()
        // Observers are registered first, and each new view starts at CHECK_DATA; a Success kept
        // in the view model then moves it on, as described in initObservers.
        setModeCheckData()
    }

    /**
     * Back interception is on only between onResume and onStop, so a stopped fragment does not
     * consume the back key.
     */
    override fun onResume() {
        super.onResume()
        (activity as MainActivity).setEnabledBackPressedDispatcherInFragment(true)
        onBackListener.isEnabled = true
    }

    override fun onStop() {
        super.onStop()
        onBackListener.isEnabled = false
        (activity as MainActivity).setEnabledBackPressedDispatcherInFragment(false)
    }

    private fun setModeCheckData() {
        viewModel.setParkingViolationAfterMode(mode = ParkingViolationAfterMode.CHECK_DATA)
    }

    /**
     * The two question modes show the check panel with different titles and hide the result panel.
     * The two result modes show the result panel with a success or failure icon and title, hide
     * and empty the description, and label the action button for going home.
     */
    private fun switchMode(mode: ParkingViolationAfterMode) {
        when (mode) {
            ParkingViolationAfterMode.CHECK_DATA -> {
                binding.viewInteractiveAccidentAssistantResult.root.isVisible = false
                binding.viewInteractiveAccidentAssistantCheck.root.isVisible = true
                binding.viewInteractiveAccidentAssistantCheck.textTitle.text = resources.getString(
                    R.string.parking_violation_is_correct
                )
            }
            ParkingViolationAfterMode.AGREEMENT_SEND -> {
                binding.viewInteractiveAccidentAssistantResult.root.isVisible = false
                binding.viewInteractiveAccidentAssistantCheck.root.isVisible = true
                binding.viewInteractiveAccidentAssistantCheck.textTitle.text = resources.getString(
                    R.string.parking_violation_agreement
                )
            }
            ParkingViolationAfterMode.SUCCESS_SEND -> {
                binding.viewInteractiveAccidentAssistantResult.root.isVisible = true
                binding.viewInteractiveAccidentAssistantCheck.root.isVisible = false
                binding.viewInteractiveAccidentAssistantResult.imageTitle.setImageResource(
                    R.drawable.ic_success
                )
                binding.viewInteractiveAccidentAssistantResult.textTitle.text =
                    resources.getString(R.string.text_your_notice_accepted)
                binding.viewInteractiveAccidentAssistantResult.textDescription.isVisible = false
                binding.viewInteractiveAccidentAssistantResult.textDescription.text = null
                binding.viewInteractiveAccidentAssistantResult.buttonAction.text =
                    resources.getString(R.string.to_main)
            }
            ParkingViolationAfterMode.FAILED_SEND -> {
                binding.viewInteractiveAccidentAssistantResult.root.isVisible = true
                binding.viewInteractiveAccidentAssistantCheck.root.isVisible = false
                binding.viewInteractiveAccidentAssistantResult.imageTitle.setImageResource(
                    R.drawable.ic_failed
                )
                binding.viewInteractiveAccidentAssistantResult.textTitle.text =
                    resources.getString(R.string.sending_notice_is_not_possible)
                binding.viewInteractiveAccidentAssistantResult.textDescription.isVisible = false
                binding.viewInteractiveAccidentAssistantResult.textDescription.text = null
                binding.viewInteractiveAccidentAssistantResult.buttonAction.text =
                    resources.getString(R.string.to_main)
            }
        }
    }

    private fun initObservers() {
        // Every redraw goes through this observer, so code that changes the mode only calls
        // setParkingViolationAfterMode and never calls switchMode directly.
        viewModel.parkingViolationAfterModeLV.observe(
            viewLifecycleOwner, SingleObserverVM { mode ->
                switchMode(mode = mode)
            }
        )
        // A failure left over from an earlier view is not shown again. A success still is, so
        // SUCCESS_SEND comes back after the view is recreated.
        val staleResult = viewModel.postParkingViolationDataLV.value
        viewModel.postParkingViolationDataLV.observe(viewLifecycleOwner) { result ->
            if (result === staleResult && result is ResultOf.Failure) return@observe
            when (result) {
                is ResultOf.InProgress -> showLockLoading()
                is ResultOf.Success -> {
                    hideLoading()
                    viewModel.setParkingViolationAfterMode(
                        mode = ParkingViolationAfterMode.SUCCESS_SEND
                    )
                }
                is ResultOf.Failure -> {
                    hideLoading()
                    // The failure text is compared with the localized re-auth message, which leads
                    // to unAuthenticated(); any other failure shows a fixed toast instead of
                    // result.message. The mode stays AGREEMENT_SEND, so tapping yes sends again.
                    when (result.message) {
                        getString(R.string.your_auth_is_no_valid_please_reauth) -> unAuthenticated()
                        else -> {
                            activity?.let { act ->
                                Toast.makeText(
                                    act,
                                    resources.getString(
                                        R.string.failed_to_send_request_for_wrong_parking
                                    ),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                }
                is ResultOf.FromCacheOnFailure -> {}
            }
        }
    }

    private fun initListeners() {
        // In CHECK_DATA, No goes through the activity's back handling, as the back key does. In
        // AGREEMENT_SEND it moves to FAILED_SEND without sending any request, so CHECK_DATA, yes,
        // no ends on the failure screen.
        binding.viewInteractiveAccidentAssistantCheck.buttonNo.setOnClickListener {
            when (viewModel.getParkingViolationAfterMode()) {
                ParkingViolationAfterMode.CHECK_DATA -> {
                    (activity as MainActivity).onBackPressed()
                }
                ParkingViolationAfterMode.AGREEMENT_SEND -> {
                    viewModel.setParkingViolationAfterMode(
                        mode = ParkingViolationAfterMode.FAILED_SEND
                    )
                }
                ParkingViolationAfterMode.SUCCESS_SEND -> {
                }
                ParkingViolationAfterMode.FAILED_SEND -> {
                }
            }
        }
        // In this fragment a send starts only here. The first tap in CHECK_DATA moves to
        // AGREEMENT_SEND, and the second calls sendParkingViolation, whose result arrives through
        // postParkingViolationDataLV.
        binding.viewInteractiveAccidentAssistantCheck.buttonYes.setOnClickListener {
            when (viewModel.getParkingViolationAfterMode()) {
                ParkingViolationAfterMode.CHECK_DATA -> {
                    viewModel.setParkingViolationAfterMode(
                        mode = ParkingViolationAfterMode.AGREEMENT_SEND
                    )
                }
                ParkingViolationAfterMode.AGREEMENT_SEND -> {
                    viewModel.sendParkingViolation()
                }
                ParkingViolationAfterMode.SUCCESS_SEND -> {
                }
                ParkingViolationAfterMode.FAILED_SEND -> {
                }
            }
        }
        // The action button sits in the result panel, which is visible only in the two result
        // modes, and both of them go home.
        binding.viewInteractiveAccidentAssistantResult.buttonAction.setOnClickListener {
            when (viewModel.getParkingViolationAfterMode()) {
                ParkingViolationAfterMode.CHECK_DATA -> {
                }
                ParkingViolationAfterMode.AGREEMENT_SEND -> {
                }
                ParkingViolationAfterMode.SUCCESS_SEND -> {
                    goToMain()
                }
                ParkingViolationAfterMode.FAILED_SEND -> {
                    goToMain()
                }
            }
        }
    }

    /**
     * Shows the progress overlay on this fragment's root view with the sending text, passing true
     * as the second argument, and only while the fragment is visible and attached. hideLoading
     * below uses the same guard.
     */
    private fun showLockLoading() {
        if (isVisible && activity != null) {
            appProgress?.start(
                view as ViewGroup?,
                true,
                getString(R.string.sending)
            )
        }
    }

    private fun hideLoading() {
        if (isVisible && activity != null) {
            appProgress?.stop(
                view as ViewGroup?
            )
        }
    }

    /**
     * clearViewModel runs even when the fragment is not visible and navigation to navHomeButton is
     * skipped.
     */
    private fun goToMain() {
        viewModel.clearViewModel()
        if (isVisible && activity != null) {
            (activity as MainActivity).navigateTo(R.id.navHomeButton)
        }
    }

}
