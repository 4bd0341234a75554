/*
 * Drives a two-step confirmation for a roadside assistance request and then shows whether sending
 * it worked. The current step lives in roadsideAssistanceAfterModeLV on a view model shared with
 * the activity, and one observer swaps between a check panel and a result panel to match it.
 * Buttons and the back callback only change that mode or start the send. The send result arrives
 * through postRoadsideAssistanceDataLV, which moves the screen to SUCCESS_SEND or shows an error.
 * Back handling is switched on in onResume and off in onStop, together with MainActivity's
 * fragment dispatcher flag.
 */
package ru.garsalix.android.ui.mvvm.fragment.roadside_assistance

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import ru.garsalix.android.R
import ru.garsalix.android.data.app.euro_protocol.enums.RoadsideAssistanceAfterMode
import ru.garsalix.android.data.app.video_call.base.ResultOf
import ru.garsalix.android.data.app.video_call.base.SingleObserver
import ru.garsalix.android.databinding.FragmentRoadsideAssistanceAfterBinding
import ru.garsalix.android.domain.accident.RoadsideAssistanceLoggerImpl
import ru.garsalix.android.domain.model.response.vehicle.v2.RoadsideAssistanceResponse
import ru.garsalix.android.ui.common.component.AppProgress
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvvm.base.BaseKtxFragment
import ru.garsalix.android.ui.mvvm.vm.euro_protocol.RoadsideAssistanceViewModel
import ru.garsalix.android.utils.extention.viewBinding

class RoadsideAssistanceAfterFragment : BaseKtxFragment(R.layout.fragment_roadside_assistance_after) {
    /**
     * The view model is scoped to the activity, so the mode and the sent data outlive this
     * fragment until goToMain clears them.
     */
    private val viewModel by activityViewModels<RoadsideAssistanceViewModel>()
    private val binding by viewBinding(FragmentRoadsideAssistanceAfterBinding::bind)

    /**
     * Created only in onViewCreated when an activity is attached, so it stays null otherwise and
     * the loading helpers use safe calls.
     */
    private var appProgress: AppProgress? = null

    /**
     * Back behaviour depends on the mode. CHECK_DATA logs and leaves through the activity,
     * AGREEMENT_SEND steps back to CHECK_DATA, and either result mode goes home. A null or other
     * mode does nothing, yet the press is still consumed while the callback is enabled.
     */
    private val onBackListener = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            when (viewModel.roadsideAssistanceAfterModeLV.value) {
                RoadsideAssistanceAfterMode.CHECK_DATA -> {
                    RoadsideAssistanceLoggerImpl.get().returnReview()

                    (activity as MainActivity).setEnabledBackPressedDispatcherInFragment(false)
                    (activity as MainActivity).onBackPressed()
                }
                RoadsideAssistanceAfterMode.AGREEMENT_SEND -> {
                    viewModel.roadsideAssistanceAfterModeLV
                        .setValue(RoadsideAssistanceAfterMode.CHECK_DATA)
                }
                RoadsideAssistanceAfterMode.SUCCESS_SEND,
                RoadsideAssistanceAfterMode.FAILED_SEND -> {
                    (activity as MainActivity).setEnabledBackPressedDispatcherInFragment(false)
                    goToMain()
                }
                else -> {}
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment is passed as the lifecycle owner, so the dispatcher drops this callback
        // when the fragment is destroyed. Between onResume and onStop only its enabled flag
        // changes.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no attached activity, the bottom bar stays as it is and no progress helper is
        // created.
        activity?.let {
            (it as MainActivity).hideBottomAppBar()
            appProgress = AppProgress(it)
        }
        initToolbarWithName(view, R.string.roadside_assistance)

        initObservers()
        initListeners()
    }

    override fun onResume() {
        super.onResume()
        (activity as MainActivity).setEnabledBackPressedDispatcherInFragment(true)
        // onStop turns the callback off, so it has to be turned back on at each resume, for
        // example when returning from another screen.
        onBackListener.isEnabled = true
    }

    override fun onStop() {
        super.onStop()
        onBackListener.isEnabled = false
        (activity as MainActivity).setEnabledBackPressedDispatcherInFragment(false)
    }

    private fun initObservers() {
        // For each known mode exactly one of the two panels is visible. Both check modes reuse the
        // same panel and change only its title.
        viewModel.roadsideAssistanceAfterModeLV.observe(viewLifecycleOwner) {
            when (it) {
                RoadsideAssistanceAfterMode.CHECK_DATA -> {
                    binding.viewInteractiveAccidentAssistantResult.root.visibility = View.GONE
                    binding.viewInteractiveAccidentAssistantCheck.root.visibility = View.VISIBLE
                    binding.viewInteractiveAccidentAssistantCheck.textTitle.text =
                        resources.getString(R.string.roadside_assistance_is_correct)
                }
                RoadsideAssistanceAfterMode.AGREEMENT_SEND -> {
                    binding.viewInteractiveAccidentAssistantResult.root.visibility = View.GONE
                    binding.viewInteractiveAccidentAssistantCheck.root.visibility = View.VISIBLE
                    binding.viewInteractiveAccidentAssistantCheck.textTitle.text =
                        resources.getString(R.string.roadside_assistance_agreement)
                }
                RoadsideAssistanceAfterMode.SUCCESS_SEND -> {
                    binding.viewInteractiveAccidentAssistantResult.root.visibility = View.VISIBLE
                    binding.viewInteractiveAccidentAssistantCheck.root.visibility = View.GONE

                    binding.viewInteractiveAccidentAssistantResult.imageTitle.setImageResource(R.drawable.ic_success)
                    binding.viewInteractiveAccidentAssistantResult.textTitle.text =
                        resources.getString(R.string.text_your_notice_accepted)
                    binding.viewInteractiveAccidentAssistantResult.textDescription.visibility = View.VISIBLE
                    binding.viewInteractiveAccidentAssistantResult.textDescription.text =
                        resources.getString(R.string.roadside_assistance_send_notice)

                    binding.viewInteractiveAccidentAssistantResult.buttonAction.text =
                        resources.getString(R.string.to_main)
                }
                RoadsideAssistanceAfterMode.FAILED_SEND -> {
                    binding.viewInteractiveAccidentAssistantResult.root.visibility = View.VISIBLE
                    binding.viewInteractiveAccidentAssistantCheck.root.visibility = View.GONE

                    binding.viewInteractiveAccidentAssistantResult.imageTitle.setImageResource(R.drawable.ic_failed)
                    binding.viewInteractiveAccidentAssistantResult.textTitle.text =
                        resources.getString(R.string.sending_notice_is_not_possible)
                    // The description is hidden and cleared here because the same result view
                    // shows a description in SUCCESS_SEND.
                    binding.viewInteractiveAccidentAssistantResult.textDescription.visibility = View.GONE
                    binding.viewInteractiveAccidentAssistantResult.textDescription.text = null

                    binding.viewInteractiveAccidentAssistantResult.buttonAction.text =
                        resources.getString(R.string.to_main)
                }
                else -> {}
            }
        }

        // SingleObserver takes callbacks for success, failure, a cached result on failure, and the
        // loading state, in that order. Loading shows a locking progress, and success or failure
        // hides it again.
        viewModel.postRoadsideAssistanceDataLV.observe(viewLifecycleOwner,
            SingleObserver(
            { _: RoadsideAssistanceResponse ->
                hideLoading()
                viewModel.roadsideAssistanceAfterModeLV.setValue(RoadsideAssistanceAfterMode.SUCCESS_SEND)
            },
            { failure: ResultOf.Failure ->
                hideLoading()
                // Only a message equal to the localized re-auth string leads to unAuthenticated.
                // Any other failure shows a toast and leaves the mode at AGREEMENT_SEND, so the
                // user can press Yes again.
                if (failure.message == getString(R.string.your_auth_is_no_valid_please_reauth))
                    unAuthenticated()
                else {
                    activity?.let {
                        Toast.makeText(
                            it,
                            resources.getString(R.string.failed_to_send_request_to_call_tow_truck),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            },
            { _: ResultOf.FromCacheOnFailure<RoadsideAssistanceResponse> ->
            },
            { showLockLoading() }
        ))
    }

    private fun initListeners() {
        // In CHECK_DATA, No leaves through the activity without the logging the back callback
        // does. In AGREEMENT_SEND, declining moves straight to the failed result instead of
        // stepping back.
        binding.viewInteractiveAccidentAssistantCheck.buttonNo.setOnClickListener {
            when (viewModel.roadsideAssistanceAfterModeLV.value) {
                RoadsideAssistanceAfterMode.CHECK_DATA -> {
                    (activity as MainActivity).onBackPressed()
                }
                RoadsideAssistanceAfterMode.AGREEMENT_SEND -> {
                    viewModel.roadsideAssistanceAfterModeLV.setValue(RoadsideAssistanceAfterMode.FAILED_SEND)
                }
                else -> {}
            }
        }

        // Yes first moves from CHECK_DATA to AGREEMENT_SEND. A second press logs and starts the
        // send, and the mode changes only when the success callback fires.
        binding.viewInteractiveAccidentAssistantCheck.buttonYes.setOnClickListener {
            when (viewModel.roadsideAssistanceAfterModeLV.value) {
                RoadsideAssistanceAfterMode.CHECK_DATA -> {
                    viewModel.roadsideAssistanceAfterModeLV.setValue(RoadsideAssistanceAfterMode.AGREEMENT_SEND)
                }
                RoadsideAssistanceAfterMode.AGREEMENT_SEND -> {
                    RoadsideAssistanceLoggerImpl.get().sendNotice()

                    viewModel.sendRoadsideAssistance()
                }
                else -> {}
            }
        }

        // This button lives on the result panel, which is shown only in the two result modes, so
        // both of them lead home.
        binding.viewInteractiveAccidentAssistantResult.buttonAction.setOnClickListener {
            when (viewModel.roadsideAssistanceAfterModeLV.value) {
                RoadsideAssistanceAfterMode.SUCCESS_SEND,
                RoadsideAssistanceAfterMode.FAILED_SEND -> goToMain()
                else -> {}
            }
        }
    }

    private fun showLockLoading() {
        // The progress is skipped when the fragment is hidden or detached, for example when a
        // response arrives after the user has left.
        if (isVisible && activity != null) {
            val info = getString(R.string.sending)
            appProgress?.start(this.view as ViewGroup?, true, info)
        }
    }

    private fun hideLoading() {
        if (isVisible && activity != null) {
            appProgress?.stop(this.view as ViewGroup?)
        }
    }

    private fun goToMain() {
        // The shared view model is cleared even when navigation is skipped because the fragment is
        // no longer visible.
        viewModel.clearViewModel()
        if (isVisible && activity != null)
            (activity as MainActivity?)!!.navigateTo(R.id.navHomeButton)
    }
}
