/*
 * Fetches the chat id for the client id that ChatGetAccessUseCase saved in Prefs, stores it in
 * Prefs.chatId and passes the result to the callback. The request runs on the io scheduler, and
 * both outcomes are delivered on the main thread. The history and last-message use cases read
 * Prefs.chatId, so this has to run after access is granted and before them.
 */
package ru.garsalix.android.domain.chat

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import ru.garsalix.android.Prefs
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.ChatAPI
import ru.garsalix.android.domain.base.UseCaseWithoutPrm
import ru.garsalix.android.domain.base.UseCaseWithoutPrm.Callback
import ru.garsalix.android.domain.model.request.chat.ChatGetChatIdRequest
import ru.garsalix.android.domain.model.response.chat.ChatIdResponse
import ru.garsalix.android.domain.model.response.chat.ChatResponse

class ChatGetChatIdUseCase : UseCaseWithoutPrm<ChatIdResponse?> {
    override fun execute(callback: Callback<ChatIdResponse?>) {
        val request: ChatGetChatIdRequest = ChatGetChatIdRequest()
        request.userId = Prefs.chatClientId
        ServiceGenerator.createChatService(ChatAPI::class.java).getChatId(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                DisposableSingleObserver<ChatResponse<ChatIdResponse>>() {
                override fun onSuccess(chatResponse: ChatResponse<ChatIdResponse>) {
                    val result = chatResponse.result
                    // The id is saved before the callback runs, so listeners can read Prefs.chatId
                    // straight away.
                    Prefs.chatId = result.id
                    callback.onSuccess(result)
                }

                override fun onError(e: Throwable) {
                    callback.onError(e)
                }
            })
    }
}
