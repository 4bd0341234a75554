/*
 * Sends a TaskDto through TasksApi.sendTask and forwards the server's response data, typed only as
 * Any, to a callback. The request runs on the io scheduler and is observed on the main thread.
 * Errors follow the same mapping as the other task use cases: 401 becomes
 * UnAuthenticatedException, other errors are forwarded, and every error is logged.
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
import ru.garsalix.android.domain.model.tasks.TaskDto
import timber.log.Timber

/**
 * The Any type means the caller gets the response data exactly as it was deserialized, with no
 * mapper applied.
 */
class SendTaskUseCase (private val taskDto: TaskDto) : UseCaseWithoutPrm<Any>{

    override fun execute(callback: UseCaseWithoutPrm.Callback<Any>?) {

        ServiceGenerator.createService(TasksApi::class.java)
                .sendTask(taskDto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe (object : DisposableSingleObserver<ServerResponse<Any>>(){
                    override fun onSuccess(response: ServerResponse<Any>) {
                        // A response with null data, even after a successful send, calls neither
                        // onSuccess nor onError.
                        response.data?.let{
                            callback?.onSuccess(it)
                        }
                    }

                    override fun onError(e: Throwable) {

                        when(e){
                            is HttpException -> {
                                val errCode = e.code()
                                when (errCode) {
                                    // A 401 reaches the caller as UnAuthenticatedException, while
                                    // other HTTP codes keep their original HttpException.
                                    401 -> {
                                        Timber.d("http_exception, code = $errCode")

                                        callback?.onError(UnAuthenticatedException())
                                    }
                                    else -> {
                                        Timber.d("http_exception, code = $errCode")
                                        callback?.onError(e)
                                    }
                                }
                            }
                            else -> {
                                callback?.onError(e)
                            }
                        }
                        // Logging happens after the callback has been notified.
                        Timber.e(e)
                    }
                })
    }
}
