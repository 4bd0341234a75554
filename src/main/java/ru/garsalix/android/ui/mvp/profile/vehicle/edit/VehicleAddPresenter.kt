/*
 * Submits a new vehicle to the server and turns the outcome into view commands. addVehicle copies
 * the name, country flag and number into an AddVehicleRequest and queues it through a Retrofit
 * VehicleAPI service with a MyCallback. A flag blocks a second submission until one of the
 * callback methods runs, and each of those methods hides the progress dialog and resets the flag.
 * On success, the returned vehicle is put first in the local VehicleRepository cache before the
 * view is told.
 */
package ru.garsalix.android.ui.mvp.profile.vehicle.edit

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
import ru.garsalix.android.domain.model.request.vehicle.AddVehicleRequest
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.ui.mvp.base.BasePresenter

@Suppress("MemberVisibilityCanBePrivate",  "unused")
class VehicleAddPresenter: BasePresenter<VehicleAddView>() {

    /**
     * True from submission until any callback method runs; while it is set, further addVehicle
     * calls do nothing.
     */
    private var isVehicleAdding = false

    fun addVehicle(vehicle: Vehicle) {
        // A repeated tap while a request is pending is ignored without any message.
        if(isVehicleAdding) return

        isVehicleAdding = true

        viewState.showProgressDialog(App.context.getString(R.string.adding_vehicle))

        val request = AddVehicleRequest()
            .apply {
                name = vehicle.name
                isRussian = vehicle.isRussian
                number = vehicle.number
            }

        val service = ServiceGenerator.createService(VehicleAPI::class.java)

        val call = service.addVehicle(request)
        call.enqueue(object : MyCallback<ServerResponse<Vehicle>>() {
            override fun success(response: Response<ServerResponse<Vehicle>>) {
                viewState.hideProgressDialog()

                isVehicleAdding = false

                val body: ServerResponse<Vehicle>? = response.body()
                // Three outcomes: a body with isSuccess updates the cache and notifies the view; a
                // missing body shows a generic toast; a body with isSuccess false shows its
                // message in a dialog.
                if (body != null && body.isSuccess) {
                    // If data is null the cache is left unchanged, but the view is still told that
                    // the vehicle was added.
                    addToBeginListInCache(body.data)

                    viewState.onVehicleAddedSuccessfully()

                } else if (body == null) {
                    viewState.showToastMessage(R.string.whoops_try_later)
                } else {
                    var errorMessage = body.message
                    // TextUtils.isEmpty treats null and "" alike, so either falls back to the
                    // generic message.
                    if (TextUtils.isEmpty(errorMessage)) {
                        errorMessage = App.context.getString(R.string.whoops_try_later)
                    }
                    viewState.showDialogMessage(errorMessage)
                }
            }

            public override fun unAuthenticated(response: Response<*>) {
                viewState.hideProgressDialog()
                // Hands the authentication failure to the view, which decides what to do.
                viewState.unAuthenticated()

                isVehicleAdding = false
            }

            public override fun clientError(response: Response<*>) {
                viewState.hideProgressDialog()
                isVehicleAdding = false

                viewState.showToastMessage(R.string.whoops_try_later)
            }

            public override fun serverError(response: Response<*>) {
                viewState.hideProgressDialog()

                isVehicleAdding = false

                viewState.showToastMessage(R.string.whoops_try_later)
            }

            public override fun networkError(e: IOException) {
                viewState.hideProgressDialog()

                isVehicleAdding = false

                viewState.showToastMessage(R.string.common_error_please_check_connection)
            }

            public override fun unexpectedError(t: Throwable) {
                viewState.hideProgressDialog()

                isVehicleAdding = false

                viewState.showToastMessage(R.string.whoops_try_later)
            }
        })
    }

    /**
     * Builds a new list with the new vehicle first and the cached ones after it, for example cache
     * [A, B] becomes [N, A, B], then saves the whole list.
     */
    private fun addToBeginListInCache(newVehicle: Vehicle?) {
        if(newVehicle == null) return

        val vehicleRepository = VehicleRepository()

        val vehicleList: List<Vehicle> = vehicleRepository.vehicleList
        val newList: MutableList<Vehicle> = ArrayList()
        newList.add(newVehicle)

        newList.addAll(vehicleList)

        vehicleRepository.saveVehicleList(newList)
    }
}
