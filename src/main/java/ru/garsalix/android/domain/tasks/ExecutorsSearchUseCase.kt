/*
 * Loads the possible executors for the given id from TasksApi and converts each received DTO into
 * a TaskParticipant before handing the list to the callback. The id is fixed when the object is
 * built, so each id needs its own instance. The request runs on the IO scheduler, and results and
 * errors are delivered on the Android main thread. An HTTP 401 becomes UnAuthenticatedException,
 * and other errors are forwarded unchanged.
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
import ru.garsalix.android.data.network.tasks_dto_models.TaskParticipantDto
import ru.garsalix.android.domain.base.UseCaseWithoutPrm
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.domain.model.tasks.TaskParticipant
import timber.log.Timber
import java.net.HttpURLConnection

class ExecutorsSearchUseCase(private val id: String) : UseCaseWithoutPrm<List<TaskParticipant>> {
    override fun execute(callback: UseCaseWithoutPrm.Callback<List<TaskParticipant>>?) {
        ServiceGenerator.createService(TasksApi::class.java)
            .executorsSearch(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableSingleObserver<ServerResponse<List<TaskParticipantDto>>>() {
                override fun onSuccess(response: ServerResponse<List<TaskParticipantDto>>) {
                    // If data is null, the callback gets neither success nor error, so callers
                    // must not rely on always hearing back.
                    response.data?.let {
                        val participants = mutableListOf<TaskParticipant>()
                        it.forEach {
                            // TasksMappers supplies the DTO-to-model conversion as an extension,
                            // which is why the call runs inside with(TasksMappers). The result
                            // keeps the server's order, and an empty list gives an empty result.
                            participants.add(
                                with(TasksMappers) { it.toTaskParticipant() }
                            )
                        }
                        callback?.onSuccess(participants)
                    }
                }

                // Only a 401 is swapped for UnAuthenticatedException. Any other HttpException or
                // non-HTTP failure reaches the callback as the original throwable, and each error
                // is logged after delivery.
                override fun onError(e: Throwable) {
                    if (e is HttpException) {
                        val code = e.code()
                        Timber.d("http_exception, code = $code")
                        when (code) {
                            HttpURLConnection.HTTP_UNAUTHORIZED -> {
                                callback?.onError(UnAuthenticatedException())
                            }
                            else -> {
                                callback?.onError(e)
                            }
                        }
                    } else {
                        callback?.onError(e)
                    }
                    Timber.e(e)
                }
            })
    }
}
