/*
 * Loads a single task by id and passes it to a callback after mapping the DTO in
 * ServerResponse.data with TasksMappers.toTaskResponse. The call runs on the io scheduler and is
 * observed on the main thread. A response with null data produces no callback. HTTP 401 failures
 * are converted to UnAuthenticatedException, all other errors are forwarded unchanged, and every
 * error is logged.
 */
package ru.garsalix.android.domain.tasks

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.TasksApi
import ru.garsalix.android.data.network.converters.TasksMappers
import ru.garsalix.android.data.network.exceptions.UnAuthenticatedException
import ru.garsalix.android.data.network.tasks_dto_models.TaskResponseDto
import ru.garsalix.android.domain.base.UseCaseWithoutPrm
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.domain.model.tasks.TaskResponse
import timber.log.Timber

class GetTaskByIdUseCase (private val id : String) : UseCaseWithoutPrm<TaskResponse>{

    override fun execute(callback: UseCaseWithoutPrm.Callback<TaskResponse>?) {

        ServiceGenerator.createService(TasksApi::class.java)
                .getTaskById(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe (object : DisposableSingleObserver<ServerResponse<TaskResponseDto>>(){

                    override fun onSuccess(response: ServerResponse<TaskResponseDto>) {
                        // The mapping runs only when data is present. A null data field ends the
                        // call silently, with no onError either.
                        response.data?.let { data ->
                            callback?.onSuccess(with(TasksMappers) { data.toTaskResponse() })
                        }
                    }

                    override fun onError(e: Throwable) {
                        when(e){
                            is HttpException -> {
                                val errCode = e.code()
                                when (errCode) {
                                    // On 401 the HttpException is replaced by
                                    // UnAuthenticatedException before it reaches the caller.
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
                                // Non-HTTP failures, for example a network error or a failure from
                                // the converter, pass through untouched.
                                callback?.onError(e)
                            }
                        }
                        // Logs the original exception after the callback, whichever branch was
                        // taken.
                        Timber.e(e)
                    }
                }
                )
    }
}
