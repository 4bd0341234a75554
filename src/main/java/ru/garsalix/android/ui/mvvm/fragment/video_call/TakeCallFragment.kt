/*
 * Incoming video call screen: when its view is created it plays the device's default ringtone,
 * then waits for the user. Accepting asks the shared VideoCallViewModel to send an SDP offer,
 * declining calls finishTakeCall, and both stop the ringtone, as does onStop.
 */
package ru.garsalix.android.ui.mvvm.fragment.video_call

import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import ru.garsalix.android.R
import ru.garsalix.android.data.network.call.webrtc.video.WebRTCVideoCallFacadeImpl
import ru.garsalix.android.databinding.FragmentTakeCallBinding
import ru.garsalix.android.ui.mvvm.base.BaseKtxFragment
import ru.garsalix.android.ui.mvvm.vm.video_call.VideoCallViewModel
import ru.garsalix.android.ui.mvvm.vm.video_call.VideoCallViewModelFactory
import ru.garsalix.android.utils.extention.viewBinding

class TakeCallFragment : BaseKtxFragment(R.layout.fragment_take_call) {

    /**
     * Built on every fragment creation, but the provider below only uses it when the activity's
     * ViewModelStore holds no VideoCallViewModel yet; otherwise the existing instance is returned.
     */
    private val viewModelFactory = VideoCallViewModelFactory(
        WebRTCVideoCallFacadeImpl.getInstance()
    )

    private val viewModel: VideoCallViewModel by createViewModelLazy(VideoCallViewModel::class, { requireActivity().viewModelStore }, {
        viewModelFactory
    })
    private val binding: FragmentTakeCallBinding by viewBinding(bind = FragmentTakeCallBinding::bind)

    private var ringtoneUri: Uri? = null
    private var ringtoneSound: Ringtone? = null

    companion object {
        fun getInstance(): TakeCallFragment = TakeCallFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
        // getRingtone can return null, so each later use is a null-safe call.
        ringtoneSound = RingtoneManager.getRingtone(requireContext(), ringtoneUri)
        ringtoneSound?.play()

        binding.acceptVideoCallButton.setOnClickListener {
            viewModel.sendSDPOffer()
            ringtoneSound?.stop()
        }

        binding.cancelCall.setOnClickListener {
            viewModel.finishTakeCall()
            ringtoneSound?.stop()
        }
    }

    /**
     * Stops ringing once the fragment is no longer visible, such as when the app goes to the
     * background; a recreated view starts a new ringtone in onViewCreated.
     */
    override fun onStop() {
        super.onStop()
        ringtoneSound?.stop()
    }
}
