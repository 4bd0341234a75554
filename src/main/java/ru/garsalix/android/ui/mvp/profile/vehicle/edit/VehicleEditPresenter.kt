/*
 * Sends a vehicle edit to the server through an asynchronous Retrofit call and reports progress
 * and the outcome to the view through Moxy's viewState. A flag blocks overlapping saves; every
 * callback branch hides the progress dialog and clears the flag. On a successful response, the
 * vehicle returned by the server replaces the matching entry in the locally stored list before the
 * view is told.
 */
package ru.garsalix.android.ui.mvp.profile.vehicle.edit

import android.text.TextUtils

import java.io.IOException

import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.VehicleAPI
import ru.garsalix.android.data.network.retrofit.MyCallback
import ru.garsalix.android.data.realm.VehicleRepository
import ru.garsalix.android.domain.model.realm.Vehicle
import ru.garsalix.android.domain.model.request.vehicle.EditVehicleRequest
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.ui.mvp.base.BasePresenter

class VehicleEditPresenter : BasePresenter<VehicleEditView>() {

    /**
     * Set just before the request is sent and cleared in every callback, so a repeat tap while the
     * request is pending is ignored.
     */
    private var isVehicleEditing = false

    fun saveVehicle(vehicle: Vehicle) {
        if (isVehicleEditing) return

        isVehicleEditing = true
        viewState.showProgressDialog(App.getContext().getString(R.string.saving_vehicle))
        val request = EditVehicleRequest()
        request.id = vehicle.id
        request.name = vehicle.name
        request.isRussian = vehicle.isRussian
        request.number = vehicle.number

        val api = ServiceGenerator.createService(VehicleAPI::class.java)
        // MyCallback passes the result to exactly one of the methods below.
        api.editVehicle(request).enqueue(object : MyCallback<ServerResponse<Vehicle>>() {
            override fun success(response: retrofit2.Response<ServerResponse<Vehicle>?>) {
                viewState.hideProgressDialog()
                isVehicleEditing = false
                val serverResponse = response.body()
                // A missing body is treated as a failure and shows a generic toast; the flag has
                // already been cleared.
                if (serverResponse == null) {
                    viewState.showToastMessage(R.string.whoops_try_later)
                    return
                }
                if (serverResponse.isSuccess) {
                    // The local store is updated from the server's data first, and then the view
                    // closes itself.
                    onVehicleEditedSuccessfully(serverResponse.data)
                    viewState.onVehicleEditedSuccessfully() // выходим, показав тост
                } else {
                    var message = serverResponse.message
                    // A null or empty server message falls back to the generic text.
                    if (TextUtils.isEmpty(message)) message = App.getContext().getString(R.string.whoops_try_later)
                    viewState.showDialogMessage(message)
                }
            }

            override fun unAuthenticated(response: retrofit2.Response<*>?) {
                viewState.hideProgressDialog()
                viewState.unAuthenticated()
                isVehicleEditing = false
            }

            override fun clientError(response: retrofit2.Response<*>?) {
                viewState.hideProgressDialog()
                isVehicleEditing = false
                viewState.showToastMessage(R.string.whoops_try_later)
            }

            override fun serverError(response: retrofit2.Response<*>?) {
                viewState.hideProgressDialog()
                isVehicleEditing = false
                viewState.showToastMessage(R.string.whoops_try_later)
            }

            override fun networkError(e: IOException) {
                viewState.hideProgressDialog()
                isVehicleEditing = false
                viewState.showToastMessage(R.string.common_error_please_check_connection)
            }

            override fun unexpectedError(t: Throwable) {
                viewState.hideProgressDialog()
                isVehicleEditing = false
                viewState.showToastMessage(R.string.whoops_try_later)
            }
        })
    }

    /**
     * Does nothing when the server returned no vehicle. With no stored list, it saves a
     * one-element list. Otherwise it replaces the entry with the same id and saves. For example,
     * stored ids [3, 7] and a returned id of 7 replace index 1. If no id matches, nothing is saved
     * and the vehicle is not appended.
     */
    private fun onVehicleEditedSuccessfully(vehicle: Vehicle?) {
        if (vehicle == null) return

        val repository = VehicleRepository()
        val vehicleList = repository.vehicleList
        if (vehicleList == null) {
            val newList = ArrayList<Vehicle>()
            newList.add(vehicle)
            repository.saveVehicleList(newList)
        } else {
            val numberOfVehicles = vehicleList.size
            var i = 0
            // The loop stops at the first match, so a later entry with the same id keeps its old
            // data.
            while (i < numberOfVehicles) {
                if (vehicleList[i].id == vehicle.id) {
                    vehicleList[i] = vehicle
                    repository.saveVehicleList(vehicleList)
                    break
                }
                i++
            }
        }
    }
}
