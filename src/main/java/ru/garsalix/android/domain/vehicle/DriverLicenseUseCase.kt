/*
 * Loads driver license data from the service, converts it into VehicleProfileDriverLicenseData and
 * mirrors the result in Prefs. An empty localId works as the marker for "no license", both for the
 * value passed to the caller and for the cached copy. Because map comes after observeOn, parsing
 * runs on the main thread. On a request error, a non-empty cached license is returned through
 * fromCacheOnFailure; otherwise the caller gets a plain failure.
 */
package ru.garsalix.android.domain.vehicle

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import ru.garsalix.android.App
import ru.garsalix.android.Prefs
import ru.garsalix.android.R
import ru.garsalix.android.data.app.euro_protocol.items.VehicleProfileDriverLicenseData
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.VehicleAPI
import ru.garsalix.android.data.network.exceptions.NoNetworkException
import ru.garsalix.android.data.network.exceptions.VehicleErrorException
import ru.garsalix.android.domain.base.UseCaseMessageWithoutPrm
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.domain.model.response.vehicle.v2.VehicleLicenseResponse
import ru.garsalix.android.utils.DateUtils

class DriverLicenseUseCase : UseCaseMessageWithoutPrm<VehicleProfileDriverLicenseData> {

    override fun execute(callback: UseCaseMessageWithoutPrm.Callback<VehicleProfileDriverLicenseData>) {
        ServiceGenerator.createEuroProtocolService(VehicleAPI::class.java)
            .getVehiclesLicense()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .map { license ->
                return@map parseGetResponse(license)
            }
            .subscribe(object : DisposableSingleObserver<VehicleProfileDriverLicenseData>() {
                override fun onSuccess(value: VehicleProfileDriverLicenseData) {
                    // An empty answer clears any license stored earlier, yet it is still reported
                    // as a success with the empty value.
                    if (value.localId.isEmpty()){
                        Prefs.driverLicenseData = null
                    } else {
                        Prefs.driverLicenseData = value
                    }
                    callback.onSuccess(value)
                }

                override fun onError(e: Throwable) {
                    val defaultMessage = App.context.getString(R.string.common_please_try_later)
                    val message = when (e) {
                        is NoNetworkException -> {
                            App.context.getString(R.string.common_error_please_check_connection)
                        }
                        is VehicleErrorException -> e.msg ?: defaultMessage
                        else -> defaultMessage
                    }
                    // A null preference becomes the empty value, so both "never stored" and
                    // "stored empty" lead to plain onFailure.
                    val cachedValue =
                        Prefs.driverLicenseData ?: VehicleProfileDriverLicenseData.empty
                    if (cachedValue.localId.isEmpty()) {
                        callback.onFailure(message, e)
                    } else {
                        callback.fromCacheOnFailure(cachedValue, message, e)
                    }
                }
            })
    }

    /**
     * A null response or null data gives the empty value. Otherwise a fresh random UUID becomes
     * localId whenever a name is present, so the id changes on every successful fetch.
     */
    private fun parseGetResponse(serverResponse: ServerResponse<VehicleLicenseResponse>?): VehicleProfileDriverLicenseData {
        val response =
            serverResponse ?: return VehicleProfileDriverLicenseData.empty
        val data = response.data ?: return VehicleProfileDriverLicenseData.empty
        val localId = if (data.name.isNullOrEmpty()) "" else UUID.randomUUID().toString()
        val birthdate = DateUtils.getDateStringFromISO8601DateString(data.birthdate)
        val issuedAt = DateUtils.getDateStringFromISO8601DateString(data.issuedAt)

        // Keeps only non-null categories in their order, so ["B", null, "C"] becomes ["B", "C"],
        // and a null list gives an empty one.
        val category = mutableListOf<String>()
        data.category?.let {
            if (it.isNotEmpty()) {
                it.forEach { s ->
                    if (s != null) {
                        category.add(s)
                    }
                }
            }
        }

        return VehicleProfileDriverLicenseData(
            localId,
            data.name ?: "",
            birthdate,
            data.address ?: "",
            data.number ?: "",
            category,
            issuedAt
        )
    }
}
