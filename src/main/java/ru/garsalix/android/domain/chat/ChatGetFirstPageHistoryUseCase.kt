/*
 * Loads one page of chat history for Prefs.chatId, maps the grouped server items into ChatMessage
 * objects, saves them to the local message repository and returns them through the callback.
 * Mapping and saving run inside map on the io scheduler; after that, the results and any errors
 * switch to the main thread.
 */
package ru.garsalix.android.domain.chat

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import ru.garsalix.android.Prefs
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.ChatAPI
import ru.garsalix.android.data.realm.ChatMessageRepository
import ru.garsalix.android.domain.base.UseCase
import ru.garsalix.android.domain.base.UseCase.Callback
import ru.garsalix.android.domain.mapper.chat.ChatHistoryMapper
import ru.garsalix.android.domain.model.ui.chat.ChatMessage

class ChatGetFirstPageHistoryUseCase : UseCase<Int, List<ChatMessage>> {
    override fun execute(page: Int, callback: Callback<List<ChatMessage>>) {
        val mapper = ChatHistoryMapper()
        ServiceGenerator.createChatService(ChatAPI::class.java)
            .getFirstPageHistory(Prefs.chatId, page, 1)
            .subscribeOn(Schedulers.io())
            .map { chatServerResponse ->
                val chatMessages = mapper.mapGroupedItems(chatServerResponse.result)
                // Saving happens on the io thread before delivery. If it throws, the callback gets
                // onError instead of the list.
                saveFirstPageToCache(chatMessages)
                chatMessages
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableSingleObserver<List<ChatMessage>>() {
                override fun onSuccess(messageList: List<ChatMessage>) {
                    callback.onSuccess(messageList)
                }

                override fun onError(e: Throwable) {
                    callback.onError(e)
                }
            })
    }

    /**
     * Each call creates a new ChatMessageRepository and passes it the whole list in a single
     * saveMessageList call.
     */
    private fun saveFirstPageToCache(messageList: List<ChatMessage?>) {
        val repository = ChatMessageRepository()
        repository.saveMessageList(messageList)
    }
}
