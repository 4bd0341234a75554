/*
 * Fetches parking operator companies and maps each one to a SimpleSearchItem of id and name,
 * delivered through the callback. The request runs on the io scheduler and the mapping and
 * callbacks run on the main thread. An HTTP 401 is turned into UnAuthenticatedException, and other
 * errors are passed on unchanged.
 */
package ru.garsalix.android.domain.vehicle

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.VehicleAPI
import ru.garsalix.android.data.network.exceptions.UnAuthenticatedException
import ru.garsalix.android.domain.base.UseCaseWithoutPrm
import ru.garsalix.android.domain.model.response.ServerResponseV2
import ru.garsalix.android.domain.model.response.vehicle.v2.ParkingOperatorCompany
import ru.garsalix.android.domain.model.search.SimpleSearchItem
import timber.log.Timber

class GetAllOperatorCompaniesUseCase : UseCaseWithoutPrm<List<SimpleSearchItem>> {

    override fun execute(callback: UseCaseWithoutPrm.Callback<List<SimpleSearchItem>>) {
        ServiceGenerator.createService(VehicleAPI::class.java)
            .getParkingOperatorCompany()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                return@map mapToSimpleSearchItem(it)
            }
            .subscribe(object : DisposableSingleObserver<List<SimpleSearchItem>?>() {
                override fun onSuccess(response: List<SimpleSearchItem>) {
                    callback.onSuccess(response)
                }

                override fun onError(e: Throwable) {
                    // Only status 401 is replaced. Other HTTP codes and non-HTTP errors go to the
                    // callback as they are, and every error is logged after forwarding.
                    if (e is HttpException) {
                        Timber.d("http_exception, code = ${e.code()}")
                        if (e.code() == 401) {
                            callback.onError(UnAuthenticatedException())
                        } else {
                            callback.onError(e)
                        }
                    } else {
                        callback.onError(e)
                    }
                    Timber.e(e)
                }
            })
    }
}


/**
 * Top-level private function, visible only within this file. It keeps the server's order and maps
 * each company one to one.
 */
private fun mapToSimpleSearchItem(
    response: ServerResponseV2<List<ParkingOperatorCompany>>
): List<SimpleSearchItem>? {
    val companies = response.data ?: return null
    return companies.map { SimpleSearchItem(it.id, it.name) }
}
