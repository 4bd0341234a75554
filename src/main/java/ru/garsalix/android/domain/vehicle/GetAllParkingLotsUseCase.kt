/*
 * Fetches the parking lot list from the vehicle API as a one-shot request, converts it into search
 * items with mapToSimpleSearchItem and hands the result to a callback. The network call runs on
 * the IO scheduler. The mapping step and both callback paths run on the main thread because they
 * come after observeOn.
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
import ru.garsalix.android.domain.model.search.SimpleSearchItem
import timber.log.Timber

class GetAllParkingLotsUseCase : UseCaseWithoutPrm<List<SimpleSearchItem>> {

    override fun execute(callback: UseCaseWithoutPrm.Callback<List<SimpleSearchItem>>?) {
        val service = ServiceGenerator.createService(VehicleAPI::class.java)

        service.parkingLot
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { responseBody -> mapToSimpleSearchItem(responseBody) }
            .subscribe(object : DisposableSingleObserver<List<SimpleSearchItem>>() {
                override fun onSuccess(response: List<SimpleSearchItem>) {
                    callback?.onSuccess(response)
                }

                // An HTTP 401 becomes UnAuthenticatedException. Every other HttpException, and any
                // non-HTTP error, including one thrown while mapping, is passed on unchanged.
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
                    // The error is logged in every case, even when callback is null and nothing is
                    // delivered.
                    Timber.e(e)
                }
            })

    }

}
