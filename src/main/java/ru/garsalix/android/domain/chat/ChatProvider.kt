/*
 * Drives a chat screen: it checks chat access, starts the web socket, loads the first page of
 * history and then older pages on request, and passes the message list to an optional
 * ChatProviderView. Calling initLifecycleObserver ties it to an activity or fragment lifecycle and
 * registers it on the default EventBus; on destroy it cancels its coroutine scope and unregisters.
 * Control runs from checkAccessAndGetFirstPageHistory to checkChatAccess to
 * getFirstPageChatHistory, and the paging flags decide what later calls and events do.
 * ChatMessageManager holds the message list. If the first page fails, messages cached in Realm are
 * shown instead.
 */
package ru.garsalix.android.domain.chat

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.realm.Sort
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.eventbus.chat.ChatMessageFromServerEvent
import ru.garsalix.android.data.eventbus.chat.ChatMessageSentSuccessEvent
import ru.garsalix.android.data.eventbus.chat.ChatWebSocketConnectedEvent
import ru.garsalix.android.data.network.chat.ChatAccessCheck
import ru.garsalix.android.data.network.chat.ChatWebSocketManager
import ru.garsalix.android.data.network.exceptions.NoNetworkException
import ru.garsalix.android.data.realm.ChatMessageQueueRepository
import ru.garsalix.android.data.realm.ChatMessageRepository
import ru.garsalix.android.domain.base.UseCase
import ru.garsalix.android.domain.exception.UserNoAuthException
import ru.garsalix.android.domain.model.ui.chat.ChatMessage
import timber.log.Timber

/**
 * The view is nullable and every call to it is a safe call, so with a null view loading and paging
 * still run but nothing is displayed.
 */
class ChatProvider(
    private val chatWebSocketManager: ChatWebSocketManager,
    private val chatMessageManager: ChatMessageManager,
    private val chatGetFirstPageHistoryUseCase: ChatGetFirstPageHistoryUseCase,
    private val chatGetNextPageHistoryUseCase: ChatGetNextPageHistoryUseCase,
    private val chatProviderView: ChatProviderView?
) : LifecycleObserver {

    /**
     * SupervisorJob keeps one failed child from cancelling the others, and Main.immediate runs
     * launched code on the main thread at once when already there; the scope is used only for the
     * delayed next-page completion.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Set in both the success and error callbacks of the first-page request; until then a web
     * socket connection does not flush the message queue.
     */
    private var isAttemptFirstPageLoadComplete = false

    /**
     * Becomes true once a first page is shown, whether it came from the server or from the cache.
     */
    private var isFirstPageLoaded = false

    /**
     * Set after a null or empty next page; nothing here resets it, so every later
     * getNextPageChatHistory call returns immediately.
     */
    private var isLastPageLoaded = false

    /**
     * Id of the loading row, kept so that success can remove it and failure can mark it with an
     * error.
     */
    private var loadMoreTopMessageId: String? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        // Cancelling first drops any pending delayed completion, so the view is not notified after
        // destroy.
        uiScope.cancel()
        eventBusUnRegister()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ChatWebSocketConnectedEvent) {
        Timber.d("chat_ws onMessageEvent() ChatWebSocketConnectedEvent")

        // Queued messages are sent only after the first page request has finished; a connection
        // that arrives earlier triggers no flush here.
        if (isAttemptFirstPageLoadComplete) {
            chatMessageManager.sendQueueMessageListToServer()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ChatMessageSentSuccessEvent?) {
        Timber.d("chat_ws onMessageEvent() ChatMessageSentSuccessEvent")
        // A null event or a null message skips the refresh.
        event?.chatMessage?.let {
            val isNeedScrollToTop = true
            updateAdapter(isNeedScrollToTop)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ChatMessageFromServerEvent) {
        Timber.d("chat_ws onMessageEvent() ChatMessageFromServerEvent")
        updateAdapter(true)
    }

    fun initLifecycleObserver(activity: ComponentActivity) {
        // Call only one initLifecycleObserver overload, and only once, because EventBus throws
        // when the same subscriber registers twice.
        activity.lifecycle.addObserver(this)
        eventBusRegister()
    }

    fun initLifecycleObserver(fragment: Fragment) {
        fragment.lifecycle.addObserver(this)
        eventBusRegister()
    }

    fun isFirstPageLoaded(): Boolean {
        return isFirstPageLoaded
    }

    fun sendMessage(message: String?) {
        // A null message is stored as an empty string.
        chatMessageManager.addNewMyMessage(message ?: "")
        updateAdapter(true)
    }

    fun checkAccessAndGetFirstPageHistory() {
        chatProviderView?.hideErrorLayout()
        chatProviderView?.showProgress()
        // Clearing the list first means a retry starts from an empty list rather than adding to
        // old rows.
        chatMessageManager.clearMessageList()
        checkChatAccess()
    }

    /**
     * Загружаем следующую страницу истории с сервера, начиная
     * с минимального timestamp текущих сообщений
     */
    fun getNextPageChatHistory() {
        Timber.d("chat getNextPageChatHistory() get next page run")
        if (isLastPageLoaded) return

        // A loading row left over from an earlier attempt, for example a failed one, is reused
        // with its state reset; otherwise a new row is added.
        var topMessage = chatMessageManager.findLoadMoreTopMessage()
        if (topMessage == null) {
            topMessage = chatMessageManager.addTopLoadingMoreView()
        } else {
            topMessage.setLoadingMore(true)
            topMessage.setLoadMoreThrowable(null)
            topMessage.setLoadMoreDoneSuccessfully(false)
        }

        val isNeedScrollToTop = false
        updateAdapter(isNeedScrollToTop)
        // Scrolls to the last index, so 30 messages give position 29; an empty list gives -1 and
        // no scroll.
        scrollToPosition()

        loadMoreTopMessageId = topMessage?.localMessageId
        // The request asks for history older than the smallest timestamp currently in the list.
        val timestamp = chatMessageManager.minTimestamp

        chatGetNextPageHistoryUseCase.execute(
            timestamp,
            object : UseCase.Callback<List<ChatMessage>?> {
                override fun onSuccess(result: List<ChatMessage>?) {
                    // An empty result marks the end of history, but the loading row is still
                    // removed and the result is still passed on.
                    if (result == null || result.isEmpty()) {
                        isLastPageLoaded = true
                    }
                    chatMessageManager.removeMessage(loadMoreTopMessageId ?: "")
                    chatMessageManager.initNextPageMessageList(result)
                    onHistoryNexPageLoadingComplete()
                }

                override fun onError(throwable: Throwable) {
                    onGetNextPageFailure(throwable)
                }
            }
        )
    }

    private fun updateAdapter(isNeedScrollToTop: Boolean) {
        chatProviderView?.updateAdapter(
            ChatMessageManager.get().messageList,
            isNeedScrollToTop
        )
    }

    private fun scrollToPosition() {
        val position = chatMessageManager.messageList.size - 1
        if (position >= 0) {
            chatProviderView?.scrollToPosition(position)
        }
    }

    private fun onGetNextPageFailure(throwable: Throwable) {
        Timber.e(throwable)

        // A NoNetworkException gets the connection message; any other error gets the generic retry
        // message, which is attached to the loading row.
        val error: String = if (throwable is NoNetworkException) {
            App.context.getString(R.string.common_error_please_check_connection)
        } else {
            App.context.getString(R.string.whoops_try_later)
        }
        chatMessageManager.setErrorLoadingMore(loadMoreTopMessageId ?: "", error)
        onHistoryNexPageLoadingComplete()
    }

    private fun onHistoryNexPageLoadingComplete() {
        uiScope.launch {
            // Waits 350 ms before notifying the view; cancelling the scope on destroy drops this
            // call.
            delay(350)
            chatProviderView?.onHistoryNexPageLoadingComplete(chatMessageManager.messageList)
        }
    }

    private fun checkChatAccess() {
        chatWebSocketManager.checkChatAccess(object : ChatAccessCheck {
            override fun onSuccess() {
                // The web socket is started before the first-page request, and only when the
                // access check succeeds.
                chatWebSocketManager.start()
                getFirstPageChatHistory()
            }

            override fun onError(throwable: Throwable) {
                chatProviderView?.hideProgress()
                // Both branches return, so only other exception types reach the generic error
                // layout below.
                when (throwable) {
                    is UserNoAuthException -> {
                        chatProviderView?.unAuthenticated()
                        return
                    }
                    is NoNetworkException -> {
                        chatProviderView?.showErrorLayout(R.string.common_error_please_check_connection)
                        return
                    }
                }
                chatProviderView?.showErrorLayout(R.string.whoops_try_later)
            }
        })
    }

    private fun getFirstPageChatHistory() {
        Timber.d("chat getFirstPageChatHistory() get first page run")
        // The first page requests 20 messages.
        val limitMessagesSize = 20
        chatGetFirstPageHistoryUseCase.execute(
            limitMessagesSize,
            object : UseCase.Callback<List<ChatMessage>> {
                override fun onSuccess(result: List<ChatMessage>) {
                    isAttemptFirstPageLoadComplete = true
                    isFirstPageLoaded = true
                    chatMessageManager.initFirstPageMessageList(result)
                    chatProviderView?.hideProgress()
                    chatProviderView?.onHistoryFirstPageLoaded(chatMessageManager.messageList)
                }

                override fun onError(throwable: Throwable) {
                    isAttemptFirstPageLoadComplete = true
                    chatProviderView?.hideProgress()
                    onGetFirstPageFailure(throwable)
                }
            }
        )
    }

    /**
     * Загружаем из кэша сообщения чата, если они есть, и показываем
     */
    private fun onGetFirstPageFailure(throwable: Throwable) {
        Timber.e(throwable)
        val repository = ChatMessageRepository()
        val queueRepository = ChatMessageQueueRepository()
        // Reads both the cached messages and the unsent queued messages (descending sort), but the
        // queue is only used in the emptiness checks.
        val realmResultChatMessages = repository.allMessages
        val queueMessageList =
            queueRepository.getAllMessagesFromQueue(Sort.DESCENDING)

        if (throwable is NoNetworkException) {
            // The error layout appears only when both lists are empty; if the cache is empty but
            // the queue holds 2 messages, an empty cache list is still shown, along with a toast.
            if (realmResultChatMessages.isEmpty() && queueMessageList.isEmpty()) {
                chatProviderView?.showErrorLayout(R.string.common_error_please_check_connection)
            } else {
                showFirstPageCache(
                    realmResultChatMessages,
                    R.string.common_error_please_check_connection
                )
            }
            return
        }
        if (realmResultChatMessages.isEmpty() && queueMessageList.isEmpty()) {
            chatProviderView?.showErrorLayout(R.string.whoops_try_later)
        } else {
            showFirstPageCache(
                realmResultChatMessages,
                R.string.whoops_try_later
            )
        }
    }

    private fun showFirstPageCache(cacheList: List<ChatMessage>, resId: Int) {
        chatProviderView?.showToastMessage(resId)

        chatMessageManager.initFirstPageMessageList(cacheList)
        // isAttemptFirstPageLoadComplete was already set in onError, so after this the provider
        // behaves as if a first page had loaded.
        isFirstPageLoaded = true
        chatProviderView?.onHistoryFirstPageLoaded(chatMessageManager.messageList)
    }

    private fun eventBusRegister() {
        EventBus.getDefault().register(this)
    }

    private fun eventBusUnRegister() {
        EventBus.getDefault().unregister(this)
    }

}
