/*
 * Drives one operator-session panel from a stream of session statuses, switching between three
 * sub-layouts (status message, queue waiting, operator info) and hiding the whole root view for
 * idle or terminal states. init must run before render, because every view access goes through the
 * nullable binding and root view and does nothing while they are unset. Button clicks are
 * forwarded to the optional events listener. The operator avatar is requested at most once per
 * instance, either from a file path known to OperatorAvatarCache or through Glide, and a bitmap
 * loaded by Glide is then saved to that cache.
 */
package ru.garsalix.android.ui.common.component

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.bumptech.glide.load.engine.GlideException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.garsalix.android.R
import ru.garsalix.android.data.app.euro_protocol.state.OperatorSessionState
import ru.garsalix.android.data.app.euro_protocol.state.OperatorSessionStatus
import ru.garsalix.android.databinding.ViewOperatorPanelBinding
import ru.garsalix.android.utils.FileUtils
import timber.log.Timber

class OperatorPanelComponent : LifecycleObserver {

    /**
     * SupervisorJob keeps one failing child from cancelling the scope. Main.immediate runs
     * launched blocks at once when the caller is already on the main thread.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private var binding: ViewOperatorPanelBinding? = null
    private var userAvatarStubDrawable: Drawable? = null

    private var rootView: View? = null
    private var events: OperatorPanelEvents? = null

    // The avatar is requested only once per component
    private var isAvatarLoadHasBeenLaunched = false

    /**
     * Stores the root view and binding, resolves the stub avatar from the root view's context,
     * then attaches the click listeners to this binding. Call it before the first render.
     */
    fun init(rootView: View, viewOperatorPanelBinding: ViewOperatorPanelBinding) {
        this.rootView = rootView
        binding = viewOperatorPanelBinding
        userAvatarStubDrawable =
            ContextCompat.getDrawable(rootView.context, R.drawable.ic_user_gray_48dp)
        initListeners()
    }

    /**
     * A null listener is allowed; clicks are then ignored. It can be swapped at any time, because
     * each click handler reads this field when the click happens.
     */
    fun setEvents(events: OperatorPanelEvents?) {
        this.events = events
    }

    /**
     * Only three statuses show the operator info layout: SessionActive, VoiceCallDialing and
     * VoiceCallInProcess. SearchLocation, Connecting and SocketConnectionEstablished show a status
     * text, and WaitingInQueue shows the queue layout. NotInitialized and all error and ended
     * states hide the root view.
     */
    fun render(status: OperatorSessionStatus<out Any>) {
        Timber.d("voice_call_service render() status = $status")
        when (status) {
            is OperatorSessionStatus.NotInitialized -> hidePanel()
            is OperatorSessionStatus.SearchLocation -> showSearchLocation()
            is OperatorSessionStatus.Connecting -> showConnecting()
            is OperatorSessionStatus.SocketConnectionEstablished -> showSearchOperator()
            is OperatorSessionStatus.ConnectionError -> hidePanel()
            is OperatorSessionStatus.AllOperatorsOfflineError -> hidePanel()
            is OperatorSessionStatus.SessionEnded -> hidePanel()
            is OperatorSessionStatus.WaitingInQueue -> showWaitingInQueue(status.data)
            is OperatorSessionStatus.SessionActive -> showSessionIsActive(status.data)
            is OperatorSessionStatus.VoiceCallDialing -> showVoiceCallDialing(status.data)
            is OperatorSessionStatus.VoiceCallInProcess -> showVoiceCallInProcess(status.data)
        }
    }

    /**
     * Fires only if this instance is added as an observer to a lifecycle. Once the scope is
     * cancelled, later launches do nothing, so pending avatar callbacks no longer touch the views.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        Timber.d("voice_call_service onDestroy()")
        uiScope.cancel()
    }

    private fun initListeners() {

        // Each handler dereferences events when it is clicked, so setEvents may be called before
        // or after init.
        binding?.operatorChatLayout?.setOnClickListener {
            events?.onChatButtonClick()
        }

        binding?.operatorCallLayout?.setOnClickListener {
            events?.onVoiceCallButtonClick()
        }

        binding?.endCallLayout?.setOnClickListener {
            events?.onEndVoiceCallButtonClick()
        }

        // A cancel button exists in each of the three sub-layouts, and all of them report the same
        // cancel event.
        binding?.operatorOnlineCancelCall?.setOnClickListener {
            events?.onCancelCallButtonClick()
        }

        binding?.statusCancelCall?.setOnClickListener {
            events?.onCancelCallButtonClick()
        }

        binding?.waitingCancelCall?.setOnClickListener {
            events?.onCancelCallButtonClick()
        }
    }

    /**
     * The status text is set before the layout is shown, and the method ends with the cancel
     * buttons visible.
     */
    private fun showSearchLocation() {
        binding?.statusMessageTextView?.text =
            rootView?.context?.getString(R.string.find_location)
        hideCancelCallButton()
        showStatusMessageLayout()
        showPanel()
        showCancelCallButton()
    }

    private fun showConnecting() {
        binding?.statusMessageTextView?.text =
            rootView?.context?.getString(R.string.establishing_a_connection)
        showStatusMessageLayout()
        showPanel()
        showCancelCallButton()
    }

    private fun showSearchOperator() {
        binding?.statusMessageTextView?.text =
            rootView?.context?.getString(R.string.operator_search_message)
        showStatusMessageLayout()
        showPanel()
        showCancelCallButton()
    }

    /**
     * The queue position is shown as plain digits, e.g. 3 becomes "3". The waiting time text comes
     * preformatted from the state.
     */
    private fun showWaitingInQueue(data: OperatorSessionState) {
        binding?.queuePositionTextView?.text = data.queuePosition.toString()
        binding?.queueWaitingTimeTextView?.text = data.queueWaitingTimeDesc
        showWaitingOperatorLayout()
        showPanel()
        showCancelCallButton()
    }

    /**
     * Before a call, the call button is visible while the dialing indicator, call timer and
     * end-call button are hidden, and cancel stays available.
     */
    private fun showSessionIsActive(data: OperatorSessionState) {
        binding?.operatorNameTextView?.text = data.operatorName
        loadAvatar(data.operatorAvatarUrl)
        binding?.operatorCallInProcessLayout?.visibility = GONE
        binding?.operatorCallTimeLayout?.visibility = GONE
        binding?.operatorCallLayout?.visibility = VISIBLE
        setChatButton(data.isChatScreenActive)
        binding?.endCallLayout?.visibility = GONE
        showCancelCallButton()
        setVisibilityChatBadge(data.isVisibleChatBadge)
        showOperatorInfoLayout()
        showPanel()
    }

    /**
     * While dialing, the in-progress indicator takes the call button's place, and cancel stays
     * visible.
     */
    private fun showVoiceCallDialing(data: OperatorSessionState) {
        binding?.operatorNameTextView?.text = data.operatorName
        loadAvatar(data.operatorAvatarUrl)
        binding?.operatorCallTimeLayout?.visibility = GONE
        binding?.operatorCallInProcessLayout?.visibility = VISIBLE
        binding?.operatorCallLayout?.visibility = GONE
        setChatButton(data.isChatScreenActive)
        binding?.endCallLayout?.visibility = GONE
        showCancelCallButton()
        setVisibilityChatBadge(data.isVisibleChatBadge)
        showOperatorInfoLayout()
        showPanel()
    }

    /**
     * This state is rendered again with a new voiceCallTimeDesc as the call goes on. loadAvatar
     * returns at once after its first run, so these repeated renders only refresh the timer text.
     * The call ends through the end-call button, so cancel is hidden.
     */
    private fun showVoiceCallInProcess(data: OperatorSessionState) {
        binding?.operatorNameTextView?.text = data.operatorName
        loadAvatar(data.operatorAvatarUrl)
        binding?.operatorCallInProcessLayout?.visibility = GONE
        binding?.operatorCallTimeLayout?.visibility = VISIBLE
        binding?.operatorCallTimeTextView?.text = data.voiceCallTimeDesc
        binding?.operatorCallLayout?.visibility = GONE
        setChatButton(data.isChatScreenActive)
        binding?.endCallLayout?.visibility = VISIBLE
        hideCancelCallButton()
        setVisibilityChatBadge(data.isVisibleChatBadge)
        showOperatorInfoLayout()
        showPanel()
    }

    private fun setVisibilityChatBadge(isVisible: Boolean) {
        if (isVisible) {
            binding?.unreadMessagesImageView?.visibility = VISIBLE
        } else {
            binding?.unreadMessagesImageView?.visibility = GONE
        }
    }

    /**
     * The chat shortcut is hidden while the chat screen is already open.
     */
    private fun setChatButton(isChatScreenActive: Boolean) {
        if (isChatScreenActive) {
            binding?.operatorChatLayout?.visibility = GONE
        } else {
            binding?.operatorChatLayout?.visibility = VISIBLE
        }
    }

    /**
     * Each show helper for a sub-layout hides the other two before showing its own, so after any
     * of them only that one of the three is visible.
     */
    private fun showWaitingOperatorLayout() {
        hideStatusMessageLayout()
        hideOperatorInfoLayout()
        binding?.waitingOperatorLayout?.visibility = VISIBLE
    }

    private fun hideWaitingOperatorLayout() {
        binding?.waitingOperatorLayout?.visibility = GONE
    }

    private fun showStatusMessageLayout() {
        hideWaitingOperatorLayout()
        hideOperatorInfoLayout()
        binding?.statusMessageLayout?.visibility = VISIBLE
    }

    private fun hideStatusMessageLayout() {
        binding?.statusMessageLayout?.visibility = GONE
    }

    private fun showOperatorInfoLayout() {
        hideWaitingOperatorLayout()
        hideStatusMessageLayout()
        binding?.operatorOnlineLayout?.visibility = VISIBLE
    }

    private fun hideOperatorInfoLayout() {
        binding?.operatorOnlineLayout?.visibility = GONE
    }

    /**
     * The visibility check skips writing a value the view already has.
     */
    private fun hidePanel() {
        if (rootView?.visibility == VISIBLE) {
            rootView?.visibility = GONE
        }
    }

    private fun showPanel() {
        if (rootView?.visibility != VISIBLE) {
            rootView?.visibility = VISIBLE
        }
    }

    /**
     * All three cancel buttons are toggled together, because only the one inside the visible
     * sub-layout can be seen.
     */
    private fun showCancelCallButton() {
        binding?.operatorOnlineCancelCall?.visibility = VISIBLE
        binding?.statusCancelCall?.visibility = VISIBLE
        binding?.waitingCancelCall?.visibility = VISIBLE
    }

    private fun hideCancelCallButton() {
        binding?.operatorOnlineCancelCall?.visibility = GONE
        binding?.statusCancelCall?.visibility = GONE
        binding?.waitingCancelCall?.visibility = GONE
    }

    /**
     * The progress bar and operatorOnlineImageView swap places while the avatar loads.
     */
    private fun showAvatarProgressBar() {
        binding?.operatorOnlineImageView?.visibility = GONE
        binding?.avatarProgressBar?.visibility = VISIBLE
    }

    private fun hideAvatarProgressBar() {
        binding?.operatorOnlineImageView?.visibility = VISIBLE
        binding?.avatarProgressBar?.visibility = GONE
    }

    /**
     * The flag is set before loading starts. A failed load is therefore not retried, and a later
     * state with a different URL keeps the first avatar for this instance's lifetime.
     */
    private fun loadAvatar(url: String) {
        if (isAvatarLoadHasBeenLaunched) return
        isAvatarLoadHasBeenLaunched = true
        Timber.d("operator_avatar loadAvatar() run")
        showAvatarProgressBar()
        val path = OperatorAvatarCache.getInstance().getPath(url)
        // Null and empty paths both mean the avatar is not cached. Glide is then called from the
        // IO dispatcher with the stub drawable and the target image view.
        if (path.isNullOrEmpty()) {
            Timber.d("operator_avatar loadAvatar() path is null or empty")
            uiScope.launch {
                withContext(Dispatchers.IO) {
                    FileUtils.loadImageWithGlide(
                        url,
                        userAvatarStubDrawable,
                        binding?.operatorAvatarImageView,
                        true,
                        { loadedBitmap ->
                            onLoadAvatarSuccess(url, loadedBitmap)
                        },
                        { e ->
                            onLoadAvatarFailure(e)
                        }
                    )
                }
            }
        } else {
            // Cached case: the file is loaded into the view right away on the calling thread, and
            // the progress bar is hidden without waiting for a callback.
            Timber.d("operator_avatar loadAvatar() image exist, path = $path")
            OperatorAvatarCache.getInstance().loadAvatarFromFile(binding?.operatorAvatarImageView, path)
            hideAvatarProgressBar()
        }
    }

    /**
     * Only a non-null bitmap is saved, through the cache on the IO dispatcher. The progress bar is
     * hidden after that save, back on the main dispatcher, so with a null bitmap it stays shown.
     */
    private fun onLoadAvatarSuccess(url: String, bm: Bitmap?) {
        Timber.d("operator_avatar onLoadAvatarSuccess()")
        uiScope.launch {
            bm?.let { bitmap: Bitmap ->
                withContext(Dispatchers.IO) {
                    OperatorAvatarCache.getInstance().saveUserAvatarToFile(url, bitmap)
                    withContext(Dispatchers.Main) {
                        hideAvatarProgressBar()
                    }
                }
            }
        }
    }

    /**
     * The error is logged twice, at debug and error level. The progress bar is then hidden through
     * uiScope, so this happens only while the scope is still active.
     */
    private fun onLoadAvatarFailure(e: GlideException?) {
        Timber.d("operator_avatar onLoadAvatarFailure() error = $e")
        Timber.e(e)
        uiScope.launch {
            hideAvatarProgressBar()
        }
    }
}
