/*
 * Shows whether a simplified accident registration is possible, using a Boolean verdict from a
 * ViewModel shared with the host activity, and then either starts the creation flow or fetches a
 * phone number and dials it. onViewCreated fills the panels once from the current verdict,
 * subscribes to the phone LiveData, and then wires the buttons. The phone request goes through the
 * ViewModel, and its answer comes back only through the observer, which drives the blocking
 * progress and the dial intent.
 */
package ru.garsalix.android.ui.mvvm.fragment.accident.assistance

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import ru.garsalix.android.R
import ru.garsalix.android.data.app.vehicle.AccidentNavigateCommand
import ru.garsalix.android.data.app.video_call.base.SingleObserver
import ru.garsalix.android.databinding.FragmentInteractiveAssistantAfterBinding
import ru.garsalix.android.ui.common.component.AppProgress
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvvm.activity.SimplifiedAccidentActivity
import ru.garsalix.android.ui.mvvm.base.BaseKtxFragment
import ru.garsalix.android.ui.mvvm.vm.euro_protocol.InteractiveAssistantViewModel
import ru.garsalix.android.utils.extention.dial
import ru.garsalix.android.utils.extention.viewBinding

class InteractiveAssistantAfterFragment :
    BaseKtxFragment(R.layout.fragment_interactive_assistant_after) {

    companion object {
        const val INTERACTIVE_ASSISTANT_RESULT = "interactive_assistant_result"
        /**
         * Puts the command in the arguments bundle, which the framework restores when it recreates
         * the fragment, unlike a plain field.
         */
        fun getInstance(command: AccidentNavigateCommand): InteractiveAssistantAfterFragment {
            return InteractiveAssistantAfterFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("EXTRA_COMMAND", command)
                }
            }
        }
    }

    /**
     * Scoped to the host activity, so every fragment of that activity sees the same verdict and
     * phone LiveData.
     */
    private val interactiveAssistantViewModel: InteractiveAssistantViewModel by activityViewModels()
    private  val binding by viewBinding(FragmentInteractiveAssistantAfterBinding::bind)
    private var appProgress: AppProgress? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews runs first so that appProgress exists before the observer's loading handler
        // can ask for the blocking progress.
        initViews()
        initObservers()
        initListeners()
    }

    private fun initViews() {
        activity?.let {
            (it as MainActivity).hideBottomAppBar()
            // appProgress stays null when no activity is attached, and the show and hide helpers
            // then do nothing because they call it through ?.
            appProgress = AppProgress(it)
        }
        // The verdict is read once here and not observed, so a later change only shows after the
        // view is created again.
        if (interactiveAssistantViewModel.resultPossibilityOfRegistrationLV.value != null) {
            // With true, the success panel gets the success icon and the create-accident button,
            // and its description is hidden; with false, the failure panel gets the police-only
            // explanation.
            if (interactiveAssistantViewModel.resultPossibilityOfRegistrationLV.value!!) {
                initToolbarWithName(binding.root, R.string.registration_of_accident)
                binding.viewInteractiveAccidentAssistantSuccess.root.visibility = View.VISIBLE
                binding.viewInteractiveAccidentAssistantFailed.root.visibility = View.GONE
                binding.viewInteractiveAccidentAssistantSuccess.imageTitle.setImageResource(R.drawable.ic_success)
                binding.viewInteractiveAccidentAssistantSuccess.textTitle.text=
                    resources.getString(R.string.possibly_simplified_registration_accident)
                binding.viewInteractiveAccidentAssistantSuccess.textDescription.isVisible = false
                binding.viewInteractiveAccidentAssistantSuccess.buttonAction.text =
                    resources.getString(R.string.create_accident)
            } else {
                initToolbarWithName(binding.root, R.string.registration_is_not_possible)
                binding.viewInteractiveAccidentAssistantSuccess.root.visibility = View.GONE
                binding.viewInteractiveAccidentAssistantFailed.root.visibility = View.VISIBLE
                binding.viewInteractiveAccidentAssistantFailed.imageTitle.setImageResource(
                    R.drawable.ic_failed
                )
                binding.viewInteractiveAccidentAssistantFailed.textTitle.text =
                    resources.getString(R.string.failed_accident_article)
                binding.viewInteractiveAccidentAssistantFailed.textResult.text =
                    resources.getString(R.string.impossible)
                binding.viewInteractiveAccidentAssistantFailed.textDescription.text =
                    resources.getString(R.string.registration_of_accident_only_with_police_officer)
            }
        } else {
            // A null verdict gets exactly the same success layout as true.
            initToolbarWithName(binding.root, R.string.registration_of_accident)
            binding.viewInteractiveAccidentAssistantSuccess.root.visibility = View.VISIBLE
            binding.viewInteractiveAccidentAssistantFailed.root.visibility = View.GONE
            binding.viewInteractiveAccidentAssistantSuccess.imageTitle.setImageResource(R.drawable.ic_success)
            binding.viewInteractiveAccidentAssistantSuccess.textTitle.text=
                resources.getString(R.string.possibly_simplified_registration_accident)
            binding.viewInteractiveAccidentAssistantSuccess.textDescription.isVisible = false
            binding.viewInteractiveAccidentAssistantSuccess.buttonAction.text =
                resources.getString(R.string.create_accident)
        }
    }

    private fun initObservers() {
        // Bound to viewLifecycleOwner, so callbacks stop when the view is destroyed and don't
        // touch a stale binding.
        interactiveAssistantViewModel.cbddNumberLV.observe(viewLifecycleOwner, SingleObserver(
            { phone ->
                hideLoading()
                callCBDDPhone(phone)
            },
            { failure ->
                hideLoading()
                // A failure without a message falls back to the generic connection error text.
                showToastMessage(failure.message ?: getString(R.string.common_error_please_check_connection))
            },
            {
                // The third handler warns with the cache variant of the connection error, then
                // still dials the number in it.data.
                showToastMessage(getString(R.string.common_error_please_check_connection_cache))
                hideLoading()
                callCBDDPhone(it.data)
            },
            {
                // The fourth handler covers the loading state by showing the blocking progress.
                showLockLoading()
            }
        ))
    }

    private fun initListeners() {
        binding.viewInteractiveAccidentAssistantSuccess.buttonAction.setOnClickListener {
            // True and a still-null verdict open creation, matching the shown layout; only false
            // fetches the phone number.
            if (interactiveAssistantViewModel.resultPossibilityOfRegistrationLV.value != false) {
                openCreateAccident()
            } else {
                loadCBDDPhone()
            }
        }
        // The failure panel's button always requests the number, whatever the verdict is.
        binding.viewInteractiveAccidentAssistantFailed.buttonAction.setOnClickListener { loadCBDDPhone() }
    }

    private fun openCreateAccident() {
        // With no attached activity, the click does nothing.
        activity?.let { SimplifiedAccidentActivity.startFlow(it) } ?: return
    }

    private fun loadCBDDPhone() {
        // The number isn't returned here; it arrives through cbddNumberLV and is handled in
        // initObservers.
        interactiveAssistantViewModel.getNumberForCBDDCall()
    }

    private fun callCBDDPhone(phone: String) {
        // Reached only from the observer handlers, with the number they received.
        startActivity(Intent().dial(phone))
    }

    /**
     * Показать блокирующий прогресс
     *
     * */
    private fun showLockLoading() {
        // Skips when the fragment is hidden or detached; the root view must be a ViewGroup, or the
        // cast below throws.
        if (!isVisible || activity == null) return

        val message = getString(R.string.loading)
        appProgress?.start(this@InteractiveAssistantAfterFragment.view as ViewGroup, true, message)
    }

    /**
     * Убрать блокирующий прогресс
     *
     * */
    private fun hideLoading() {
        // Same guard as showLockLoading, and stop gets the same root view that start was given.
        if (!isVisible || activity == null) return
        appProgress?.stop(this@InteractiveAssistantAfterFragment.view as ViewGroup)
    }
}
