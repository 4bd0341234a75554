/*
 * Fetches a phone number from the service and stores it in Prefs on success. If the request fails,
 * it serves the stored number through fromCacheOnFailure when one exists. The request runs on the
 * io scheduler and callbacks arrive on the main thread.
 */
package ru.garsalix.android.domain.vehicle

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import ru.garsalix.android.App
import ru.garsalix.android.Prefs
import ru.garsalix.android.R
import ru.garsalix.android.data.app.euro_protocol.items.CBDDPhone
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.VehicleAPI
import ru.garsalix.android.data.network.exceptions.NoNetworkException
import ru.garsalix.android.data.network.exceptions.VehicleErrorException
import ru.garsalix.android.domain.base.UseCaseMessageWithoutPrm
import ru.garsalix.android.domain.model.response.ServerResponseV2

class CBDDPhoneUseCase : UseCaseMessageWithoutPrm<CBDDPhone> {

    override fun execute(callback: UseCaseMessageWithoutPrm.Callback<CBDDPhone>) {

        ServiceGenerator.createEuroProtocolService(VehicleAPI::class.java)
            .getCBDDPhone()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : DisposableSingleObserver<ServerResponseV2<CBDDPhone>>() {
                override fun onSuccess(value: ServerResponseV2<CBDDPhone>) {
                    val phone = value.data
                    // Success needs both the success flag and non-null data; otherwise the
                    // callback fails with the default message, a null Throwable and no cache
                    // lookup, and the stored number is left as it was.
                    if (value.isSuccess && phone != null) {
                        Prefs.cbddPhone = phone.phone
                        callback.onSuccess(phone)
                    } else {
                        val defaultErrorMessage = App.context.getString(R.string.common_please_try_later)
                        callback.onFailure(defaultErrorMessage, null)
                    }
                }

                override fun onError(e: Throwable) {
                    val defaultErrorMessage = App.context.getString(R.string.common_please_try_later)
                    val message = when (e) {
                        is NoNetworkException -> {
                            App.context.getString(R.string.common_error_please_check_connection)
                        }
                        is VehicleErrorException -> e.msg ?: defaultErrorMessage
                        else -> defaultErrorMessage
                    }
                    // A stored number is wrapped in a new CBDDPhone and delivered together with
                    // the error message; only when nothing is stored does the caller get a plain
                    // failure.
                    Prefs.cbddPhone?.let {
                        callback.fromCacheOnFailure(CBDDPhone(it), message, e)
                    } ?: kotlin.run {
                        callback.onFailure(message, e)
                    }
                }
            })
    }
}
