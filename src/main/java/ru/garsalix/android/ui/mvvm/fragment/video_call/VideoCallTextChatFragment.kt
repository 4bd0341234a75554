/*
 * Shows the text chat during a video call, with a small draggable preview of the call's video.
 * onViewCreated sets the status bar, toolbar, renderer, message list, click listeners and observer
 * in that order, then asks the view model for messages. The view model's LiveData drives
 * updateAdapter, which submits the list and, after a pause, scrolls to position 0. The renderer is
 * set up only while the shared WebRTCManagerState reports CONNECTED. onStop releases it and raises
 * isRendererReleased, and onResume sets it up again when that flag is raised.
 */
package ru.garsalix.android.ui.mvvm.fragment.video_call

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView
import io.github.hyuwah.draggableviewlib.DraggableView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.webrtc.RendererCommon
import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.app.video_call.enums.WebRTCCallState
import ru.garsalix.android.data.app.video_call.state.WebRTCManagerState
import ru.garsalix.android.data.network.call.webrtc.video.WebRTCVideoCallFacadeImpl
import ru.garsalix.android.databinding.FragmentVideoCallTextChatBinding
import ru.garsalix.android.ui.common.adapter.video_call.MessageItem
import ru.garsalix.android.ui.common.adapter.video_call.MessageItemBinder
import ru.garsalix.android.ui.common.adapter.video_call.TextChatAdapter
import ru.garsalix.android.ui.common.adapter.video_call.VideoCallMessageHeaderView
import ru.garsalix.android.ui.common.adapter.video_call.VideoCallMyMessageView
import ru.garsalix.android.ui.common.adapter.video_call.VideoCallServerMessageView
import ru.garsalix.android.ui.mvvm.base.BaseKtxFragment
import ru.garsalix.android.ui.mvvm.vm.video_call.VideoCallTextChatModelFactory
import ru.garsalix.android.ui.mvvm.vm.video_call.VideoCallTextChatViewModel
import ru.garsalix.android.utils.extention.viewBinding
import timber.log.Timber

class VideoCallTextChatFragment : BaseKtxFragment(R.layout.fragment_video_call_text_chat) {

    /**
     * Main.immediate keeps the delayed scroll on the main thread, and SupervisorJob stops one
     * failed launch from cancelling the others. Its running launches are cancelled in onStop,
     * which drops any scroll still waiting.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Built when the fragment is constructed, using the facade singleton. The viewModels delegate
     * is lazy, so this factory is read only on the first access to viewModel.
     */
    private val viewModelFactory = VideoCallTextChatModelFactory(
        WebRTCVideoCallFacadeImpl.getInstance()
    )

    private val viewModel: VideoCallTextChatViewModel by viewModels(
        factoryProducer = { viewModelFactory }
    )

    private val binding by viewBinding(FragmentVideoCallTextChatBinding::bind)

    /**
     * Assigned only in initSurfaceViewRenderer, and only when the call is CONNECTED. Reading it in
     * any other state throws UninitializedPropertyAccessException.
     */
    private lateinit var draggableVideoView: DraggableView<MaterialCardView>

    /**
     * Stays false after onViewCreated, because the renderer was just initialised there. It becomes
     * true in onStop, so onResume re-initialises the renderer once per stop/resume cycle and not
     * on the first resume.
     */
    private var isRendererReleased = false

    /**
     * Assigned in initRecyclerView, which must run before initObservers, because updateAdapter
     * reads it.
     */
    private lateinit var adapter: TextChatAdapter

    companion object {
        fun getInstance(): VideoCallTextChatFragment {
            return VideoCallTextChatFragment()
        }
    }

    override fun onStop() {
        // The renderer is released before super.onStop and before the views are hidden. onResume
        // initialises the renderer again and shows both views when the call is connected.
        releaseRenderer()
        isRendererReleased = true
        super.onStop()
        uiScope.coroutineContext.cancelChildren()
        binding.containerLocalVideo.visibility = View.GONE
        binding.pipRenderer.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        if (isRendererReleased) {
            isRendererReleased = false
            initSurfaceViewRenderer()
        }
        // Restores both views even when the flag was false and no re-initialisation ran in this
        // call.
        if (WebRTCManagerState.get().getCallState() == WebRTCCallState.CONNECTED) {
            binding.containerLocalVideo.visibility = View.VISIBLE
            binding.pipRenderer.visibility = View.VISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disableFullScreen()
        initToolbarWithName(view, R.string.chat_with_operator_112)
        initSurfaceViewRenderer()
        initRecyclerView()
        initListeners()
        initObservers()
        // The observer is already registered here, so the loaded list reaches updateAdapter.
        viewModel.updateMessageList()
    }

    private fun initSurfaceViewRenderer() {
        Timber.d("initSurfaceViewRenderer()")
        val callState = WebRTCManagerState.get().getCallState()
        // Any state other than CONNECTED hides both views and skips all renderer setup, including
        // the assignment of draggableVideoView.
        if ((callState != WebRTCCallState.CONNECTED)) {
            Timber.d("initSurfaceViewRenderer() not connected, state = $callState, return")
            binding.pipRenderer.visibility = View.GONE
            binding.containerLocalVideo.visibility = View.GONE
            return
        }
        Timber.d("initSurfaceViewRenderer() peer is connected, state = $callState")
        binding.containerLocalVideo.visibility = View.VISIBLE
        binding.pipRenderer.visibility = View.VISIBLE
        draggableVideoView = DraggableView.Builder(binding.containerLocalVideo).build()
        draggableVideoView.setAnimated(true)
        draggableVideoView.enableDrag()
        val rootEglBase = App.getEglBase()
        // getEglBase can return null, so the context passed to init can be null as well.
        val eglBaseContext = rootEglBase?.eglBaseContext
        // The scaling options and the hand-off to the view model run only after init returns.
        binding.pipRenderer.init(eglBaseContext, null).also {
            binding.pipRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT)
            binding.pipRenderer.setEnableHardwareScaler(false)
            viewModel.setFeedPipRenderer(binding.pipRenderer)
        }
        binding.pipRenderer.setMirror(false)
    }

    private fun initRecyclerView() {
        adapter = TextChatAdapter(getItemBinders())
        val layoutManager = LinearLayoutManager(activity).apply {
            orientation = LinearLayoutManager.VERTICAL
            // With reverseLayout, position 0 is drawn at the bottom of the list.
            // scrollToTopPosition therefore scrolls to the bottom edge.
            reverseLayout = true
        }
        binding.videoChatRecyclerView.apply {
            this.layoutManager = layoutManager
            // Declares that adapter changes do not change the RecyclerView's own size.
            setHasFixedSize(true)
            adapter = this@VideoCallTextChatFragment.adapter
        }
    }

    private fun getItemBinders(): List<MessageItemBinder<out ViewBinding, out MessageItem>> {
        // The adapter receives these three binders in this order.
        return listOf(
            VideoCallMessageHeaderView(),
            VideoCallMyMessageView {
            },
            VideoCallServerMessageView {
            }
        )
    }

    private fun initListeners() {
        binding.viewLoading.errorUiTryAgainButton.setOnClickListener {
            viewModel.updateMessageList()
        }
        binding.sendMessageButton.setOnClickListener {
            sendMessage()
        }
    }

    private fun initObservers() {
        // Uses the view lifecycle, so updates stop when the view is destroyed but the fragment
        // remains.
        viewModel.videoCallTextChatMessageList.observe(viewLifecycleOwner) { messageList ->
            Timber.d("videoCallTextChatMessageList.observe() messageList = $messageList")
            updateAdapter(messageList)
        }
    }

    private fun disableFullScreen() {
        activity?.let { fragmentActivity ->
            if (!isVisible) return
            fragmentActivity.window.statusBarColor =
                ContextCompat.getColor(fragmentActivity, R.color.red)
            // Below API 30 (R), the legacy systemUiVisibility flag is cleared to VISIBLE. From API
            // 30 on, setDecorFitsSystemWindows(true) is used instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                fragmentActivity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            } else {
                fragmentActivity.window.setDecorFitsSystemWindows(true)
            }
        }
    }

    private fun updateAdapter(messageList: List<MessageItem>) {
        adapter.submitList(messageList)
        uiScope.launch {
            // The 350 ms pause lets the submitted list settle before scrolling. If this launch is
            // cancelled first, the scroll never runs.
            delay(350)
            scrollToTopPosition()
        }
    }

    private fun scrollToTopPosition() {
        // The delayed coroutine may complete after the fragment is hidden or detached. This check
        // skips the scroll in that case.
        if (!isVisible || context == null) return
        binding.videoChatRecyclerView.scrollToPosition(0)
    }

    private fun sendMessage() {
        val text = binding.messageEditText.text.toString()
        // TextUtils.isEmpty checks only for null or zero length. For example, "" returns here and
        // nothing is sent, but "  " (two spaces) is cleared and sent.
        if (TextUtils.isEmpty(text)) return
        // The input field is cleared before the text is passed on, so the saved copy in text is
        // what gets sent.
        binding.messageEditText.setText("")
        viewModel.sendMessage(text)
    }

    private fun releaseRenderer() {
        // Called only from onStop, which raises isRendererReleased so that onResume can initialise
        // the renderer again.
        binding.pipRenderer.release()
    }

    private fun showProgress() {
        binding.viewLoading.loadingUiLayout.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        binding.viewLoading.loadingUiLayout.visibility = View.GONE
    }

    private fun showErrorLayout(message: String) {
        // Hides the message list while the error is shown. hideErrorLayout does not make the list
        // visible again.
        binding.videoChatRecyclerView.visibility = View.GONE
        binding.viewLoading.errorUiLayout.visibility = View.VISIBLE
        binding.viewLoading.errorUiTextView.text = message
    }

    /**
     * Resolves a string resource id and delegates to the String overload.
     */
    private fun showErrorLayout(message: Int) {
        showErrorLayout(getString(message))
    }

    private fun hideErrorLayout() {
        binding.viewLoading.errorUiLayout.visibility = View.GONE
    }
}
