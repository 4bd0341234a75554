/*
 * Holds one driver's licence record for a profile screen and reports loading, saving and deleting
 * through three LiveData streams. Each stream first gets ResultOf.InProgress and then Success or
 * Failure; loading can also end in FromCacheOnFailure. Loading goes through DriverLicenseUseCase
 * and stores the record in driverLicense. Saving builds its request from that same field, so the
 * screen must edit driverLicense before calling saveDriverLicense. Save and delete call VehicleAPI
 * directly, mirror the server outcome into Prefs.driverLicenseData and map errors to user messages
 * the same way.
 */
package ru.garsalix.android.ui.mvvm.vm.euro_protocol.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import java.util.UUID

import okhttp3.ResponseBody

import ru.garsalix.android.App
import ru.garsalix.android.Prefs
import ru.garsalix.android.R
import ru.garsalix.android.data.app.euro_protocol.items.VehicleProfileDriverLicenseData
import ru.garsalix.android.data.app.video_call.base.ResultOf
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.VehicleAPI
import ru.garsalix.android.data.network.exceptions.NoNetworkException
import ru.garsalix.android.data.network.exceptions.VehicleErrorException
import ru.garsalix.android.domain.base.UseCaseMessageWithoutPrm
import ru.garsalix.android.domain.model.request.vehicle.v2.UpdateVehicleLicenseRequest
import ru.garsalix.android.domain.model.response.vehicle.v2.VehicleLicenseResponse
import ru.garsalix.android.domain.vehicle.DriverLicenseUseCase
import ru.garsalix.android.utils.DateUtils

class VehicleProfileDriverLicenseViewModel : ViewModel() {

    val getDriverLicense = MutableLiveData<ResultOf<VehicleProfileDriverLicenseData>>()
    val saveDriverLicense = MutableLiveData<ResultOf<VehicleProfileDriverLicenseData>>()
    val deleteDriverLicense = MutableLiveData<ResultOf<Any>>()

    /**
     * Every load callback replaces this record, and a failed load resets it to empty, so saving
     * after a failed load sends an empty record.
     */
    var driverLicense: VehicleProfileDriverLicenseData = VehicleProfileDriverLicenseData.empty

    fun loadDriverLicense() {
        getDriverLicense.postValue(ResultOf.InProgress)

        val vehicleUseCase = DriverLicenseUseCase()
        vehicleUseCase.execute(object : UseCaseMessageWithoutPrm.Callback<VehicleProfileDriverLicenseData> {
            override fun onSuccess(result: VehicleProfileDriverLicenseData) {
                driverLicense = result
                getDriverLicense.postValue(ResultOf.Success(driverLicense))
            }
            // The use case returned cached data after a failed request. The cached record still
            // becomes the editable state, and the message and cause are posted with it.
            override fun fromCacheOnFailure(result: VehicleProfileDriverLicenseData, message: String?, throwable: Throwable?) {
                driverLicense = result
                getDriverLicense.postValue(ResultOf.FromCacheOnFailure(driverLicense, message, throwable))
            }

            override fun onFailure(message: String?, throwable: Throwable?) {
                driverLicense = VehicleProfileDriverLicenseData.empty
                getDriverLicense.postValue(ResultOf.Failure(message, throwable))
            }

        })
    }

    /**
     * Sends the current driverLicense rather than a parameter. What gets cached and posted is the
     * server's reply after parseUpdateResponse, not the local record.
     */
    fun saveDriverLicense() {
        saveDriverLicense.postValue(ResultOf.InProgress)

        val vehicleAPI = ServiceGenerator.createEuroProtocolService(VehicleAPI::class.java)

        vehicleAPI
            .updateVehiclesLicense(getUpdateVehicleLicenseRequest())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .map { parseUpdateResponse(it) }
            .subscribe(object : DisposableSingleObserver<VehicleProfileDriverLicenseData>() {

                override fun onSuccess(result: VehicleProfileDriverLicenseData) {
                    // Only Prefs receives the saved reply here; driverLicense in this view model
                    // keeps the edited values.
                    Prefs.driverLicenseData = result
                    saveDriverLicense.postValue(ResultOf.Success(result))
                }

                override fun onError(e: Throwable) {

                    // A NoNetworkException gets the connection message. A VehicleErrorException
                    // gets its own msg if it is non-null, and every other error gets the generic
                    // try-later text.
                    val errorMessage = when(e) {
                        is NoNetworkException -> App.context.getString(R.string.common_error_please_check_connection)
                        is VehicleErrorException -> e.msg ?: App.context.getString(R.string.common_please_try_later)
                        else -> App.context.getString(R.string.common_please_try_later)
                    }

                    saveDriverLicense.postValue(ResultOf.Failure(errorMessage, e))
                }

            })

    }

    fun deleteDriverLicense() {
        deleteDriverLicense.postValue(ResultOf.InProgress)

        val vehicleAPI = ServiceGenerator.createEuroProtocolService(VehicleAPI::class.java)

        vehicleAPI
            .deleteVehiclesLicense()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : DisposableSingleObserver<ResponseBody>() {

                override fun onSuccess(result: ResponseBody) {
                    // Clearing the cached copy keeps Prefs in line with the server, while
                    // driverLicense here is left as it was.
                    Prefs.driverLicenseData = null
                    // The response body is not read, so Success carries a placeholder Any().
                    deleteDriverLicense.postValue(ResultOf.Success(Any()))
                }

                override fun onError(e: Throwable) {
                    val errorMessage = when(e) {
                        is NoNetworkException -> App.context.getString(R.string.common_error_please_check_connection)
                        is VehicleErrorException -> e.msg ?: App.context.getString(R.string.common_please_try_later)
                        else -> App.context.getString(R.string.common_please_try_later)
                    }

                    deleteDriverLicense.postValue(ResultOf.Failure(errorMessage, e))
                }

            })

    }

    /**
     * Turns the server reply into the screen model. Both dates pass through DateUtils from ISO
     * 8601 form, and null text fields become empty strings. Null categories are dropped, so ["B",
     * null, "C"] yields ["B", "C"], and a null list gives an empty one.
     */
    private fun parseUpdateResponse(response: VehicleLicenseResponse): VehicleProfileDriverLicenseData {
        val dateOfBirth = DateUtils.getDateStringFromISO8601DateString(response.birthdate)
        val dateOfIssueOfDriversLicense = DateUtils.getDateStringFromISO8601DateString(response.issuedAt)

        val licenseCategoryList = mutableListOf<String>()
        response.category?.let {
            for (i in 0 until it.size) {
                it[i]?.let { s -> licenseCategoryList.add(s) }
            }
        }

        return VehicleProfileDriverLicenseData(
            UUID.randomUUID().toString(),
            response.name ?: "",
            dateOfBirth,
            response.address ?: "",
            response.number ?: "",
            licenseCategoryList,
            dateOfIssueOfDriversLicense
        )
    }

    /**
     * Reverses parseUpdateResponse for the outgoing request: DateUtils turns the two edit-text
     * dates into ISO 8601, and the other fields are copied as they stand.
     */
    private fun getUpdateVehicleLicenseRequest(): UpdateVehicleLicenseRequest {
        val birthdate = DateUtils.getDateISO8601FromEditText(driverLicense.dateOfBirth)
        val issuedAt = DateUtils.getDateISO8601FromEditText(driverLicense.dateOfIssueOfDriversLicense)
        return UpdateVehicleLicenseRequest(
            name = driverLicense.fullName,
            address = driverLicense.registrationAddress,
            birthdate = birthdate,
            number = driverLicense.licenseSeriesAndNumber,
            category = driverLicense.licenseCategoryList,
            issuedAt = issuedAt
        )
    }
}
