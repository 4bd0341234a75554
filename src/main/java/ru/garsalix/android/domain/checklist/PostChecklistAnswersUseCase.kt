/*
 * Posts a set of checklist answers for the id given as parameter and returns the id from the
 * server's response. The answers are fixed when the use case is built, and the id is supplied to
 * execute. The Single runs on the IO scheduler and is observed on the Android main thread. Success
 * yields the id inside ServerResponse.data, and an HTTP 401 becomes UnAuthenticatedException.
 */
package ru.garsalix.android.domain.checklist

import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.AccountAPI
import ru.garsalix.android.data.network.exceptions.UnAuthenticatedException
import ru.garsalix.android.domain.base.UseCase
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.domain.model.response.user.ChecklistPdfIdResponse
import timber.log.Timber

/**
 * Because answersMap is set in the constructor, every execute on one instance posts the same
 * answers; only the id passed to execute changes.
 */
class PostChecklistAnswersUseCase(private val answersMap: Map<String, Any?>) : UseCase<String, String> {

    override fun execute(parameter: String?, callback: UseCase.Callback<String>?) {
        val apiInterface = ServiceGenerator.createService(AccountAPI::class.java)
        // Both the checklist id and the answers map go into a single API call, and nothing is sent
        // until subscribe.
        apiInterface.postChecklistAnswers(parameter, answersMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableSingleObserver<ServerResponse<ChecklistPdfIdResponse>>() {
                    override fun onSuccess(response: ServerResponse<ChecklistPdfIdResponse>) {
                        // If data or id is null, no callback is
                        // invoked.
                        response.data?.id?.let { callback?.onSuccess(it) }
                    }

                    override fun onError(e: Throwable) {
                        // Only HttpException exposes a status code; timeouts and other I/O errors
                        // go to the outer else and are forwarded unchanged.
                        if (e is HttpException) {
                            val code = e.code()
                            Timber.d("http_exception, code = $code")
                            // 401 is reported as an authentication failure
                            if (code == 401) {
                                callback?.onError(UnAuthenticatedException())
                            } else {
                                callback?.onError(e)
                            }
                        } else {
                            callback?.onError(e)
                        }
                        // Runs after whichever callback branch fired, so every failure is logged
                        // once.
                        Timber.e(e)
                    }
                })
    }
}
