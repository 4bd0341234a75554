/*
 * Fetches the vehicle instruction through VehicleAPI and reports the result to the view state.
 * getInstruction checks a pending flag, hides earlier info layouts, shows progress and enqueues
 * the call. Each MyCallback branch hides progress and clears the flag. It then either delivers the
 * content, also saving it in Prefs, or shows an error message. If a branch failed to clear the
 * flag, every later call would return early.
 */
package ru.garsalix.android.ui.mvp.profile.vehicle.parking

import android.text.TextUtils

import java.io.IOException

import retrofit2.Response

import ru.garsalix.android.App
import ru.garsalix.android.Prefs
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.VehicleAPI
import ru.garsalix.android.data.network.retrofit.MyCallback
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.domain.model.response.vehicle.VehicleInstruction
import ru.garsalix.android.ui.mvp.base.BasePresenter

class VehicleInstructionPresenter : BasePresenter<VehicleInstructionView>() {

    /**
     * True from just before enqueue until a callback branch runs.
     */
    private var isVehicleInstructionGetting = false

    /*=========================================================================
          Public Methods
     =========================================================================*/

    fun getInstruction() {

        // A second call while one is pending, such as a double tap on reload, returns here.
        if (isVehicleInstructionGetting) return

        isVehicleInstructionGetting = true

        // Hides any earlier error layout before progress shows.
        getViewState().hideInfoLayouts()
        getViewState().showProgress()

        ServiceGenerator.createService(VehicleAPI::class.java).getInstruction()
            .enqueue(object : MyCallback<ServerResponse<VehicleInstruction>>() {
                override fun success(response: Response<ServerResponse<VehicleInstruction>>) {
                    viewState.hideProgress()

                    isVehicleInstructionGetting = false

                    // Both a body and its isSuccess flag are needed; a body with isSuccess false
                    // goes to the message branch below.
                    if (response.body() != null && response.body()!!.isSuccess) {
                        val vehicleInstruction: VehicleInstruction = response.body()!!.data

                        // Caches the content in Prefs as well as showing it.
                        Prefs.vehicleInstruction = vehicleInstruction.content

                        viewState.onInstructionGot(vehicleInstruction.content)
                    } else {
                        if (response.body() == null) {
                            viewState.showErrorLayout(R.string.whoops_try_later)
                        } else {
                            // Prefers the server's message; a null or "" message falls back to
                            // whoops_try_later.
                            var message: String? = response.body()!!.message
                            if (TextUtils.isEmpty(message)) {
                                message = App.context.getString(R.string.whoops_try_later)
                            }
                            // Not null here, since an empty message was replaced just above.
                            viewState.showErrorLayout(message!!)
                        }
                    }
                }

                // Goes to the view's unAuthenticated handling instead of the error layout.
                override fun unAuthenticated(response: Response<*>) {
                    viewState.hideProgress()
                    viewState.unAuthenticated()

                    isVehicleInstructionGetting = false
                }

                override fun clientError(response: Response<*>) {
                    viewState.hideProgress()
                    isVehicleInstructionGetting = false
                    viewState.showErrorLayout(R.string.whoops_try_later)
                }

                override fun serverError(response: Response<*>) {
                    viewState.hideProgress()
                    isVehicleInstructionGetting = false
                    viewState.showErrorLayout(R.string.whoops_try_later)
                }

                // An I/O failure shows a check-connection message; the other failure branches show
                // the generic one.
                override fun networkError(e: IOException) {
                    viewState.hideProgress()
                    isVehicleInstructionGetting = false
                    viewState.showErrorLayout(R.string.common_error_please_check_connection)
                }

                override fun unexpectedError(t: Throwable) {
                    viewState.hideProgress()
                    isVehicleInstructionGetting = false
                    viewState.showErrorLayout(R.string.whoops_try_later)
                }
            })
    }

}
