/*
 * Presenter that builds a ChatProvider from the chat singletons and the two history use cases,
 * then forwards the fragment's requests to it. The provider reports back through a
 * ChatProviderView object that relays each call to Moxy's viewState. Until initChatProvider has
 * run, every forwarding method does nothing and isFirstPageLoaded is false. The view reaches only
 * the presenter, and the presenter reaches only the provider.
 */
package ru.garsalix.android.ui.mvp.chat

import androidx.fragment.app.Fragment
import ru.garsalix.android.data.network.chat.ChatWebSocketManager
import ru.garsalix.android.domain.chat.ChatGetFirstPageHistoryUseCase
import ru.garsalix.android.domain.chat.ChatGetNextPageHistoryUseCase
import ru.garsalix.android.domain.chat.ChatMessageManager
import ru.garsalix.android.domain.chat.ChatProvider
import ru.garsalix.android.domain.chat.ChatProviderView
import ru.garsalix.android.domain.model.ui.chat.ChatMessage
import ru.garsalix.android.ui.mvp.base.BasePresenter

class ChatPresenter : BasePresenter<ChatView>() {

    private var chatProvider: ChatProvider? = null

    /**
     * ChatFragment calls this from onViewCreated, so each new view replaces the previous provider.
     * initLifecycleObserver links the new provider to the given fragment's lifecycle.
     */
    fun initChatProvider(fragment: Fragment) {
        val webSocketManager = ChatWebSocketManager.get()
        val chatMessageManager = ChatMessageManager.get()
        val getFirstPageHistoryUseCase = ChatGetFirstPageHistoryUseCase()
        val getNextPageHistoryUseCase = ChatGetNextPageHistoryUseCase()
        // The property getter builds a new adapter object on every read, so it is read once here
        // and that single instance is handed to the provider.
        val chatProviderView: ChatProviderView = chatProviderViewImpl

        chatProvider = ChatProvider(webSocketManager, chatMessageManager,
            getFirstPageHistoryUseCase, getNextPageHistoryUseCase, chatProviderView)
        chatProvider!!.initLifecycleObserver(fragment)
    }

    val isFirstPageLoaded: Boolean
        get() = chatProvider?.isFirstPageLoaded() ?: false

    fun sendMessage(message: String) {
        chatProvider?.sendMessage(message)
    }

    fun checkAccessAndGetFirstPageHistory() {
        chatProvider?.checkAccessAndGetFirstPageHistory()
    }

    fun getNextPageChatHistory() {
        chatProvider?.getNextPageChatHistory()
    }

    /**
     * Each method passes the call to viewState through a safe call. Provider results therefore go
     * through Moxy's view state rather than straight to the fragment.
     */
    private val chatProviderViewImpl: ChatProviderView
        get() = object : ChatProviderView {
            override fun showProgress() {
                viewState?.showProgress()
            }

            override fun hideProgress() {
                viewState?.hideProgress()
            }

            override fun unAuthenticated() {
                viewState?.unAuthenticated()
            }

            override fun showToastMessage(stringId: Int) {
                viewState?.showToastMessage(stringId)
            }

            override fun showErrorLayout(messageId: Int) {
                viewState?.showErrorLayout(messageId)
            }

            override fun hideErrorLayout() {
                viewState?.hideErrorLayout()
            }

            override fun onHistoryFirstPageLoaded(list: List<ChatMessage>?) {
                viewState?.onHistoryFirstPageLoaded(list)
            }

            override fun onHistoryNexPageLoadingComplete(list: List<ChatMessage>?) {
                viewState?.onHistoryNexPageLoadingComplete(list)
            }

            override fun updateAdapter(list: List<ChatMessage>?, isNeedScrollToTop: Boolean) {
                viewState?.updateAdapter(list, isNeedScrollToTop)
            }

            override fun scrollToPosition(position: Int) {
                viewState?.scrollToPosition(position)
            }
        }

}
