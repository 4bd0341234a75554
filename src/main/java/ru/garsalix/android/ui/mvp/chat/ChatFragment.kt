/*
 * Chat screen that shows paged message history in a reversed RecyclerView and sends typed
 * messages. onViewCreated hides the bottom bar, links the presenter to this fragment's lifecycle,
 * sets up the toolbar, list and listeners, and finally asks the presenter for the first page. The
 * presenter answers through the ChatView callbacks below. The first page shows the list, and later
 * pages arrive through onHistoryNexPageLoadingComplete, which clears the paging flag. The binding
 * exists only between onCreateView and onDestroyView, so most callbacks return early when it is
 * null. Destroying the view stops the shared ChatWebSocketManager.
 */
package ru.garsalix.android.ui.mvp.chat

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import moxy.presenter.InjectPresenter
import ru.garsalix.android.R
import ru.garsalix.android.data.network.chat.ChatWebSocketManager
import ru.garsalix.android.databinding.FragmentChatBinding
import ru.garsalix.android.domain.model.ui.chat.ChatMessage
import ru.garsalix.android.ui.common.adapter.ChatAdapter
import ru.garsalix.android.ui.common.adapter.ChatScrollListener
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.main.MainActivity

class ChatFragment : BaseFragment(), ChatView {

    @Volatile
    private var isLoadingNextPage: Boolean = false

    private var _binding: FragmentChatBinding? = null
    /**
     * Throws if read outside the onCreateView to onDestroyView window, so callbacks that may
     * arrive late check _binding instead.
     */
    private val binding:FragmentChatBinding
        get() = _binding!!

    /**
     * The adapter belongs to the fragment instance, so it outlives view recreation and keeps its
     * data.
     */
    private val adapter:ChatAdapter = ChatAdapter()

    @InjectPresenter
    lateinit var presenter: ChatPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        _binding = FragmentChatBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (activity is MainActivity) {
            (activity as MainActivity).hideBottomAppBar()
        }
        // Must run before checkAccessAndGetFirstPageHistory, because presenter calls do nothing
        // while it has no chat provider.
        presenter.initChatProvider(this)
        initToolbarWithName(view, R.string.chat_112)
        initRecyclerView()
        initListeners()
        // Requested last, so the list, the error layout and the listeners are ready when results
        // arrive.
        presenter.checkAccessAndGetFirstPageHistory()
    }

    override fun onDestroyView() {
        // Stopped before super.onDestroyView, so the socket is shut down while the view still
        // exists.
        ChatWebSocketManager.get().stop()
        super.onDestroyView()
        // Cleared after super, so view callbacks that arrive afterwards see null and return.
        _binding = null
    }

    override fun showProgress() {
        if(_binding == null) return
        binding.viewLoading.loadingUiLayout.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        if(_binding == null) return
        binding.viewLoading.loadingUiLayout.visibility = View.GONE
    }

    override fun onHistoryFirstPageLoaded(list: List<ChatMessage>) {
        if(_binding == null) return
        binding.chatRecyclerView.visibility = View.VISIBLE
        adapter.update(list)
    }

    override fun onHistoryNexPageLoadingComplete(list: List<ChatMessage>) {
        // This does not check the binding. Resetting the flag lets the next top-edge scroll or
        // retry request another page.
        adapter.update(list)
        isLoadingNextPage = false
    }

    override fun updateAdapter(list: List<ChatMessage>, isNeedScrollToTop: Boolean) {
        onListMessagesChanged(list, isNeedScrollToTop)
    }

    override fun scrollToPosition(position: Int) {
        if(_binding == null) return
        binding.chatRecyclerView.scrollToPosition(position)
    }

    override fun showErrorLayout(message: String) {
        if(_binding == null) return
        binding.chatRecyclerView.visibility = View.GONE
        binding.viewLoading.errorUiLayout.visibility = View.VISIBLE
        binding.viewLoading.errorUiTextView.text = message
    }

    override fun showErrorLayout(messageId: Int) {
        showErrorLayout(getString(messageId))
    }

    override fun hideErrorLayout() {
        if(_binding == null) return
        binding.viewLoading.errorUiLayout.visibility = View.GONE
    }

    ///////////////////////////////////////////////////////////////////////////////////////
    //                                private methods
    ///////////////////////////////////////////////////////////////////////////////////////

    private fun initListeners() {
        // A retry from the adapter goes through the same isLoadingNextPage guard as scrolling
        // does.
        adapter.onLoadMoreTryAgainClick = Runnable { getNextPageChatHistory() }
        binding.viewLoading.errorUiTryAgainButton.setOnClickListener { presenter.checkAccessAndGetFirstPageHistory() }
        binding.sendMessageButton.setOnClickListener { sendMessage() }
    }

    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = RecyclerView.VERTICAL
        // With reverseLayout, position 0 sits at the bottom edge. So scrollToPosition(0) shows the
        // bottom of the list, and reaching the top edge means the highest positions are visible.
        layoutManager.reverseLayout = true

        val recyclerView = binding.chatRecyclerView
        recyclerView.layoutManager = layoutManager
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : ChatScrollListener() {
            override fun onScrolledUp() {

            }

            override fun onScrolledDown() {

            }

            // Reaching the top edge is the only scroll event used; it loads the next history page.
            // The other three callbacks are left empty.
            override fun onScrolledToTop() {
                getNextPageChatHistory()
            }

            override fun onScrolledToBottom() {

            }
        })
    }

    private fun getNextPageChatHistory() {
        // For example, two top-edge events before the first page request finishes produce only one
        // presenter call.
        if(isLoadingNextPage) return
        isLoadingNextPage = true
        presenter.getNextPageChatHistory()
    }

    private fun sendMessage() {
        // Sending is ignored until the first page has loaded, and empty text is ignored. The field
        // is cleared before the text goes to the presenter.
        if(!presenter.isFirstPageLoaded) return
        val messageText = binding.messageEditText.text.toString()
        if(TextUtils.isEmpty(messageText)) return
        binding.messageEditText.setText("")
        presenter.sendMessage(messageText)
    }

    private fun onListMessagesChanged(list: List<ChatMessage>, isNeedScrollToTop: Boolean) {
        adapter.update(list)
        // Position 0 is the bottom edge under reverseLayout, as set up in initRecyclerView.
        if(isNeedScrollToTop) scrollToPosition(0)
    }
}
