/*
 * Fetches the checklist for the task id given at construction from TasksApi and returns it through
 * the callback. The request runs on the IO scheduler and its result is delivered on the Android
 * main thread. A 401 response is reported as UnAuthenticatedException, and every other error is
 * passed on as it is. This use case takes no per-call parameter, so a new instance is needed for
 * each id.
 */
package ru.garsalix.android.domain.tasks

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.TasksApi
import ru.garsalix.android.data.network.exceptions.UnAuthenticatedException
import ru.garsalix.android.domain.base.UseCaseWithoutPrm
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.domain.model.response.user.ChecklistResponse
import timber.log.Timber
import java.net.HttpURLConnection

class ChecklistSearchUseCase(private val id: String) : UseCaseWithoutPrm<List<ChecklistResponse>> {
    override fun execute(callback: UseCaseWithoutPrm.Callback<List<ChecklistResponse>>?) {
        ServiceGenerator.createService(TasksApi::class.java)
            .checklistSearch(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableSingleObserver<ServerResponse<List<ChecklistResponse>>>() {
                // When data is null, neither onSuccess nor onError is called, so a caller waiting
                // on the callback gets no signal for that case.
                override fun onSuccess(response: ServerResponse<List<ChecklistResponse>>) {
                    response.data?.let {
                        // Copies the received items into a fresh mutable list in their original
                        // order. An empty server list gives an empty result.
                        val checklist = mutableListOf<ChecklistResponse>()
                        it.forEach {
                            checklist.add(it)
                        }

                        callback?.onSuccess(checklist)
                    }
                }

                override fun onError(e: Throwable) {
                    // Only HTTP 401 is mapped to UnAuthenticatedException. Any other status or
                    // non-HTTP failure reaches the callback unchanged, and each error is logged
                    // afterwards.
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
