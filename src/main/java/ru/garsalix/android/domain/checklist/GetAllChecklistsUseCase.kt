/*
 * Fetches every checklist from the account API off the main thread and hands the unwrapped list to
 * the caller's callback. execute creates an AccountAPI service, runs its Single on the IO
 * scheduler and observes it on the Android main thread, so both callback methods run on the main
 * thread. The observer unwraps ServerResponse.data on success and maps an HTTP 401 to
 * UnAuthenticatedException on failure; all other errors pass through unchanged.
 */
package ru.garsalix.android.domain.checklist

import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.AccountAPI
import ru.garsalix.android.data.network.exceptions.UnAuthenticatedException
import ru.garsalix.android.domain.base.UseCaseWithoutPrm
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.domain.model.response.user.ChecklistResponse
import timber.log.Timber

class GetAllChecklistsUseCase : UseCaseWithoutPrm<List<ChecklistResponse>> {

    override fun execute(callback: UseCaseWithoutPrm.Callback<List<ChecklistResponse>>?) {
        val apiInterface = ServiceGenerator.createService(AccountAPI::class.java)
        // Nothing runs until subscribe; subscribeOn moves the request to the IO pool and observeOn
        // brings the result back to the main thread.
        apiInterface.allChecklists
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableSingleObserver<ServerResponse<List<ChecklistResponse>>>() {
                    override fun onSuccess(response: ServerResponse<List<ChecklistResponse>>) {
                        // When data is null, neither onSuccess nor onError fires, so the caller
                        // gets no signal at all; an empty list is still delivered.
                        response.data?.let { callback?.onSuccess(it) }
                    }

                    override fun onError(e: Throwable) {
                        // Only a Retrofit HttpException carries a status code; network and parsing
                        // failures take the final else branch unchanged.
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
                        // Logging comes after the callback in every branch, so the original
                        // exception is logged even when a 401 was replaced.
                        Timber.e(e)
                    }
                })
    }
}
