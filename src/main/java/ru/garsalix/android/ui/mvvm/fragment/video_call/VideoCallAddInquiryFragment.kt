/*
 * Shows the result of sending an emergency inquiry during a video call, driven by the
 * activity-scoped VideoCallViewModel. onViewCreated registers two LiveData observers bound to the
 * view lifecycle. One maps each emergency call state to a status text and shows or hides the
 * inquiry id block. The other overwrites the status with an end-of-call message. Because the view
 * model comes from activityViewModels, this fragment reads the same instance as its host activity
 * and any other fragment there that asks for it.
 */
package ru.garsalix.android.ui.mvvm.fragment.video_call

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import ru.garsalix.android.R
import ru.garsalix.android.data.app.emergency.EmergencyCallState
import ru.garsalix.android.data.app.emergency.EmergencyCallStateData
import ru.garsalix.android.data.network.call.webrtc.video.WebRTCVideoCallFacadeImpl
import ru.garsalix.android.databinding.FragmentVideoCallAddInquiryBinding
import ru.garsalix.android.ui.mvvm.base.BaseKtxFragment
import ru.garsalix.android.ui.mvvm.vm.video_call.VideoCallViewModel
import ru.garsalix.android.ui.mvvm.vm.video_call.VideoCallViewModelFactory
import ru.garsalix.android.utils.extention.viewBinding
import timber.log.Timber

/**
 * Show results of send inquiries
 */
class VideoCallAddInquiryFragment : BaseKtxFragment(R.layout.fragment_video_call_add_inquiry) {

    private val binding by viewBinding(FragmentVideoCallAddInquiryBinding::bind)
    /**
     * Built when the fragment is constructed around the facade singleton, but only used if the
     * activity does not already hold a VideoCallViewModel.
     */
    private val viewModelFactory = VideoCallViewModelFactory(WebRTCVideoCallFacadeImpl.getInstance())
    private val viewModel: VideoCallViewModel by activityViewModels(
        factoryProducer = { viewModelFactory }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initObservers()
    }

    private fun initObservers() {

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // binding is never touched afterwards. A recreated view gets the last value again from
        // LiveData.
        viewModel.emergencyCallStateData.observe(viewLifecycleOwner) {
            Timber.d("emergencyCallStateData.observe() stateData = $it")
            renderState(it)
        }

        viewModel.activityFinishWorkData.observe(viewLifecycleOwner) {
            Timber.d("activityFinishWorkData.observe()")
            showFinishWorkMessage()
        }
    }

    private fun renderState(stateData: Pair<EmergencyCallStateData, Boolean>) {
        // When the fragment is hidden or detached the emission is dropped, not deferred, and the
        // views keep their previous text until the next one.
        if (!isVisible || activity == null) {
            return
        }
        // For SUCCESS the status says the appeal is registered and inquiryId is shown. For ERROR
        // the status shows errorMessage and the id block is hidden. Any other state shows the
        // registration-in-progress text, also without the id.
        when (stateData.first.emergencyCallState) {
            EmergencyCallState.SUCCESS -> {
                binding.sendingInquiryStateTextView.text = getString(R.string.your_appeal_has_been_registered)
                binding.inquiryIdTextView.text = stateData.first.inquiryId
                binding.inquiryIdLayout.visibility = View.VISIBLE
            }
            EmergencyCallState.ERROR -> {
                binding.sendingInquiryStateTextView.text = stateData.first.errorMessage
                binding.inquiryIdLayout.visibility = View.GONE
            }
            else -> {
                binding.sendingInquiryStateTextView.text = getString(R.string.registration_call_in_service_112)
                binding.inquiryIdLayout.visibility = View.GONE
            }
        }
    }

    private fun showFinishWorkMessage() {
        // Replaces whatever renderState last wrote, and a later state emission overwrites this
        // message again.
        binding.sendingInquiryStateTextView.text = getString(R.string.end_a_video_call)
        binding.inquiryIdLayout.visibility = View.GONE
    }

    companion object {
        fun getInstance(): VideoCallAddInquiryFragment {
            return VideoCallAddInquiryFragment()
        }
    }
}
