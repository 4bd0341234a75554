/*
 * Keeps the in-memory chat list for the screen as a process-wide singleton, with the newest item
 * at index 0 and the oldest at the end, and date headers placed after the messages of their day.
 * Outgoing messages are stored in a persistent queue and shown at once with sending = true. When
 * the server echoes one back under this client's id, it is matched by text, removed from the queue
 * and marked as sent. Messages from others are put at the front of the list, and both cases post
 * EventBus events. Paging adds older pages to the end, and a loading row (type 4) marks a pending
 * page load.
 */
package ru.garsalix.android.domain.chat

import android.text.TextUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.realm.Sort
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import org.greenrobot.eventbus.EventBus
import ru.garsalix.android.Prefs
import ru.garsalix.android.data.eventbus.chat.ChatMessageFromServerEvent
import ru.garsalix.android.data.eventbus.chat.ChatMessageSentSuccessEvent
import ru.garsalix.android.data.network.chat.ChatWebSocketManager
import ru.garsalix.android.data.realm.ChatMessageQueueRepository
import ru.garsalix.android.domain.model.response.chat.ChatWSServerMessage
import ru.garsalix.android.domain.model.ui.chat.ChatMessage
import ru.garsalix.android.utils.Utils
import timber.log.Timber

// типы сообщений: 1 - хедер с датой, 2 - сообщение пользователя, 3 - сообщение с сервера, 4 - загрузка следующей страницы
class ChatMessageManager {


    /**
     * Ordered newest-first. The add methods assign a new list instead of changing the old one, so
     * a caller holding an earlier reference keeps the old contents.
     */
    var messageList: MutableList<ChatMessage> = mutableListOf()
    private val queueRepository = ChatMessageQueueRepository()
    /**
     * Set while the queue is being resent and cleared only when every timer of that batch has
     * fired, so that calls made during a batch return early.
     */
    private var isQueueMessageListSending = false


    companion object {

        /**
         * Created eagerly with the companion object, so every get() call returns this same
         * instance and its state.
         */
        private val instance = ChatMessageManager()

        fun get(): ChatMessageManager {
            return instance
        }
    }

    /**
     * Timestamp of the oldest real message, presumably used as the cursor for the next page. It
     * returns 1 when the list is empty or holds only headers and loading rows.
     */
    val minTimestamp: Long
        get() {
            // дата для изначальной инициализации, когда список messageList пустой
            if (messageList.isEmpty()) return 1

            // Walks from the end of the list because the oldest items are stored last. For
            // example, in [msg t=500, header, msg t=300, loading], the loop skips the loading row
            // and returns 300.
            for (i in messageList.indices.reversed()) {
                val message = messageList[i]
                if (message.type == 2 ||
                        message.type == 3) return message.timestamp
            }
            return 1
        }


    fun sendQueueMessageListToServer() {
        Timber.d("chat_ws sendQueueMessageListToServer() start()")

        if (isQueueMessageListSending) {
            Timber.d("chat_ws isQueueMessageListSending = true, now sending, return")
            return
        }

        if (!ChatWebSocketManager.get().isSocketConnected) {
            Timber.d("chat_ws isSocketConnected = false, return")
            return
        }

        // Re-reads the persisted queue each time, so messages queued in an earlier session are
        // resent once the socket is connected.
        val queueMessageList = queueRepository.getAllMessagesFromQueue(Sort.DESCENDING)
        if (queueMessageList.isEmpty()) {
            Timber.d("chat_ws queueMessageList is empty, return")
            return
        }

        isQueueMessageListSending = true
        val listSize = queueMessageList.size
        val atomicInteger = AtomicInteger()
        for (queueMessage: ChatMessage in queueMessageList) {
            val message = queueMessage.message

            Timber.d("chat_ws sendQueueMessageListToServer() send message with delay 800 millis, message = %s", message)
            // Each message gets its own 800 ms timer, and all of them are started in this same
            // loop on the main thread.
            Observable.timer(800, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .map{ l: Long? ->
                            ChatWebSocketManager.get().send(message)
                            // Counts the sends. With 3 queued messages the counter reads 1, 2, 3,
                            // and the flag is cleared only on 3.
                            atomicInteger.getAndIncrement()
                            if (atomicInteger.get() == listSize) {
                                // последнее сообщение отправлено на сервер, отправка очереди закончена
                                isQueueMessageListSending = false
                                Timber.d("chat_ws sendQueueMessageListToServer() last message send, isQueueMessageListSending = false")
                            }
                            message // пропихиваем message дальше в цепочку
                        }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe()
        }
    }

    fun initFirstPageMessageList(firstPageMessageList: List<ChatMessage>?) {
        // The list is rebuilt from scratch, so any items shown before this call are dropped.
        messageList = mutableListOf()

        // сначала берем все сообщения из очереди - это сообщения ожидающие отправку на сервер
        // их нужно сначала добавить в messageList
        val queueMessageList: List<ChatMessage> = queueRepository.getAllMessagesFromQueue(Sort.DESCENDING)
        if (!queueMessageList.isNullOrEmpty()) {

            // создаем копию первой страницы, чтобы здесь проверять нужно ли добавлять разделитель даты
            val firstPageMessageListCopy: MutableList<ChatMessage> = ArrayList(firstPageMessageList.orEmpty())
            for (queueMessage: ChatMessage in queueMessageList) {
                val date = queueMessage.date
                // Checked before the header is added, so the header comes after its message in the
                // newest-first order. Two queued messages from the same day D give [q1, header D,
                // q2], because the second check finds D in the copy.
                val isNeedAddHeader = isNeedAddHeader(firstPageMessageListCopy, date)
                messageList.add(queueMessage)
                if (isNeedAddHeader) {
                    val header = ChatMessage()
                    header.type = 1
                    header.date = date
                    firstPageMessageListCopy.add(header) // чтобы разделитель не дублировался
                    messageList.add(header)
                }
            }
        }
        if (firstPageMessageList != null)
            messageList.addAll(firstPageMessageList)

        // Queued messages that are displayed are also pushed to the server, if the socket is up.
        sendQueueMessageListToServer()
    }

    /**
     * Adds the loading row at the end, the oldest side, where older pages will follow. Its random
     * local id lets removeMessage and setErrorLoadingMore find it later.
     */
    fun addTopLoadingMoreView(): ChatMessage {
        val localMessageId = UUID.randomUUID().toString()
        val message = ChatMessage().apply {
            type = 4
            this.localMessageId = localMessageId
            loadingMore = true
            loadMoreDoneSuccessfully = false
            loadMoreThrowable = null
        }
        messageList.add(message)
        return message
    }

    /**
     * Returns the first type-4 row found scanning from the newest end, or null if there is none.
     */
    fun findLoadMoreTopMessage(): ChatMessage? {
        for(message in messageList) {
            if (message.type == 4) return message
        }
        return null
    }

    /**
     * Stops right after the first match, so the list is not iterated further after it has been
     * changed. An unknown id leaves the list as it is.
     */
    fun removeMessage(localId: String) {
        for(message in messageList) {
            if (localId == message.localMessageId) {
                messageList.remove(message)
                break
            }
        }
    }

    /**
     * Marks the loading row as failed, not loading, and not successful. It keeps the row in the
     * list and stores the error text, which may be null.
     */
    fun setErrorLoadingMore(localId: String, errorMessage: String?) {
        for(message in messageList) {
            if (localId == message.localMessageId) {
                message.loadingMore = false
                message.loadMoreDoneSuccessfully = false
                message.loadMoreThrowable = errorMessage
                break
            }
        }
    }

    /**
     * The nullable entries of a page are skipped. An empty or null page adds nothing.
     */
    fun initNextPageMessageList(nextPageMessageList: List<ChatMessage?>?) {
        if (messageList.isNotEmpty() && !nextPageMessageList.isNullOrEmpty()) {
            // The last item is the oldest shown. If it is a header for date D and the next page's
            // newest message is also from D, that header is removed so the day continues into the
            // new page.
            val prevPageLastPosition = messageList.size - 1

            // проверка на дублирование хедера с одинаковой датой после загрузки следующей страницы
            val prevPageLastMessage = messageList[prevPageLastPosition]

            // на первой позиции может быть хедер
            if (prevPageLastMessage.type == 1) {
                val nextPageFirstMessage = nextPageMessageList.firstOrNull()
                if (nextPageFirstMessage?.date == prevPageLastMessage.date) {
                    messageList.removeAt(prevPageLastPosition)
                }
            }
        }

        if (nextPageMessageList != null)
            for (message in nextPageMessageList) {
                message?.let {
                    messageList.add(it)
                }
            }

    }

    fun clearMessageList()  {
        messageList = mutableListOf()
    }

    fun addNewMyMessage(message: String) {

        val currentDate = Utils.convertTimestampToLocalTime(
            System.currentTimeMillis(),
            "dd.MM.yyyy"
        )
        // Checked against the list before the new message is added. If the list is empty, a header
        // is always added.
        val shouldAddHeader = isNeedAddHeader(messageList, currentDate)

        val chatMessage = ChatMessage().apply {
            localMessageId = UUID.randomUUID().toString()
            type = 2
            this.message = message
            timestamp = System.currentTimeMillis()
            date = Utils.convertTimestampToLocalTime(timestamp, "dd.MM.yyyy")
            time = Utils.convertTimestampToLocalTime(timestamp, "HH:mm")
            sending = true
        }

        // Persisted before sending, so the message stays queued until the server echo in
        // handleServerMessage removes it, even if sending fails.
        queueRepository.addMessageToQueue(chatMessage)

        // Rebuilds the list as [new message, optional header, old items…], which keeps
        // newest-first order.
        val oldMessageList = messageList
        messageList = mutableListOf()
        messageList.add(chatMessage)

        if (shouldAddHeader) {
            val header = ChatMessage().apply {
                type = 1
                // Uses a second call to currentTimeMillis rather than the message's own timestamp.
                date = Utils.convertTimestampToLocalTime(System.currentTimeMillis(), "dd.MM.yyyy")
            }
            messageList.add(header)
        }

        messageList.addAll(oldMessageList)


        // отправляем сообщение на сервер
        val isSent = ChatWebSocketManager.get().send(message)
        Timber.d("chat_ws addNewMyMessage() isSent = %s", isSent)
    }

    fun handleServerMessage(serverMessage: ChatWSServerMessage) {
        Timber.d("chat_ws handleServerMessage() serverMessage = " + serverMessage + " message = " + serverMessage.message)

        // Processing happens only when both the stored client id and the message text are
        // non-empty. An id equal to this client's means an echo of our own message.
        val clientId = Prefs.chatClientId
        val message = serverMessage.message

        if (!TextUtils.isEmpty(clientId) && !TextUtils.isEmpty(message)) {

            if (clientId == serverMessage.clientId) {
                // сначала ищем сообщение в очереди - если оно есть, то значит это ответ на моё сообщение
                // из БД очереди удаляем, а в списке сообщений меняем статус отправки
                val messageInQueue = findMessageInQueue(message)
                if (messageInQueue != null) {
                    val localMessageId = messageInQueue.localMessageId
                    deleteMessageFromQueue(localMessageId)

                    updateMessageStatusForUi(localMessageId)

                    EventBus.getDefault().post(ChatMessageSentSuccessEvent(messageInQueue))
                }
            }
            else {
                // Messages from other senders are not checked against existing items, so every
                // event received adds a new row.
                addNewMessageFromServer(serverMessage)

                EventBus.getDefault().post(ChatMessageFromServerEvent(serverMessage))
            }
        }
    }

    private fun addNewMessageFromServer(serverMessage: ChatWSServerMessage) {
        val currentDate = Utils.convertTimestampToLocalTime(
            System.currentTimeMillis(),
            "dd.MM.yyyy"
        )
        val shouldAddHeader = isNeedAddHeader(messageList, currentDate)

        val chatMessage = ChatMessage().apply {
            type = 3
            // 1 - бот, 2 - оператор
            authorType = if (serverMessage.provider != null && serverMessage.provider.equals("bot", ignoreCase = true))
                1 else 2
            provider = serverMessage.provider
            message = serverMessage.message
            // Date and time come from the server's timestamp, while the header check uses the
            // device's current date.
            timestamp = serverMessage.timestamp
            date = Utils.convertTimestampToLocalTime(timestamp, "dd.MM.yyyy")
            time = Utils.convertTimestampToLocalTime(timestamp, "HH:mm")
            sending = false
        }

        val oldMessageList = messageList
        messageList = mutableListOf()
        messageList.add(chatMessage)

        if (shouldAddHeader) {
            val header = ChatMessage().apply {
                type = 1
                date = Utils.convertTimestampToLocalTime(System.currentTimeMillis(), "dd.MM.yyyy")
            }
            messageList.add(header)
        }

        messageList.addAll(oldMessageList)
    }

    private fun findMessageInQueue(message: String): ChatMessage? {
        val queueMessages: List<ChatMessage?> = queueRepository.getAllMessagesFromQueue(Sort.DESCENDING)

        if (!queueMessages.isNullOrEmpty()) {
            for (chatMessage: ChatMessage? in queueMessages) {
                // Only type-2 (user) entries qualify. The safe call also skips null entries.
                if (chatMessage?.type == 2 && chatMessage.message == message) {
                    return chatMessage
                }
            }
        }

        return null
    }

    private fun updateMessageStatusForUi(localMessageId: String) {
        // обновляем статус сообщения в списке
        // ищем сообщение по localMessageId (uuid), уникальному для каждого сообщения
        for (message in messageList) {
            // Only the first match is updated. If the message is no longer in the list, for
            // example after clearMessageList, only the queue entry gets removed.
            if (message.type == 2 && localMessageId == message.localMessageId) {
                message.sending = false
                break
            }
        }
    }

    private fun deleteMessageFromQueue(localMessageId: String?) {
        // Uses a new repository instance instead of the queueRepository field.
        ChatMessageQueueRepository().deleteMessageFromQueue(localMessageId)
    }

    /**
     * Returns false only if the list already has a type-1 header with the same date string. An
     * empty list always returns true, and a null date matches only a header whose date is also
     * null.
     */
    private fun isNeedAddHeader(checkList: List<ChatMessage>, chatDate: String?): Boolean {
        if (checkList.isEmpty()) return true

        for (m: ChatMessage in checkList) {
            if (m.type == 1 && m.date == chatDate)
                return false
        }

        return true
    }

}
