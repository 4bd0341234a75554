/*
 * Fetches the task list from TasksApi, optionally filtered by fields of a TaskRequest, and hands
 * the mapped TasksList to a callback. The request runs on the io scheduler and is observed on the
 * Android main thread, so both callback methods run there. A successful response whose data is
 * null ends without calling the callback at all. An HTTP 401 is reported as
 * UnAuthenticatedException, any other error is passed on unchanged, and every error is logged.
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
import ru.garsalix.android.data.network.tasks_dto_models.TasksListDto
import ru.garsalix.android.domain.base.UseCaseWithoutPrm
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.domain.model.tasks.TasksList
import ru.garsalix.android.ui.mvvm.fragment.tasks.TaskRequest
import timber.log.Timber

/**
 * A null taskRequest is allowed and makes every filter argument null, which asks for the list with
 * no filters set.
 */
class GetAllTasksUseCase (private val taskRequest: TaskRequest?) : UseCaseWithoutPrm<TasksList?> {

    override fun execute(callback: UseCaseWithoutPrm.Callback<TasksList?>?) {

        // Arguments are positional: status, author, executor, startedAt and endedAt come from
        // taskRequest, and the other four slots are always sent as null.
        ServiceGenerator.createService(TasksApi::class.java)
                .getAllTasks(
                        (taskRequest?.status)?:null,
                        null,
                        null,
                        (taskRequest?.author)?:null,
                        (taskRequest?.executor)?:null,
                        (taskRequest?.startedAt)?:null,
                        (taskRequest?.endedAt)?:null,
                        null,
                        null
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableSingleObserver<ServerResponse<TasksListDto>>() {

                    override fun onSuccess(response: ServerResponse<TasksListDto>) {
                        // If data is null, neither onSuccess nor onError reaches the caller, so a
                        // waiting UI gets no signal.
                        response.data?.let { data ->
                            callback?.onSuccess(with(TasksMappers) { data.toTasksList() })
                        }
                    }

                    override fun onError(e: Throwable) {

                        when(e){
                            is HttpException -> {
                                val errCode = e.code()
                                when (errCode) {
                                    // On 401 the caller receives a fresh UnAuthenticatedException
                                    // instead of the HttpException, which is still logged below.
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
                                // Errors that are not HttpException, such as connection failures,
                                // reach the caller as they are.
                                callback?.onError(e)
                            }
                        }
                        // Runs after the callback in every branch.
                        Timber.e(e)
                    }
                })
    }

}
