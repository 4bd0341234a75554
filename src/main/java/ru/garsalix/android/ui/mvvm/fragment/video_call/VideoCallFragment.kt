/*
 * Shows a WebRTC video call in two TextureViewRenderer views, a fullscreen one and a small one
 * inside a bottom sheet, both set up on the EGL context from App. Taps on the bottom-sheet
 * controls go to VideoCallViewModel, which is shared with the hosting activity. The view model's
 * LiveData streams come back through the observers into the render and update methods, which set
 * icons, visibility, feeds, stats and the call timer. onViewCreated must build the views before it
 * attaches listeners or observers, and only then asks the view model for the current call state.
 * The renderers are released when the view is destroyed or when finishWorkData emits, and the call
 * timer drives a countdown that ends the call near the 30-minute mark.
 */
package ru.garsalix.android.ui.mvvm.fragment.video_call

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.webrtc.RendererCommon
import ru.garsalix.android.App
import ru.garsalix.android.data.app.euro_protocol.Const as CONST
import ru.garsalix.android.R
import ru.garsalix.android.data.app.video_call.enums.WebRTCCallState
import ru.garsalix.android.data.app.video_call.stats.OldStatsData
import ru.garsalix.android.data.app.video_call.stats.StatsData
import ru.garsalix.android.data.app.video_call.vm.WebRTCCallStateData
import ru.garsalix.android.data.network.call.webrtc.video.WebRTCVideoCallFacadeImpl
import ru.garsalix.android.databinding.FragmentVideoCallBinding
import ru.garsalix.android.ui.common.component.TextureViewRenderer
import ru.garsalix.android.ui.mvvm.base.BaseKtxFragment
import ru.garsalix.android.ui.mvvm.vm.video_call.VideoCallViewModel
import ru.garsalix.android.ui.mvvm.vm.video_call.VideoCallViewModelFactory
import ru.garsalix.android.utils.extention.viewBinding
import timber.log.Timber

class VideoCallFragment : BaseKtxFragment(R.layout.fragment_video_call) {

    companion object {
        fun getInstance(): VideoCallFragment {
            return VideoCallFragment()
        }
    }

    /**
     * Null until initViews runs. The non-null getter below throws if it is read earlier, so only
     * showCallEndNotification uses this field directly, with a safe call.
     */
    private var _bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null
    private val bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>
        get() = _bottomSheetBehavior!!

    private lateinit var fullscreenRenderer: TextureViewRenderer
    private lateinit var pipRenderer: TextureViewRenderer
    /**
     * Built once for each fragment instance around the facade returned by
     * WebRTCVideoCallFacadeImpl.getInstance(); activityViewModels only uses it when the activity
     * has no VideoCallViewModel yet.
     */
    private val viewModelFactory = VideoCallViewModelFactory(WebRTCVideoCallFacadeImpl.getInstance())
    private val viewModel: VideoCallViewModel by activityViewModels { viewModelFactory }
    private val binding: FragmentVideoCallBinding by viewBinding(FragmentVideoCallBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Timber.d("video_call_fragment onViewCreated()")
        super.onViewCreated(view, savedInstanceState)

        // initViews must come first: the listeners and observers read the lateinit renderers and
        // bottomSheetBehavior, which throw until it has run.
        initViews()
        initListeners()
        initObservers()

        // Implementing screen states.
        getVideoCallState()
        setChatBadgeStateGone()
    }

    override fun onStart() {
        Timber.d( "video_call_fragment onStart()")
        super.onStart()

        binding.videoCallBottomSheetBehavior.root.invalidate()
    }

    override fun onDestroyView() {
        // Released before super so the renderers are freed while the binding and view are still
        // there.
        releaseRenderers()
        super.onDestroyView()
    }

    private fun initViews() {
        _bottomSheetBehavior = BottomSheetBehavior.from(binding.videoCallBottomSheetBehavior.root)
        // The sheet starts expanded, so the swipe button's first tap collapses it.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

        pipRenderer = binding.videoCallBottomSheetBehavior.localVideo
        fullscreenRenderer = binding.remoteFullVideo

        // If App has no EglBase, the context is null and both renderers get null for init.
        val eglContext = App.getEglBase()?.eglBaseContext

        fullscreenRenderer.init(eglContext, null)
        // The remote feed fills the screen and may be cropped. The small one below uses fit, so
        // its whole frame shows inside its box.
        fullscreenRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL)
        fullscreenRenderer.setEnableHardwareScaler(false)

        pipRenderer.init(eglContext, null)
        pipRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT)
        pipRenderer.setEnableHardwareScaler(false)
    }

    private fun initListeners() {
        pipRenderer.setOnClickListener { swapFeeds() }

        bottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // The arrow icon is flipped 180 degrees while the sheet is expanded. Other states,
                // such as dragging or settling, leave the icon as it is.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    binding.videoCallBottomSheetBehavior.buttonSwipe.rotation = 180f
                    binding.videoCallBottomSheetBehavior.buttonSwipe.setImageResource(R.drawable.ic_arrow_up_not_active)
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    binding.videoCallBottomSheetBehavior.buttonSwipe.rotation = 0f
                    binding.videoCallBottomSheetBehavior.buttonSwipe.setImageResource(R.drawable.ic_arrow_up_active)
                }
            }
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })

        // Toggles only between expanded and collapsed. A tap while the sheet is dragging or
        // settling does nothing.
        binding.videoCallBottomSheetBehavior.buttonSwipe.setOnClickListener {
            if(bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            } else if(bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        binding.videoCallBottomSheetBehavior.containerSwitchCamera.setOnClickListener { viewModel.switchCamera() }
        binding.videoCallBottomSheetBehavior.containerVideoEnabled.setOnClickListener { viewModel.switchVideoEnable() }
        binding.videoCallBottomSheetBehavior.containerMicrophoneEnabled.setOnClickListener { viewModel.switchAudioEnable() }
        binding.videoCallBottomSheetBehavior.containerChatLink.setOnClickListener { viewModel.openVideoCallTextChatScreen() }
        binding.videoCallBottomSheetBehavior.containerFinishCall.setOnClickListener { viewModel.finishCall() }

        // Tapping anywhere on the stats panel hides it again.
        binding.videoCallStatsInfo.mainStatsLayout.setOnClickListener { hideStatsView() }
    }

    private fun onStatsClick(view: View) {
        showStatsView()
    }

    private fun initObservers() {
        viewModel.videoCallStateData.observe(viewLifecycleOwner) { stateData ->
            Timber.d("videoCallViewStateData.observe() stateData = $stateData")
            renderState(stateData)
        }

        viewModel.visibleChatBadgeViewData.observe(viewLifecycleOwner) { isEnabled ->
            Timber.d("visibleChatBadgeViewData.observe() isVisible = $isEnabled")
            setVisibleChatBadgeView(isEnabled)
        }

        viewModel.timerCallData.observe(viewLifecycleOwner) { time ->
            Timber.d("statsData.observe()")

            // Each tick updates the visible timer text and also runs the end-of-call countdown
            // checks on the same "mm:ss" string.
            updateCallDuration(time)
            showCallEndNotification(time)
        }

        viewModel.statsData.observe(viewLifecycleOwner) { stats ->
            Timber.d("statsData.observe() new_stats snapshot = $stats")
            updateStats(stats)
        }
        viewModel.oldStatsData.observe(viewLifecycleOwner) { stats ->
            Timber.d("oldStatsData.observe()")
            updateOldStats(stats)
        }

        viewModel.switchVideoEnableData.observe(viewLifecycleOwner) { data ->
            Timber.d("switchVideoEnableData.observe() data.isVideoEnable = $data.isVideoEnable")
            renderVideoButton(data.isVideoEnable)
            // Unlike renderState, this does not require the call to be CONNECTED, so turning video
            // on shows the local box at once.
            setVisibleLocalVideo(data.isVideoEnable, data.isSwappedFeeds)
        }

        viewModel.switchAudioEnableData.observe(viewLifecycleOwner) { isEnableAudio ->
            Timber.d("switchAudioEnableData.observe() isEnableAudio = $isEnableAudio")
            renderAudioButton(isEnableAudio)
        }

        viewModel.swapFeedsData.observe(viewLifecycleOwner) { data ->
            Timber.d("swapFeedsData.observe()")
            setVisibleLocalVideo(data.isVideoEnable, data.isSwappedFeeds)
            // After a swap the view model gets both renderers again so it can attach each feed to
            // its new target.
            setFeeds()
        }

        viewModel.finishWorkData.observe(viewLifecycleOwner) { state ->
            Timber.d("finishWorkData.observe()")

            releaseRenderers()
        }
    }

    /**
     * Countdown value shown in the end-of-call notice. It is read and then decremented on each
     * matching tick, so the first notice shows 30.
     */
    var timer: Int = 30

    private fun showCallEndNotification(time: String?) { //минуты, секунды
        // Expects "minutes:seconds". A null string or a missing or non-numeric part falls back to
        // 0. For example "29:30" gives 29 * 60 + 30 = 1770.
        val periodValue= time?.split(":")
        val minutes = (periodValue?.getOrNull(0))?.toIntOrNull() ?: 0
        val seconds = (periodValue?.getOrNull(1))?.toIntOrNull() ?: 0
        val period = minutes * 60 + seconds
        // Branches are tried in order and the first match wins, so 1770 takes the first branch
        // even if CONST.TIME_PERIOD also contains it.
        when(period) {
            1770 -> { //(29:30)
                binding.videoCallBottomSheetBehavior.callEndTimer.visibility = View.VISIBLE
                binding.videoCallBottomSheetBehavior.callEndTimer.text = resources.getString(R.string.call_end_notification, timer--)
                // Raises the sheet's peek height to 292 dp, turned into pixels for this screen's
                // density, so the timer notice stays in view when the sheet is collapsed.
                _bottomSheetBehavior?.peekHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 292f, resources.displayMetrics).toInt()
            }

            in CONST.TIME_PERIOD -> {
                binding.videoCallBottomSheetBehavior.callEndTimer.text = resources.getString(R.string.call_end_notification, timer--)
            }

            // One second after 30:00, the countdown text gives way to the time-limit message. The
            // next second (1802) ends the call through the view model.
            1801 -> { //(30:01)
                binding.videoCallBottomSheetBehavior.callEndTimer.text = resources.getString(R.string.time_limit)
            }

            1802 -> { //(30:02)
                viewModel.finishCall()
            }
        }
    }

    private fun setFeeds() {
        // The view model gets both renderers so it can attach the local and remote feeds according
        // to its swap state.
        viewModel.setFeeds(pipRenderer, fullscreenRenderer)
    }

    private fun swapFeeds() {
        viewModel.swapFeeds()
    }

    private fun getVideoCallState() {
        viewModel.getVideoCallState()
    }
    private fun setChatBadgeStateGone() {
        viewModel.setChatBadgeStateGone()
    }

    private fun renderState(stateData: WebRTCCallStateData) {
        Timber.d("renderState()")
        Timber.d("VideoCallState = ${stateData.callState} isVideoEnable = ${stateData.isVideoEnable} isAudioEnable = ${stateData.isAudioEnable} isSwappedFeeds = ${stateData.isSwappedFeeds}")

        // Feeds are reattached on every state emission, so the renderers get feeds again after the
        // view is recreated.
        setFeeds()
        setRendererMirror(stateData.isSwappedFeeds)
        // The local box shows only for an enabled camera on a connected call, or whenever the
        // feeds are swapped, since it then holds the remote video.
        setVisibleLocalVideo(stateData.isVideoEnable && stateData.callState == WebRTCCallState.CONNECTED, stateData.isSwappedFeeds)
        renderVideoButton(stateData.isVideoEnable)
        renderAudioButton(stateData.isAudioEnable)
    }

    private fun renderVideoButton(isEnable: Boolean) {

        if(isEnable) {
            binding.videoCallBottomSheetBehavior.imageVideoEnabled.setImageResource(R.drawable.ic_camera_on)
        } else {
            binding.videoCallBottomSheetBehavior.imageVideoEnabled.setImageResource(R.drawable.ic_camera_off)
        }
    }

    private fun renderAudioButton(isEnable: Boolean) {
        if(isEnable) {
            binding.videoCallBottomSheetBehavior.imageMicrophoneEnabled.setImageResource(R.drawable.ic_microphone_on)
        } else {
            binding.videoCallBottomSheetBehavior.imageMicrophoneEnabled.setImageResource(R.drawable.ic_microphone_off)
        }
    }

    private fun setRendererMirror(isSwappedFeeds: Boolean) {
        // Exactly one renderer is mirrored at a time: the small one normally, and the fullscreen
        // one once the feeds are swapped.
        fullscreenRenderer.setMirror(isSwappedFeeds)
        pipRenderer.setMirror(!isSwappedFeeds)
    }

    /**
     * Called from onDestroyView and from the finishWorkData observer, so it may run more than once
     * for the same view.
     */
    private fun releaseRenderers() {
        Timber.d("observer_video_call releaseRenderers() start")
        pipRenderer.release()
        fullscreenRenderer.release()
        Timber.d("observer_video_call releaseRenderers() finish")
    }
    private fun showStatsView() {
        binding.videoCallStatsLayout.visibility = View.VISIBLE
    }

    private fun hideStatsView() {
        binding.videoCallStatsLayout.visibility = View.GONE
    }

    private fun updateCallDuration(time: String?) {
        // Returns early while the fragment is not visible, so ticks that arrive then do not change
        // the text.
        if (!isVisible) {
            return
        }

        // A null or empty time hides the timer view. A non-empty time only sets the text and
        // leaves visibility as it is.
        if (time.isNullOrEmpty()) {
            binding.timerCallTextView.visibility = View.GONE
        } else {
            binding.timerCallTextView.text = time
        }
    }

    /**
     * Only the single content string of the newer stats snapshot is shown. updateOldStats below
     * fills the separate per-category fields.
     */
    private fun updateStats(statsData: StatsData) {

        if (!isVisible) {
            return
        }

        // Statistics.

        binding.videoCallStatsInfo.statsContentTextView.text = statsData.content
    }

    private fun updateOldStats(statsData: OldStatsData) {

        if (!isVisible) {
            return
        }

        // Statistics.

        binding.videoCallStatsInfo.bweStatsTextView.text = statsData.bweStat
        binding.videoCallStatsInfo.connectionStatsTextView.text = statsData.connectionStat
        binding.videoCallStatsInfo.videoSendingStatsTextView.text = statsData.videoSendingStat
        binding.videoCallStatsInfo.videoReceivingStatsTextView.text = statsData.videoReceivingStat
        binding.videoCallStatsInfo.encoderStatsCallTextView.text = statsData.encoderStat
    }

    private fun setVisibleChatBadgeView(isEnabled: Boolean) {
        if (isEnabled) {
            binding.videoCallBottomSheetBehavior.chatBadgeView.visibility = View.VISIBLE
        } else {
            binding.videoCallBottomSheetBehavior.chatBadgeView.visibility = View.GONE
        }
    }

    private fun setVisibleLocalVideo(isEnable: Boolean, isSwappedFeeds: Boolean) {
        // Feed swapping overrides a disabled camera: once swapped, the small box must stay
        // visible.
        if (isEnable || isSwappedFeeds) {
            binding.videoCallBottomSheetBehavior.containerLocalVideo.visibility = View.VISIBLE
            binding.videoCallBottomSheetBehavior.localVideo.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the box's space in the sheet layout, so the other
            // controls do not shift when video is turned off.
            binding.videoCallBottomSheetBehavior.containerLocalVideo.visibility = View.INVISIBLE
            binding.videoCallBottomSheetBehavior.localVideo.visibility = View.INVISIBLE
        }
    }
}
