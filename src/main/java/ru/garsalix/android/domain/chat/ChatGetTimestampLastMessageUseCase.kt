/*
 * Asks the server for the latest message in Prefs.chatId and reports its timestamp, or -1 when
 * there is none. The checks and extraction run on the io scheduler, and the value or error reaches
 * the callback on the main thread.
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

class ChatGetTimestampLastMessageUseCase : UseCaseWithoutPrm<Long> {
    override fun execute(callback: Callback<Long>) {
        ServiceGenerator.createChatService(ChatAPI::class.java)
            .getLastMessage(Prefs.chatId, 1)
            .subscribeOn(Schedulers.io())
            .map { chatLastMessageResponse ->
                if (chatLastMessageResponse.result != null && chatLastMessageResponse.result!!.data != null && chatLastMessageResponse.result!!.data.isNotEmpty()
                ) chatLastMessageResponse.result!!.data[0].timestamp else -1L
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableSingleObserver<Long>() {
                override fun onSuccess(lastMessageTimestamp: Long) {
                    callback.onSuccess(lastMessageTimestamp)
                }

                override fun onError(e: Throwable) {
                    callback.onError(e)
                }
            })
    }
}
