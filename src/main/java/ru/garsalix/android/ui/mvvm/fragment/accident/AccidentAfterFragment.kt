/*
 * Shows the result of an accident registration, picked by the resultCreateAccident flag of an
 * activity-scoped SimplifiedAccidentViewModel, so the outcome set by earlier steps is visible
 * here. On success the main button finishes the activity and goes back to the main screen. On
 * failure it asks the view model for a CBDD number, and the observer dials that number once it
 * arrives. A second button sends the flow back to stage ONE. onViewCreated must build the views
 * before the observers start, because the loading helpers use the AppProgress created in
 * initViews.
 */
package ru.garsalix.android.ui.mvvm.fragment.accident

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import ru.garsalix.android.R
import ru.garsalix.android.data.app.euro_protocol.enums.AccidentStage
import ru.garsalix.android.data.app.video_call.base.ResultOf
import ru.garsalix.android.data.app.video_call.base.SingleObserver
import ru.garsalix.android.databinding.FragmentAccidentAfterBinding
import ru.garsalix.android.ui.common.component.AppProgress
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvvm.base.BaseKtxFragment
import ru.garsalix.android.ui.mvvm.vm.euro_protocol.SimplifiedAccidentViewModel
import ru.garsalix.android.utils.extention.dial
import ru.garsalix.android.utils.extention.viewBinding

class AccidentAfterFragment : BaseKtxFragment(R.layout.fragment_accident_after) {

    /**
     * Scoped to the activity, so setStage and the CBDD number request act on the same instance as
     * the other accident fragments.
     */
    private val simplifiedAccidentViewModel: SimplifiedAccidentViewModel by activityViewModels()

    /**
     * Stays null if no activity is attached when initViews runs, and then showLockLoading and
     * hideLoading do nothing.
     */
    private var appProgress: AppProgress? = null

    private val binding by viewBinding(FragmentAccidentAfterBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        initObservers()
        initListeners()
    }

    private fun initViews() {
        activity?.let {
            appProgress = AppProgress(it)
        }

        // On success the second button is hidden. On failure it is shown as "to protocol" and the
        // main button becomes operator assistance.
        if (simplifiedAccidentViewModel.resultCreateAccident) {
            initToolbarWithName(binding.root, R.string.completion_of_registration)
            binding.viewInteractiveAccidentAssistant.imageTitle.setImageResource(R.drawable.ic_success)
            binding.viewInteractiveAccidentAssistant.textTitle.text = resources.getString(R.string.success_create_accident)
            binding.viewInteractiveAccidentAssistant.textDescription.text = resources.getString(R.string.determination_possibility_simplified_registration_accident)
            binding.viewInteractiveAccidentAssistant.buttonAction.text = resources.getString(R.string.to_main)
            binding.viewInteractiveAccidentAssistant.buttonAction2.visibility = View.GONE
        } else {
            initToolbarWithName(binding.root, R.string.registration_is_not_possible)
            binding.viewInteractiveAccidentAssistant.imageTitle.setImageResource(R.drawable.ic_failed)
            binding.viewInteractiveAccidentAssistant.textTitle.text = resources.getString(R.string.failed_create_accident)
            binding.viewInteractiveAccidentAssistant.textDescription.visibility = View.GONE
            binding.viewInteractiveAccidentAssistant.buttonAction.text = resources.getString(R.string.operator_assistance)
            binding.viewInteractiveAccidentAssistant.buttonAction2.visibility = View.VISIBLE
            binding.viewInteractiveAccidentAssistant.buttonAction2.text = resources.getString(R.string.to_protocol)
            binding.viewInteractiveAccidentAssistant.buttonAction2.visibility = View.VISIBLE
        }

    }

    private fun initObservers() {

        // Tied to viewLifecycleOwner, so it stops with the fragment's view. Each terminal branch
        // hides the loader. A cached result still dials the cached number, after a toast about the
        // connection.
        simplifiedAccidentViewModel.cbddNumberLV.observe(viewLifecycleOwner, SingleObserver(
            onSuccess = {
                hideLoading()
                callCBDDPhone(it)
            },
            onFailure = {
                hideLoading()
                showToastMessage(it.message ?: getString(R.string.common_error_please_check_connection))
            },
            onFromCacheOnFailure = {
                showToastMessage(getString(R.string.common_error_please_check_connection_cache))
                hideLoading()
                callCBDDPhone(it.data)
            },
            onLoading = {
                showLockLoading()
            })
        )
    }

    private fun initListeners() {
        binding.viewInteractiveAccidentAssistant.buttonAction.setOnClickListener {
            // Checks the same flag as initViews, so the action matches the label shown on the
            // button.
            if (simplifiedAccidentViewModel.resultCreateAccident) {
                finishWork()
            } else {
                loadCBDDPhone()
            }
        }

        binding.viewInteractiveAccidentAssistant.buttonAction2.setOnClickListener {
            simplifiedAccidentViewModel.setStage(AccidentStage.ONE)
        }

    }

    private fun showLockLoading() {
        // Skipped when the fragment is hidden or detached. The view is cast nullably because it
        // may be gone by then.
        if (isVisible && activity != null) {
            val message = getString(R.string.loading)
            appProgress?.start(view as ViewGroup?, true, message)
        }
    }

    private fun hideLoading() {
        if (isVisible && activity != null) {
            appProgress?.stop(view as ViewGroup?)
        }
    }

    /**
     * The number arrives later through cbddNumberLV rather than as a return value used here.
     */
    private fun loadCBDDPhone() = simplifiedAccidentViewModel.getNumberForCBDDCall()

    private fun callCBDDPhone(phone: String) {
        startActivity(Intent().dial(phone))
    }

    private fun finishWork(){
        returnToMainActivity()
    }

    private fun returnToMainActivity(){
        // Set before finish so the flag is already in place when control returns to MainActivity.
        MainActivity.needCleanFragmentsStack = true
        activity?.finish()
    }


}
