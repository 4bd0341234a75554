/*
 * Shows a text chat with an operator, backed by an OperatorOnlineViewModel scoped to the host
 * activity and built from the WebRTC accident facade instance. On view creation it sets up the
 * message list, the send and retry buttons, the operator panel and the observers, and then asks
 * the view model for the current status and messages. Session status updates drive the operator
 * panel and close the screen once the session is no longer active. Message list updates go to the
 * adapter and are followed by a delayed scroll to position 0. onStart and onStop switch the
 * chat-active flag, and onStop also cancels pending scroll jobs.
 */
package ru.garsalix.android.ui.mvvm.fragment.accident

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.garsalix.android.R
import ru.garsalix.android.data.app.euro_protocol.state.OperatorSessionStatus
import ru.garsalix.android.data.network.call.webrtc.accident.WebRTCAccidentFacadeImpl
import ru.garsalix.android.databinding.FragmentOperatorTextChatBinding
import ru.garsalix.android.ui.common.adapter.video_call.MessageItem
import ru.garsalix.android.ui.common.adapter.video_call.MessageItemBinder
import ru.garsalix.android.ui.common.adapter.video_call.TextChatAdapter
import ru.garsalix.android.ui.common.adapter.video_call.VideoCallMessageHeaderView
import ru.garsalix.android.ui.common.adapter.video_call.VideoCallMyMessageView
import ru.garsalix.android.ui.common.adapter.video_call.VideoCallServerMessageView
import ru.garsalix.android.ui.common.component.OperatorPanelComponent
import ru.garsalix.android.ui.mvvm.base.BaseKtxFragment
import ru.garsalix.android.ui.mvvm.vm.euro_protocol.operator.OperatorOnlineViewModel
import ru.garsalix.android.ui.mvvm.vm.euro_protocol.operator.OperatorOnlineViewModelFactory
import ru.garsalix.android.utils.extention.viewBinding
import timber.log.Timber

class OperatorTextChatFragment : BaseKtxFragment(R.layout.fragment_operator_text_chat) {

    companion object {
        /**
         * Takes no arguments, so everything the screen needs comes from the shared view model.
         */
        fun getInstance():OperatorTextChatFragment =  OperatorTextChatFragment()
    }

    private lateinit var adapter: TextChatAdapter
    private var operatorPanelComponent = OperatorPanelComponent()

    /**
     * The factory is built when the fragment is constructed, but it is used only if the activity
     * has no OperatorOnlineViewModel yet.
     */
    private val viewModelFactory = OperatorOnlineViewModelFactory(WebRTCAccidentFacadeImpl.instance)
    private val operatorOnlineViewModel by activityViewModels<OperatorOnlineViewModel> { viewModelFactory }

    private val binding: FragmentOperatorTextChatBinding by viewBinding(FragmentOperatorTextChatBinding::bind)

    /**
     * SupervisorJob keeps one failed child from cancelling the whole scope. Main.immediate runs
     * launched work on the main thread without re-dispatching when it is already there.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initToolbarWithName(view, R.string.chat_with_operator)

        initRecyclerView()
        initListeners()
        initObservers()
        initOperatorPanelComponent()

        // The screen is marked active before the status render and message reload are requested;
        // the chat badge is hidden last.
        operatorOnlineViewModel.apply {
            setChatScreenIsActive(true)
            renderCurrentStatus()
            updateMessageList()
            setChatBadgeVisible(false)
        }
    }

    override fun onStart() {
        super.onStart()
        // The flag is set again here because onStop clears it, and onViewCreated does not run
        // again when the fragment only returns from the stopped state.
        operatorOnlineViewModel.setChatScreenIsActive(true)
    }

    override fun onStop() {
        super.onStop()
        operatorOnlineViewModel.setChatScreenIsActive(false)
        // cancel pending jobs only, so the scope stays usable after the next onStart
        uiScope.coroutineContext.cancelChildren()
    }

    private fun initRecyclerView() {
        adapter = TextChatAdapter(itemBinders)
        // With reverseLayout, adapter position 0 sits at the bottom, so the list fills from the
        // bottom up and scrollToPosition(0) shows the bottom.
        val mLayoutManager = LinearLayoutManager(activity).apply {
            orientation = RecyclerView.VERTICAL
            reverseLayout = true
        }

        binding.videoChatRecyclerView.apply {
            layoutManager = mLayoutManager
            setHasFixedSize(true)
            adapter = this@OperatorTextChatFragment.adapter
        }
    }

    private fun initListeners() {
        binding.viewLoading.errorUiTryAgainButton.setOnClickListener {
            operatorOnlineViewModel.updateMessageList()
        }
        binding.sendMessageButton.setOnClickListener {
            sendMessage()
        }
    }

    private fun initObservers() {
        // Observing with viewLifecycleOwner detaches both observers when the view is destroyed.
        // The panel renders every state, including one that then closes the screen.
        operatorOnlineViewModel.operatorSessionStatusData.observe(viewLifecycleOwner) { state ->
            operatorPanelComponent.render(state)

            if (checkStatusForExit(state))
                // Pops synchronously; if the fragment is detached and activity is null, nothing
                // happens.
                activity?.supportFragmentManager?.popBackStackImmediate()
        }

        operatorOnlineViewModel.textChatMessageList.observe(viewLifecycleOwner) { messageList ->
            Timber.d("videoCallTextChatMessageList.observe() messageList = ${messageList}")
            updateAdapter(messageList)
        }
    }

    /**
     * The chat screen is closed when the operator session is not active.
     */
    private fun checkStatusForExit(state: OperatorSessionStatus<*>): Boolean =
        state is OperatorSessionStatus.NotInitialized ||
                state is OperatorSessionStatus.ConnectionError ||
                state is OperatorSessionStatus.AllOperatorsOfflineError ||
                state is OperatorSessionStatus.SessionEnded

    private fun initOperatorPanelComponent() {
        operatorPanelComponent.init(
            binding.operatorPanelCardView,
            binding.operatorPanelView
        )
        operatorPanelComponent.setEvents(operatorOnlineViewModel.operatorPanelEvents)
        // The panel observes the fragment's own lifecycle, not the view lifecycle, so it receives
        // callbacks for as long as the fragment exists.
        lifecycle.addObserver(operatorPanelComponent)
    }

    private fun showProgress() {
        binding.viewLoading.loadingUiLayout.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        binding.viewLoading.loadingUiLayout.visibility = View.GONE
    }

    /**
     * Hides the list while the error is shown; hideErrorLayout does not make the list visible
     * again.
     */
    private fun showErrorLayout(message: String) {
        binding.videoChatRecyclerView.visibility = View.GONE
        binding.viewLoading.apply {
            errorUiLayout.visibility = View.VISIBLE
            errorUiTextView.text = message
        }
    }

    private fun showErrorLayout(messageId: Int) {
        showErrorLayout(getString(messageId))
    }

    private fun hideErrorLayout() {
        binding.viewLoading.errorUiLayout.visibility = View.GONE
    }

    private fun updateAdapter(messageList: List<MessageItem>) {
        adapter.submitList(messageList)
        // Each update launches its own job, so several updates within 350 ms each scroll once.
        // Jobs still waiting when onStop runs are cancelled.
        uiScope.launch {
            delay(350)
            scrollToTopPosition()
        }
    }

    private fun scrollToTopPosition() {
        // Skips the scroll when the fragment is hidden or detached, so the binding is not touched
        // then.
        if (isVisible && context != null) {
            binding.videoChatRecyclerView.scrollToPosition(0)
        }
    }


    /**
     * The getter builds new binder instances on every access; they are read once, when the adapter
     * is created.
     */
    private val itemBinders: List<MessageItemBinder<out ViewBinding, out MessageItem>>
        get() =
            listOf(
                VideoCallMessageHeaderView(),
                VideoCallMyMessageView { },
                VideoCallServerMessageView { }
            )

    private fun sendMessage() {
        val message = binding.messageEditText.text.toString()
        // TextUtils.isEmpty rejects only zero-length text, so whitespace-only input is still sent.
        if (TextUtils.isEmpty(message)) return
        // The input is cleared before the message is handed to the view model.
        binding.messageEditText.setText("")
        operatorOnlineViewModel.sendMessage(message)
    }
}
