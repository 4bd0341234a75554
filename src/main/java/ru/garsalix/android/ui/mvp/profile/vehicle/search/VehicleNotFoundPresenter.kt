/*
 * Drives the edit and delete actions for a vehicle: each action sends one request through a
 * VehicleAPI service built by ServiceGenerator, shows a progress dialog while the call runs and
 * reports the outcome on the view state. A per-action busy flag drops repeated calls until a
 * callback for the pending request arrives, and each of the overridden callbacks hides the dialog
 * and clears that flag. A successful reply is mirrored into the local vehicle list kept by
 * VehicleRepository, and then the view is told to finish. Edit and delete keep separate flags, so
 * one of each may be in flight at once.
 */
package ru.garsalix.android.ui.mvp.profile.vehicle.search

import android.text.TextUtils
import java.io.IOException
import retrofit2.Response
import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.VehicleAPI
import ru.garsalix.android.data.network.retrofit.MyCallback
import ru.garsalix.android.data.realm.VehicleRepository
import ru.garsalix.android.domain.model.realm.Vehicle
import ru.garsalix.android.domain.model.request.vehicle.DeleteVehicleRequest
import ru.garsalix.android.domain.model.request.vehicle.EditVehicleRequest
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.ui.mvp.base.BasePresenter

class VehicleNotFoundPresenter : BasePresenter<VehicleNotFoundView>() {

    /**
     * Source of the cached vehicle list; both cache helpers read the whole list from it, change
     * one entry and write the whole list back.
     */
    private val vehicleRepository: VehicleRepository = VehicleRepository()
    /**
     * True from the moment an edit request is enqueued until one of its callbacks runs; while
     * true, saveVehicle returns without doing anything.
     */
    private var isVehicleEditing = false
    /**
     * Same guard for deleteVehicle, independent of the edit flag.
     */
    private var isVehicleDeletion = false

    fun saveVehicle(vehicle: Vehicle) {

        if (isVehicleEditing) {
            return
        }
        // Set before the request is built, so a second call arriving during this one is ignored
        // rather than queued.
        isVehicleEditing = true
        viewState!!.showProgressDialog(App.getContext().getString(R.string.saving_vehicle))

        // Only id, name, isRussian and number are copied into the request; no other field of the
        // vehicle is sent.
        val request = EditVehicleRequest()
        request.id = vehicle.id
        request.name = vehicle.name
        request.isRussian = vehicle.isRussian
        request.number = vehicle.number

        val service: VehicleAPI = ServiceGenerator.createService(VehicleAPI::class.java)
        service.editVehicle(request)
            .enqueue(object : MyCallback<ServerResponse<Vehicle>>() {
                override fun success(response: Response<ServerResponse<Vehicle>>) {
                    viewState!!.hideProgressDialog()
                    isVehicleEditing = false
                    val responseBody: ServerResponse<Vehicle>? = response.body()
                    // Three outcomes for a reply handled as success: a body marked successful
                    // updates the cache and closes the screen, a missing body gives a generic
                    // toast, and a body marked failed shows the server's message in a dialog.
                    if (responseBody != null && responseBody.isSuccess) {
                        // The cache gets the vehicle returned by the server in data, not the one
                        // passed in, so the stored copy matches the server's version.
                        updateVehicleInCache(responseBody.data)
                        viewState!!.finishWork()
                    } else if (responseBody == null) {
                        viewState!!.showToastMessage(R.string.whoops_try_later)
                    } else {
                        var message = responseBody.message
                        // A null or empty server message falls back to the generic retry text, so
                        // the dialog never shows a blank message.
                        if (TextUtils.isEmpty(message)) {
                            message = App.getContext().getString(R.string.whoops_try_later)
                        }
                        viewState!!.showDialogMessage(message)
                    }
                }

                // Unlike the other failure hooks, this one hands control to the view's
                // unAuthenticated handling instead of showing a message.
                override fun unAuthenticated(response: Response<*>) {
                    viewState!!.hideProgressDialog()
                    viewState!!.unAuthenticated()
                    isVehicleEditing = false
                }

                override fun clientError(response: Response<*>) {
                    viewState!!.hideProgressDialog()
                    isVehicleEditing = false
                    viewState!!.showToastMessage(R.string.whoops_try_later)
                }

                override fun serverError(response: Response<*>) {
                    viewState!!.hideProgressDialog()
                    isVehicleEditing = false
                    viewState!!.showToastMessage(R.string.whoops_try_later)
                }

                // Only an IOException gets the connection hint; every other failure hook here uses
                // the generic retry text.
                override fun networkError(e: IOException) {
                    viewState!!.hideProgressDialog()
                    isVehicleEditing = false
                    viewState!!.showToastMessage(R.string.common_error_please_check_connection)
                }

                override fun unexpectedError(t: Throwable) {
                    viewState!!.hideProgressDialog()
                    isVehicleEditing = false
                    viewState!!.showToastMessage(R.string.whoops_try_later)
                }
            })
    }

    fun deleteVehicle(vehicle: Vehicle?) {

        if (isVehicleDeletion) {
            return
        }
        // A null vehicle returns before the flag is set or a dialog shown, so nothing is left to
        // reset.
        if (vehicle == null) {
            return
        }

        isVehicleDeletion = true
        viewState!!.showProgressDialog(App.getContext().getString(R.string.vehicle_deletion))

        val request = DeleteVehicleRequest()
        request.id = vehicle.id

        val service: VehicleAPI = ServiceGenerator.createService(VehicleAPI::class.java)
        service.deleteVehicle(request)
            .enqueue(object : MyCallback<ServerResponse<Any>>() {
                override fun success(response: Response<ServerResponse<Any>>) {
                    viewState!!.hideProgressDialog()
                    isVehicleDeletion = false
                    val responseBody: ServerResponse<Any>? = response.body()
                    if (responseBody != null && responseBody.isSuccess) {
                        // The id comes from the vehicle captured when the call was made, since the
                        // reply's data is typed only as Any.
                        deleteVehicleFromCache(vehicle.id)
                        viewState!!.finishWork()
                    } else if (responseBody == null) {
                        viewState!!.showToastMessage(R.string.whoops_try_later)
                    } else {
                        var message = responseBody.message
                        if (TextUtils.isEmpty(message)) {
                            message = App.getContext().getString(R.string.whoops_try_later)
                        }
                        viewState!!.showDialogMessage(message)
                    }
                }

                override fun unAuthenticated(response: Response<*>) {
                    viewState!!.hideProgressDialog()
                    viewState!!.unAuthenticated()
                    isVehicleDeletion = false
                }

                override fun clientError(response: Response<*>) {
                    viewState!!.hideProgressDialog()
                    isVehicleDeletion = false
                    viewState!!.showToastMessage(R.string.whoops_try_later)
                }

                override fun serverError(response: Response<*>) {
                    viewState!!.hideProgressDialog()
                    isVehicleDeletion = false
                    viewState!!.showToastMessage(R.string.whoops_try_later)
                }

                override fun networkError(e: IOException) {
                    viewState!!.hideProgressDialog()
                    isVehicleDeletion = false
                    viewState!!.showToastMessage(R.string.common_error_please_check_connection)
                }

                override fun unexpectedError(t: Throwable) {
                    viewState!!.hideProgressDialog()
                    isVehicleDeletion = false
                    viewState!!.showToastMessage(R.string.whoops_try_later)
                }
            })
    }

    /**
     * Removes the first entry whose id matches and saves the list back; with ids [3, 7, 9] and id
     * 7, index 1 is removed and [3, 9] is saved. With no match the unchanged list is still written
     * back.
     */
    private fun deleteVehicleFromCache(id: Long) {

        val vehicleList = vehicleRepository.vehicleList
        for (i in 0 until vehicleList.size) {
            if (vehicleList[i].id == id) {
                vehicleList.removeAt(i)
                // Stopping here matters: after removeAt the list is one shorter, and the range was
                // fixed from the original size, so continuing would index past its end.
                break
            }
        }
        vehicleRepository.saveVehicleList(vehicleList)
    }

    /**
     * Replaces the first entry with the same id in place, keeping its position; if no entry
     * matches, the new vehicle is not added and the list is saved as it was.
     */
    private fun updateVehicleInCache(newVehicle: Vehicle) {

        val vehicleList = vehicleRepository.vehicleList
        for (i in 0 until vehicleList.size) {
            if (vehicleList[i].id == newVehicle.id) {
                vehicleList[i] = newVehicle
                break
            }
        }
        vehicleRepository.saveVehicleList(vehicleList)
    }
}
