/*
 * Sends a missing-relative search request through AccountAPI and hands the matching records back
 * through the use case callback. Retrofit builds the service on each call, the request runs on the
 * IO scheduler, and results arrive on the Android main thread. A missing payload becomes an empty
 * list, and an HTTP 401 becomes UnAuthenticatedException, so callers can tell a lost session apart
 * from other failures.
 */
package ru.garsalix.android.domain.search_relative

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.AccountAPI
import ru.garsalix.android.data.network.exceptions.UnAuthenticatedException
import ru.garsalix.android.domain.base.UseCase
import ru.garsalix.android.domain.model.request.SearchRelativeRequest
import ru.garsalix.android.domain.model.response.SearchRelativeResponse
import ru.garsalix.android.domain.model.response.ServerResponse
import timber.log.Timber
import java.net.HttpURLConnection

class PostMissingRelativeDataUseCase : UseCase<SearchRelativeRequest, List<SearchRelativeResponse>> {
    override fun execute(parameter: SearchRelativeRequest, callback: UseCase.Callback<List<SearchRelativeResponse>>?) {
        val missingRelativeData = ServiceGenerator.createService(AccountAPI::class.java)
            .postMissingRelativeData(parameter)

        // Network work happens on the IO scheduler. Delivery switches to the main thread so the
        // callback can touch UI directly. If callback is null, the request still runs and its
        // result is dropped.
        missingRelativeData
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableSingleObserver<ServerResponse<List<SearchRelativeResponse>>>() {
                override fun onSuccess(response: ServerResponse<List<SearchRelativeResponse>>) {
                    // A null data field still counts as success and gives an empty list, so
                    // callers never see null.
                    response.data?.let {
                        callback?.onSuccess(it)
                    } ?: callback?.onSuccess(listOf())
                }

                // Only a 401 is replaced with UnAuthenticatedException. Other HTTP codes and
                // non-HTTP errors such as IO failures pass through unchanged. Every error is
                // logged after the callback runs.
                override fun onError(e: Throwable) {
                    if (e is HttpException) {
                        val code = e.code()
                        Timber.d("http_exception, code = $code")
                        when (code) {
                            HttpURLConnection.HTTP_UNAUTHORIZED -> callback?.onError(UnAuthenticatedException())
                            else -> callback?.onError(e)
                        }
                    } else {
                        callback?.onError(e)
                    }
                    Timber.e(e)
                }

            })
    }
}
