/*
 * Sends evacuated-vehicle details to the vehicle API and reports the server's reply through a
 * callback. The request runs on the IO scheduler, and both callback paths run on the main thread.
 * On success the ServerResponse wrapper is unwrapped to its data. On failure the error is sorted
 * by HTTP status, passed on and logged.
 */
package ru.garsalix.android.domain.vehicle

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.VehicleAPI
import ru.garsalix.android.data.network.exceptions.UnAuthenticatedException
import ru.garsalix.android.domain.base.UseCase
import ru.garsalix.android.domain.model.request.vehicle.v2.EvacuatedVehicleRequest
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.domain.model.response.vehicle.v2.EvacuatedVehicleResponse
import timber.log.Timber

class PostEvacuatedVehicleDetailsUseCase :
    UseCase<EvacuatedVehicleRequest, EvacuatedVehicleResponse> {

    override fun execute(
        parameter: EvacuatedVehicleRequest?,
        callback: UseCase.Callback<EvacuatedVehicleResponse>?
    ) {
        val service = ServiceGenerator.createService(VehicleAPI::class.java)

        service.postEvacuatedVehicle(parameter)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableSingleObserver<ServerResponse<EvacuatedVehicleResponse>>() {
                // A response whose data is null calls neither onSuccess nor onError, so the
                // callback hears nothing.
                override fun onSuccess(response: ServerResponse<EvacuatedVehicleResponse>) {
                    response.data?.let { callback?.onSuccess(it) }
                }

                // Status 401 turns into UnAuthenticatedException. Other statuses and non-HTTP
                // errors reach the callback exactly as thrown.
                override fun onError(e: Throwable) {
                    if (e is HttpException) {
                        val code = e.code()
                        Timber.d("http_exception, code = $code")
                        // 401 means the session is no longer valid
                        if (code == 401) {
                            callback?.onError(UnAuthenticatedException())
                        } else {
                            callback?.onError(e)
                        }
                    } else {
                        callback?.onError(e)
                    }
                    // Logging happens after delivery, and it also happens when callback is null.
                    Timber.e(e)
                }
            })

    }

}
