/*
 * Shows the disclaimer screen before a 112 video call and, when the start button is tapped,
 * launches VideoCallActivity. The tap first stops TakeCallService, then starts the video call
 * logger and opens the activity with the operator name. initViews hides the operator name layout,
 * yet whatever text its field holds is still read and passed on.
 */
package ru.garsalix.android.ui.mvvm.fragment.video_call

import android.os.Bundle
import android.view.View
import ru.garsalix.android.R
import ru.garsalix.android.data.service.TakeCallService
import ru.garsalix.android.databinding.FragmentVideoCallDisclaimerBinding
import ru.garsalix.android.domain.accident.VideoCallLoggerImpl
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvvm.activity.VideoCallActivity
import ru.garsalix.android.ui.mvvm.base.BaseKtxFragment
import ru.garsalix.android.utils.extention.viewBinding

/**
 * Show disclaimer and open VideoCallActivity with the operator name
 */
class VideoCallDisclaimerFragment : BaseKtxFragment(R.layout.fragment_video_call_disclaimer) {

    private val binding by viewBinding(FragmentVideoCallDisclaimerBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews(view)
        initListeners()
    }

    private fun initViews(view: View) {
        initToolbarWithName(view, R.string.video_call_112)

        (activity as MainActivity?)?.hideBottomAppBar()
        binding.operatorNameLayout.visibility = View.GONE
    }

    private fun initListeners() {
        binding.videoCallDisclaimerButtonStart.setOnClickListener {
            // requireActivity throws if the fragment is detached. This runs before the null guard
            // in openVideoCallActivity, so the service stop is not covered by that guard.
            val activity = requireActivity()
            activity.stopService(TakeCallService.newIntent(requireContext()))

            openVideoCallActivity()
        }
    }

    private fun openVideoCallActivity() {
        val activity = activity
        // A tap while hidden or detached does nothing past the service stop, so neither the logger
        // nor the activity is started.
        if (!isVisible || activity == null) {
            return
        }
        VideoCallLoggerImpl.get().start()
        val operatorName = binding.operatorNameEditText.text.toString()
        VideoCallActivity.open(
            activity,
            operatorName,
            888,
            false
        )
    }

    companion object {
        fun getInstance(): VideoCallDisclaimerFragment {
            return VideoCallDisclaimerFragment()
        }
    }
}
