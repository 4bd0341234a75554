/*
 * Drives the waiting screen of a video call from a view model shared with the host activity. On
 * view creation the fragment wires the cancel button, subscribes to four LiveData streams, then
 * asks the view model for the author phone and the waiting state, whose results arrive through
 * those observers. FAILED or CLOSED call states end the work with an error stop. NEW, CONNECTING
 * and CONNECTED pass any call response on, which opens the call screen, shows a queue position or
 * reports that operators are offline.
 */
package ru.garsalix.android.ui.mvvm.fragment.video_call

import android.os.Bundle
import android.view.View

import androidx.fragment.app.activityViewModels

import ru.garsalix.android.R
import ru.garsalix.android.data.app.video_call.enums.WebRTCCallState
import ru.garsalix.android.data.app.video_call.sealed.VideoCallFinishWorkState
import ru.garsalix.android.data.app.video_call.vm.VideoCallWaitingData
import ru.garsalix.android.data.app.video_call.webrtc.signaling.CallResponseData
import ru.garsalix.android.data.network.call.webrtc.video.WebRTCVideoCallFacadeImpl
import ru.garsalix.android.databinding.FragmentVideoCallWaitingBinding
import ru.garsalix.android.domain.accident.VideoCallLoggerImpl
import ru.garsalix.android.ui.mvvm.base.BaseKtxFragment
import ru.garsalix.android.ui.mvvm.vm.video_call.VideoCallViewModel
import ru.garsalix.android.ui.mvvm.vm.video_call.VideoCallViewModelFactory
import ru.garsalix.android.utils.extention.viewBinding

import timber.log.Timber

class VideoCallWaitingFragment : BaseKtxFragment(R.layout.fragment_video_call_waiting) {

    private val viewModelFactory = VideoCallViewModelFactory(WebRTCVideoCallFacadeImpl.getInstance())
    /**
     * Scoped to the activity, so the same view model instance is reached by other fragments of
     * that activity; the factory is used only when no instance exists yet.
     */
    private val viewModel by activityViewModels<VideoCallViewModel> { viewModelFactory }
    private val binding by viewBinding(FragmentVideoCallWaitingBinding::bind)

    companion object {
        fun getInstance(): VideoCallWaitingFragment {
            return VideoCallWaitingFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
        initObservers()
        getAuthorPhone()
        getVideoCallWaitingState()
    }

    private fun initObservers() {
        // Observing with the view lifecycle owner means these callbacks, which touch the binding,
        // run only while the view exists.
        viewModel.findLocationData.observe(viewLifecycleOwner) {
            Timber.d("findLocationData.observe()")
            showFindLocationMessage()
        }
        viewModel.startVideoCallData.observe(viewLifecycleOwner) {
            Timber.d("startVideoCallData.observe()")
            showStartVideoCallMessage()
        }
        viewModel.authorCallPhoneData.observe(viewLifecycleOwner) { phone ->
            Timber.d("authorCallPhoneData.observe() phone = $phone")
            showPhone(phone)
        }
        viewModel.videoCallWaitingData.observe(viewLifecycleOwner) { videoCallWaitingData ->
            Timber.d("videoCallWaitingData.observe() VideoCallWaitingData = $videoCallWaitingData")
            renderState(videoCallWaitingData)
        }
    }

    private fun initListeners() {
        binding.waitingVideoCallButtonCancel.setOnClickListener {
            // The cancel is logged first, then the work ends as a manual stop from this screen,
            // passing false.
            VideoCallLoggerImpl.get().cancel()
            viewModel.finishWork(VideoCallFinishWorkState.ManualFromWaitingScreen(false))
        }
    }

    private fun getAuthorPhone() {
        Timber.d("getAuthorPhone()")
        viewModel.getAuthorPhone()
    }

    private fun getVideoCallWaitingState() {
        Timber.d("getVideoCallWaitingState()")
        viewModel.getVideoCallWaitingData()
    }

    private fun showPhone(phone: String?) {
        // A null phone hides the field; a phone such as "123" shows the call_ text, a space, then
        // "123".
        phone?.let {
            val callResult = getString(R.string.call_) + " " + phone
            binding.phoneAuthorCall.text = callResult
            binding.phoneAuthorCall.visibility = View.VISIBLE
        } ?: run {
            binding.phoneAuthorCall.visibility = View.GONE
        }
    }

    private fun renderState(videoCallWaitingData: VideoCallWaitingData) {
        when (videoCallWaitingData.callState) {
            // Any other call state leaves the screen unchanged.
            WebRTCCallState.FAILED, WebRTCCallState.CLOSED -> viewModel.finishWork(VideoCallFinishWorkState.StopFromErrorAlert())
            WebRTCCallState.NEW, WebRTCCallState.CONNECTING, WebRTCCallState.CONNECTED -> {
                // The queue block is hidden on every update here and shown again only for a
                // "queue" status, so a later "ok" or "offline" clears a stale position.
                binding.queueInfoLayout.visibility = View.GONE
                videoCallWaitingData.callResponseData?.let { renderCallResponseData(it) }
            }
            else -> {}
        }
    }

    private fun showFindLocationMessage() {
        binding.waitingOperatorTextView.visibility = View.VISIBLE
        binding.waitingOperatorTextView.setText(R.string.find_location)
    }

    private fun showStartVideoCallMessage() {
        binding.waitingOperatorTextView.visibility = View.VISIBLE
        binding.waitingOperatorTextView.setText(R.string.wait_for_operator_response)
    }

    private fun renderCallResponseData(callResponseData: CallResponseData) {
        // The status is matched by three separate checks against exact lowercase strings; any
        // other value does nothing.
        val status = callResponseData.status
        if (status == "ok") {
            Timber.d("renderCallResponseData() status = ok")
            viewModel.openVideoCallScreen()
        }
        if (status == "queue") {
            Timber.d("renderCallResponseData() status = queue, position = ${callResponseData.position}")
            binding.queueInfoLayout.visibility = View.VISIBLE
            val position = callResponseData.position
            // For position 3 the text becomes the busy message, a space, then 3.
            val result = getString(R.string.all_operators_are_busy) + " " + position
            binding.queuePositionTextView.text = result
        }
        if (status == "offline") {
            Timber.d("renderCallResponseData() status = offline")
            val errorMessage = getString(R.string.all_operators_are_offline)
            // The offline case only hands the message to the view model, and how it is shown is up
            // to that view model.
            viewModel.showError(errorMessage)
        }
    }
}
