/*
 * Sends a new vehicle to the server and, on success, stores it in the local repository. addVehicle
 * shows a progress dialog, copies the vehicle into an AddVehicleRequest and enqueues it, and
 * MyCallback then calls one of the handlers. Each handler hides the progress dialog and clears
 * isVehicleAdding. The success path also checks the body, saves the returned vehicle and calls
 * onSuccessVehicleAdded on the view.
 */
package ru.garsalix.android.ui.mvp.profile.vehicle.search

import android.text.TextUtils

import java.io.IOException

import kotlin.collections.ArrayDeque

import retrofit2.Response

import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.VehicleAPI
import ru.garsalix.android.data.network.retrofit.MyCallback
import ru.garsalix.android.data.realm.VehicleRepository
import ru.garsalix.android.domain.model.realm.Vehicle
import ru.garsalix.android.domain.model.request.vehicle.AddVehicleRequest
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.ui.mvp.base.BasePresenter

class VehicleByNumberNotFoundPresenter : BasePresenter<VehicleByNumberNotFoundView>() {

    /**
     * Set before the request is enqueued and cleared in each callback handler, so only one add
     * request runs at a time.
     */
    private var isVehicleAdding = false

    fun addVehicle(vehicle: Vehicle) {
        // A second tap while a request is pending returns without showing anything.
        if (isVehicleAdding) return
        isVehicleAdding = true
        viewState.showProgressDialog(App.context.getString(R.string.adding_vehicle))
        // Only the name, the country flag and the number are sent.
        val request = AddVehicleRequest().apply {
            name = vehicle.name
            isRussian = vehicle.isRussian
            number = vehicle.number
        }
        val service = ServiceGenerator.createService(VehicleAPI::class.java)
        service
                .addVehicle(request)
                .enqueue(object : MyCallback<ServerResponse<Vehicle>>() {
                    override fun success(response: Response<ServerResponse<Vehicle>>) {
                        viewState.hideProgressDialog()
                        // The flag is cleared before the body is checked, so a rejected reply
                        // still lets the user try again.
                        isVehicleAdding = false
                        val serverResponse = response.body()
                        // A null body shows a toast. A body with isSuccess false shows a dialog
                        // with the server's message, or the fallback text when that message is
                        // null or empty.
                        if (serverResponse == null || !serverResponse.isSuccess) {
                            if (serverResponse == null) {
                                viewState.showToastMessage(R.string.whoops_try_later)
                            } else {
                                val serverMessage = serverResponse.message
                                val errorMessage = if (TextUtils.isEmpty(serverMessage))
                                    App.context.getString(R.string.whoops_try_later) else serverMessage
                                viewState.showDialogMessage(errorMessage)
                            }
                            return
                        }
                        val vehicleRepository = VehicleRepository()
                        val vehicleList = vehicleRepository.vehicleList
                        // The new vehicle goes first, followed by the stored ones
                        val list = ArrayDeque<Vehicle>()
                        // The vehicle added first is the one from the server's reply, not the
                        // local copy. Stored [A, B] becomes [new, A, B].
                        list.add(serverResponse.data)
                        list.addAll(vehicleList)
                        vehicleRepository.saveVehicleList(list)
                        // The view is told only after the list has been saved, so the screen
                        // closes with the repository already updated.
                        viewState.onSuccessVehicleAdded()
                    }

                    override fun unAuthenticated(response: Response<*>?) {
                        viewState.hideProgressDialog()
                        // Handling the expired session is left to the view.
                        viewState.unAuthenticated()
                        isVehicleAdding = false
                    }

                    override fun clientError(response: Response<*>?) {
                        viewState.hideProgressDialog()
                        isVehicleAdding = false
                        viewState.showToastMessage(R.string.whoops_try_later)
                    }

                    override fun serverError(response: Response<*>?) {
                        viewState.hideProgressDialog()
                        isVehicleAdding = false
                        viewState.showToastMessage(R.string.whoops_try_later)
                    }

                    override fun networkError(e: IOException) {
                        viewState.hideProgressDialog()
                        isVehicleAdding = false
                        // Only I/O failures get the connection message; client, server and
                        // unexpected errors all show the generic retry text.
                        viewState.showToastMessage(R.string.common_error_please_check_connection)
                    }

                    override fun unexpectedError(t: Throwable) {
                        viewState.hideProgressDialog()
                        isVehicleAdding = false
                        viewState.showToastMessage(R.string.whoops_try_later)
                    }
                })
    }
}
