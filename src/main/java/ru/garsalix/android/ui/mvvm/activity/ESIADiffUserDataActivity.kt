/*
 * Runs a multi-step screen for resolving differences in ESIA profile data, driven by
 * ESIADiffUserDataViewModel. The caller passes the diff as a JSON string extra. onCreate parses
 * that extra, registers observers and hands the parsed diff to the view model. From then on,
 * LiveData signals swap the child fragment, show the exit confirmation, or show a blocking
 * progress while data is sent. The activity closes only through finishWork, reached from the
 * dialog's Yes button or after sending ends.
 */
package ru.garsalix.android.ui.mvvm.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import com.google.gson.Gson
import kotlin.LazyThreadSafetyMode
import ru.garsalix.android.R
import ru.garsalix.android.data.app.video_call.base.ResultOf
import ru.garsalix.android.data.app.video_call.base.SingleObserver
import ru.garsalix.android.databinding.ActivityEsiaDiffUserDataBinding
import ru.garsalix.android.domain.model.response.user.esia.diff.ESIAProfileDiffResponse
import ru.garsalix.android.ui.common.component.AppProgress
import ru.garsalix.android.ui.mvvm.base.BaseKtxActivity
import ru.garsalix.android.ui.mvvm.fragment.esia.SelectDriversLicenseFragment
import ru.garsalix.android.ui.mvvm.fragment.esia.SelectProfileFragment
import ru.garsalix.android.ui.mvvm.fragment.esia.SelectVehicleFragment
import ru.garsalix.android.ui.mvvm.vm.esia.ESIADiffUserDataViewModel
import timber.log.Timber

class ESIADiffUserDataActivity : BaseKtxActivity() {

    companion object {
        const val EXTRA_DIFF_RESPONSE = "EXTRA_DIFF_RESPONSE"

        /**
         * Serializes the diff with Gson into a plain string extra, and setArgs parses it back into
         * the same class.
         */
        fun getIntentFlow(activity: Activity, diff: ESIAProfileDiffResponse): Intent {
            return Intent(activity, ESIADiffUserDataActivity::class.java).apply {
                putExtra(EXTRA_DIFF_RESPONSE, Gson().toJson(diff))
            }
        }
    }

    /**
     * Inflated on first access in onCreate. NONE skips synchronization because the binding is only
     * touched from activity callbacks.
     */
    private val binding: ActivityEsiaDiffUserDataBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityEsiaDiffUserDataBinding.inflate(layoutInflater)
    }
    private val viewModel: ESIADiffUserDataViewModel by viewModels()

    private var appProgress: AppProgress? = null

    /**
     * Remains null if the extra is missing or Gson throws, and then runFlow goes straight to the
     * exit dialog.
     */
    private var diff: ESIAProfileDiffResponse? = null

    /**
     * Held so onStop can dismiss it. Each showDialogExit call replaces the reference.
     */
    private var exitDialog: AlertDialog? = null

    //region Lifecycle-----------------------------------------------------------------------------|

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        appProgress = AppProgress(this)
        // setArgs must run before runFlow, which reads diff. Observers are registered before
        // runFlow starts the view model.
        setArgs()
        setObservers()
        runFlow()
    }

    override fun onStop() {
        super.onStop()
        // Dismissing here keeps the dialog from staying attached to an activity that is no longer
        // visible.
        exitDialog?.dismiss()
    }

    override fun onBackPressed() {
        // super is not called, so Back never closes the activity by itself. The view model decides
        // which step comes before.
        viewModel.prevStep()
    }

    //endregion------------------------------------------------------------------------------------|

    private fun setArgs() {
        intent.getStringExtra(EXTRA_DIFF_RESPONSE)?.let { stringDiff ->
            try {
                diff = Gson().fromJson(stringDiff, ESIAProfileDiffResponse::class.java)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    //region Configure views-----------------------------------------------------------------------|

    private fun setObservers() {
        // A finish signal asks for confirmation instead of closing immediately.
        viewModel.finishLV.observe(this) { finishFlow() }
        // Each open signal replaces the shown child fragment through setFragmentChild.
        viewModel.openProfileLV.observe(this, SingleObserver(onSuccess = {
            val fragment = SelectProfileFragment.getInstance()
            setFragmentChild(fragment)
        }))
        viewModel.openDriverDocLV.observe(this, SingleObserver(onSuccess = {
            val fragment = SelectDriversLicenseFragment.getInstance()
            setFragmentChild(fragment)
        }))
        viewModel.openVehicleLV.observe(this, SingleObserver(onSuccess = {
            val fragment = SelectVehicleFragment.getInstance()
            setFragmentChild(fragment)
        }))
        // Success and failure both close the activity. On failure, a toast first shows the error
        // message, or the generic "try later" text if the message is null.
        viewModel.sendDataLV.observe(this, SingleObserver(onLoading = {
            showLockLoading()
        }, onSuccess = {
            hideLockLoading()
            finishWork()
        }, onFailure = { e: ResultOf.Failure ->
            hideLockLoading()
            val message = e.message ?: getString(R.string.common_please_try_later)
            showToastMessage(message)
            finishWork()
        }))
    }

    /**
     * Confirm exit
     */
    private fun showDialogExit() {
        // Only Yes closes the activity. No has a null listener, so the dialog just dismisses and
        // the flow stays where it was.
        exitDialog = AlertDialog.Builder(this)
            .setTitle(R.string.cancel_data_comparison_question)
            .setMessage(R.string.want_exit_without_save_diff)
            .setPositiveButton(R.string.yes) { _, _ ->
                finishWork()
            }
            .setNegativeButton(R.string.no, null)
            .create()
        exitDialog?.show()
    }

    /**
     * Init flow
     */
    private fun runFlow() {
        // The local copy lets the null check smart-cast the mutable property before passing it to
        // the view model.
        val diff = diff
        if (diff == null) {
            finishFlow()
            return
        }
        viewModel.runFlow(diff)
    }

    private fun finishFlow() {
        showDialogExit()
    }

    /**
     * Close activity
     */
    private fun finishWork() {
        finish()
    }

    //endregion------------------------------------------------------------------------------------|

    //region Loading-------------------------------------------------------------------------------|

    private fun showLockLoading() {
        // The progress is attached to the binding root, and hideLockLoading must stop it on that
        // same root.
        appProgress?.start(binding.root as ViewGroup, true, getString(R.string.sending))
    }

    private fun hideLockLoading() {
        appProgress?.stop(binding.root as ViewGroup)
    }

    //endregion------------------------------------------------------------------------------------|
}
