/*
 * Asks the user to authenticate before a 112 video call and offers either ESIA login or the
 * profile settings. It expects MainActivity as host: it hides the bottom app bar, and each button
 * closes the emergency panel, pops this screen with onBackPressed, then shows the destination
 * through setFragmentChild. The ESIA path also tells the logger that auth was started from a video
 * call.
 */
package ru.garsalix.android.ui.mvvm.fragment.video_call

import android.os.Bundle
import android.view.View
import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentVideoCallAuthBinding
import ru.garsalix.android.domain.accident.EsiaLoggerImpl
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvp.profile.ProfileFragment
import ru.garsalix.android.ui.mvvm.base.BaseKtxFragment
import ru.garsalix.android.ui.mvvm.fragment.esia.AuthESIAFragment
import ru.garsalix.android.utils.extention.viewBinding

/**
 * Shows requirement to start auth into MainActivity. Hiding bottom app bar
 */
class VideoCallAuthFragment : BaseKtxFragment(R.layout.fragment_video_call_auth) {

    private val binding by viewBinding(FragmentVideoCallAuthBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews(view)
        initListeners()
    }

    private fun initViews(view: View) {
        initToolbarWithName(view, R.string.video_call_112)

        (activity as MainActivity?)?.hideBottomAppBar()
    }

    private fun initListeners() {
        binding.authThroughEsiaButton.setOnClickListener { openESIAAuthFragment() }
        binding.goToProfileSettingsButton.setOnClickListener { openProfile() }
    }

    private fun openProfile() {
        if (!isVisible || activity == null) {
            return
        }

        // The cast throws if the host is some other activity type, and the elvis return only
        // covers a null activity.
        val mainActivity = activity as MainActivity? ?: return
        mainActivity.closeEmergencyPanel()
        // The current screen is popped before the new child is set, so the profile replaces this
        // screen rather than stacking on top of it.
        mainActivity.onBackPressed()
        mainActivity.setFragmentChild(ProfileFragment())
    }

    private fun openESIAAuthFragment() {
        if (!isVisible || activity == null) {
            return
        }

        val mainActivity = activity as MainActivity? ?: return

        mainActivity.closeEmergencyPanel()
        mainActivity.onBackPressed()
        // The logger is marked before the auth fragment is shown, so the ESIA flow starts already
        // flagged as coming from a video call.
        EsiaLoggerImpl.get().startAuthInVideoCall()

        mainActivity.setFragmentChild(AuthESIAFragment.getInstance())
    }

    companion object {
        fun getInstance(): VideoCallAuthFragment {
            return VideoCallAuthFragment()
        }
    }
}
