/*
 * Loads one checklist by the id given as parameter and passes the unwrapped checklist to the
 * callback on the Android main thread. The request runs on the IO scheduler. The response envelope
 * is opened in onSuccess, and onError turns an HTTP 401 into UnAuthenticatedException while
 * forwarding every other failure as it came.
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
import ru.garsalix.android.domain.model.response.user.ChecklistResponse
import timber.log.Timber

class GetChecklistById : UseCase<String, ChecklistResponse> {

    override fun execute(parameter: String?, callback: UseCase.Callback<ChecklistResponse>?) {
        val apiInterface = ServiceGenerator.createService(AccountAPI::class.java)
        // The id is handed to getChecklistById exactly as received, including null, since execute
        // does no checking of its own.
        apiInterface.getChecklistById(parameter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableSingleObserver<ServerResponse<ChecklistResponse>>() {
                    override fun onSuccess(response: ServerResponse<ChecklistResponse>) {
                        // A response whose data is null ends the call silently: no success and no
                        // error reaches the callback.
                        response.data?.let {
                            callback?.onSuccess(it)
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Any non-401 status, for example 404 or 500, is forwarded as the
                        // HttpException itself, so the caller can still read its code.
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
                        // Logged after the callback has already been told, whichever branch ran.
                        Timber.e(e)
                    }
                })
    }
}
