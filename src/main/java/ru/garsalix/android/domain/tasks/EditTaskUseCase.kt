/*
 * Sends an updated task body for the task id to TasksApi and reports success as a Boolean through
 * the callback. The id and the body are fixed when the object is built, and execute takes only the
 * callback. Work runs on the IO scheduler, and callbacks arrive on the main thread. An
 * unauthorized response is turned into UnAuthenticatedException.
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
import ru.garsalix.android.domain.model.tasks.TaskResponse
import ru.garsalix.android.domain.model.tasks.UpdateTaskBody
import timber.log.Timber
import java.net.HttpURLConnection

class EditTaskUseCase(private val id: String,
                      private val task: UpdateTaskBody) : UseCaseWithoutPrm<Boolean> {

    override fun execute(callback: UseCaseWithoutPrm.Callback<Boolean>?) {
        ServiceGenerator.createService(TasksApi::class.java)
            .editTask(id, task)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableSingleObserver<ServerResponse<TaskResponse>>() {
                // The returned task data is not passed on; only its presence matters. Non-null
                // data gives true, and null data calls no callback at all, so false is never sent.
                override fun onSuccess(response: ServerResponse<TaskResponse>) {
                    response.data?.let {
                        callback?.onSuccess(true)
                    }
                }

                // A 401 becomes UnAuthenticatedException so callers can react to a lost session.
                // Other HTTP codes and network errors are forwarded as received, then logged.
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
