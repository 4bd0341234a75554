/*
 * Drives the vehicle requests behind a view: loading the vehicle list, looking a vehicle up by id
 * or by number, and adding or editing one. Every public method follows the same path: show a
 * progress dialog, build a request object, get a VehicleAPI from ServiceGenerator and enqueue the
 * call with a MyCallback. Each of that callback's five outcome methods hides the dialog and then
 * reports to viewState. The loaded list reaches observers through vehicleListLV, while lookups
 * report through view callbacks. Four private busy flags stop a second call of the same kind from
 * starting while one is pending; getVehicleList has no such guard.
 */
package ru.garsalix.android.ui.mvp.profile.vehicle.search

import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import java.io.IOException

import retrofit2.Response

import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.VehicleAPI
import ru.garsalix.android.data.network.retrofit.MyCallback
import ru.garsalix.android.domain.model.realm.Vehicle
import ru.garsalix.android.domain.model.request.vehicle.AddVehicleRequest
import ru.garsalix.android.domain.model.request.vehicle.EditVehicleRequest
import ru.garsalix.android.domain.model.request.vehicle.SearchVehicleByNumberRequest
import ru.garsalix.android.domain.model.request.vehicle.SearchVehicleRequest
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.ui.mvp.base.BasePresenter

class VehicleSearchPresenter : BasePresenter<VehicleSearchView>() {
    /**
     * There is one busy flag per request kind. A method sets its flag before enqueuing and every
     * callback branch clears it, so a repeat call made while that request is pending returns
     * without doing anything. The flags are independent, so a search by id and an add, for
     * example, can be in flight together.
     */
    private var isVehicleSearch = false
    private var isVehicleByNumberSearch = false
    private var isVehicleAdding = false
    private var isVehicleEditing = false

    /**
     * Only getVehicleList writes this, with postValue, and observers see it read-only through
     * vehicleListLV. It holds no value until the first successful load.
     */
    private val _vehicleListLV: MutableLiveData<List<Vehicle>> = MutableLiveData()

    val vehicleListLV: LiveData<List<Vehicle>>
        get() = _vehicleListLV

    /**
     * None of the methods here read or change these three public flags. They start with the list
     * visible and both add and edit off.
     */
    var isListVisible = true
    var isAdd = false
    var isEdit = false

    /**
     * Loads the vehicle list and publishes it through _vehicleListLV. Since there is no busy flag,
     * calling this again before the first answer arrives enqueues a second request.
     */
    fun getVehicleList() {
        viewState.showProgressDialog(App.context.getString(R.string.search_vehicle_progress))
        // The API is obtained from ServiceGenerator inside each method rather than held in a
        // field, so every call asks for it afresh.
        val vehicleAPI = ServiceGenerator.createService(VehicleAPI::class.java)
        vehicleAPI.getVehicles()
            .enqueue(object : MyCallback<ServerResponse<List<Vehicle>>>() {
                override fun success(response: Response<ServerResponse<List<Vehicle>>>) {
                    viewState.hideProgressDialog()
                    // body() may be null even in the success branch, for example when the response
                    // has no content. That case gets the generic toast instead of a dialog.
                    val serverResponse = response.body()
                    // isSuccess is the flag inside the server's envelope, so a delivered response
                    // can still be a failure. It then falls into the else branch, where the
                    // server's message is shown as a dialog.
                    if (serverResponse != null && serverResponse.isSuccess) {
                        // postValue works from any thread, so this does not depend on where
                        // MyCallback delivers. Observers receive the latest posted list.
                        _vehicleListLV.postValue(serverResponse.data)
                    } else {
                        if (serverResponse == null) {
                            viewState.showToastMessage(R.string.whoops_try_later)
                        } else {
                            // This falls back when the server message is null or empty. A message
                            // of "" shows the whoops_try_later text, while any non-empty message
                            // is shown unchanged.
                            val message = if (TextUtils.isEmpty(serverResponse.message))
                                App.context.getString(R.string.whoops_try_later)
                            else
                                serverResponse.message
                            viewState.showDialogMessage(message)
                        }
                    }
                }

                // A rejected session goes to viewState.unAuthenticated with no toast, and the view
                // decides what happens next.
                override fun unAuthenticated(response: Response<*>?) {
                    viewState.hideProgressDialog()
                    viewState.unAuthenticated()
                }

                // Client errors, server errors and unexpected throwables all end in the same
                // whoops_try_later toast; only networkError uses the connection message.
                override fun clientError(response: Response<*>?) {
                    viewState.hideProgressDialog()
                    viewState.showToastMessage(R.string.whoops_try_later)
                }

                override fun serverError(response: Response<*>?) {
                    viewState.hideProgressDialog()
                    viewState.showToastMessage(R.string.whoops_try_later)
                }

                override fun networkError(e: IOException) {
                    viewState.hideProgressDialog()
                    viewState.showToastMessage(R.string.common_error_please_check_connection)
                }

                override fun unexpectedError(t: Throwable) {
                    viewState.hideProgressDialog()
                    viewState.showToastMessage(R.string.whoops_try_later)
                }
            })
    }

    /**
     * Looks up one vehicle by id and hands the result to onVehicleSearchSuccess. A call made while
     * an earlier lookup by id is pending returns at once, with no progress dialog and no request.
     */
    fun searchVehicle(selectedId: Long) {
        if (isVehicleSearch) {
            return
        }
        isVehicleSearch = true

        viewState.showProgressDialog(App.context.getString(R.string.search_vehicle_progress))
        val searchVehicleRequest = SearchVehicleRequest()
        // The request carries only the id. selectedId is passed through unchecked, so 0 or a
        // negative value is still sent.
        searchVehicleRequest.id = selectedId

        val vehicleAPI = ServiceGenerator.createService(VehicleAPI::class.java)
        vehicleAPI.searchVehicle(searchVehicleRequest)
            .enqueue(object : MyCallback<ServerResponse<Vehicle>>() {
                override fun success(response: Response<ServerResponse<Vehicle>>) {
                    viewState.hideProgressDialog()
                    // The flag is cleared before the body is inspected, so a lookup the server
                    // reports as failed still frees the next search.
                    isVehicleSearch = false
                    val serverResponse = response.body()
                    if (serverResponse != null && serverResponse.isSuccess) {
                        viewState.onVehicleSearchSuccess(serverResponse.data)
                    } else {
                        if (serverResponse == null) {
                            viewState.showToastMessage(R.string.whoops_try_later)
                        } else {
                            val message = if (TextUtils.isEmpty(serverResponse.message))
                                App.context.getString(R.string.whoops_try_later)
                            else
                                serverResponse.message
                            viewState.showDialogMessage(message)
                        }
                    }
                }

                override fun unAuthenticated(response: Response<*>?) {
                    viewState.hideProgressDialog()
                    viewState.unAuthenticated()
                    isVehicleSearch = false
                }

                override fun clientError(response: Response<*>?) {
                    viewState.hideProgressDialog()
                    isVehicleSearch = false
                    viewState.showToastMessage(R.string.whoops_try_later)
                }

                override fun serverError(response: Response<*>?) {
                    viewState.hideProgressDialog()
                    isVehicleSearch = false
                    viewState.showToastMessage(R.string.whoops_try_later)
                }

                override fun networkError(e: IOException) {
                    viewState.hideProgressDialog()
                    isVehicleSearch = false
                    viewState.showToastMessage(R.string.common_error_please_check_connection)
                }

                override fun unexpectedError(t: Throwable) {
                    viewState.hideProgressDialog()
                    isVehicleSearch = false
                    viewState.showToastMessage(R.string.whoops_try_later)
                }
            })
    }

    /**
     * This follows the same flow as searchVehicle, but the lookup is keyed by a number string. An
     * empty number is dropped before the busy check, so nothing is shown and the flag is
     * untouched. A blank such as " " is not empty and is sent as is.
     */
    fun searchVehicleByNumber(number: String) {
        if (TextUtils.isEmpty(number)) {
            return
        }
        if (isVehicleByNumberSearch) {
            return
        }
        isVehicleByNumberSearch = true

        viewState.showProgressDialog(App.context.getString(R.string.search_vehicle_progress))
        val searchVehicleRequest = SearchVehicleByNumberRequest()
        searchVehicleRequest.number = number

        val vehicleAPI = ServiceGenerator.createService(VehicleAPI::class.java)
        vehicleAPI.searchVehicleByNumber(searchVehicleRequest)
            .enqueue(object : MyCallback<ServerResponse<Vehicle>>() {
                override fun success(response: Response<ServerResponse<Vehicle>>) {
                    viewState.hideProgressDialog()
                    isVehicleByNumberSearch = false
                    val serverResponse = response.body()
                    if (serverResponse != null && serverResponse.isSuccess) {
                        viewState.onVehicleSearchByNumberSuccess(serverResponse.data)
                    } else {
                        if (serverResponse == null) {
                            viewState.showToastMessage(R.string.whoops_try_later)
                        } else {
                            val message = if (TextUtils.isEmpty(serverResponse.message))
                                App.context.getString(R.string.whoops_try_later)
                            else
                                serverResponse.message
                            viewState.showDialogMessage(message)
                        }
                    }
                }

                override fun unAuthenticated(response: Response<*>?) {
                    viewState.hideProgressDialog()
                    viewState.unAuthenticated()
                    isVehicleByNumberSearch = false
                }

                override fun clientError(response: Response<*>?) {
                    viewState.hideProgressDialog()
                    isVehicleByNumberSearch = false
                    viewState.showToastMessage(R.string.whoops_try_later)
                }

                override fun serverError(response: Response<*>?) {
                    viewState.hideProgressDialog()
                    isVehicleByNumberSearch = false
                    viewState.showToastMessage(R.string.whoops_try_later)
                }

                override fun networkError(e: IOException) {
                    viewState.hideProgressDialog()
                    isVehicleByNumberSearch = false
                    viewState.showToastMessage(R.string.common_error_please_check_connection)
                }

                override fun unexpectedError(t: Throwable) {
                    viewState.hideProgressDialog()
                    isVehicleByNumberSearch = false
                    viewState.showToastMessage(R.string.whoops_try_later)
                }
            })
    }

    /**
     * Sends the given Vehicle's name, isRussian and number, and no id. It is guarded by
     * isVehicleAdding like the searches, and its progress text is adding_vehicle instead of the
     * search text.
     */
    fun addVehicle(vehicle: Vehicle) {
        if (isVehicleAdding) {
            return
        }
        isVehicleAdding = true

        viewState.showProgressDialog(App.context.getString(R.string.adding_vehicle))
        val addVehicleRequest = AddVehicleRequest()
        addVehicleRequest.name = vehicle.name
        addVehicleRequest.russian = vehicle.isRussian
        addVehicleRequest.number = vehicle.number

        val vehicleAPI = ServiceGenerator.createService(VehicleAPI::class.java)
        vehicleAPI.addVehicle(addVehicleRequest)
            .enqueue(object : MyCallback<ServerResponse<Vehicle>>() {
                override fun success(response: Response<ServerResponse<Vehicle>>) {
                    viewState.hideProgressDialog()
                    isVehicleAdding = false
                    val serverResponse = response.body()
                    if (serverResponse != null && serverResponse.isSuccess) {

                    } else {
                        // A missing body or a failure flag is reported as in the lookups: a toast
                        // when there is no body, otherwise a dialog with the server message or the
                        // fallback text.
                        if (serverResponse == null) {
                            viewState.showToastMessage(R.string.whoops_try_later)
                        } else {
                            val message = if (TextUtils.isEmpty(serverResponse.message))
                                App.context.getString(R.string.whoops_try_later)
                            else
                                serverResponse.message
                            viewState.showDialogMessage(message)
                        }
                    }
                }

                override fun unAuthenticated(response: Response<*>?) {
                    viewState.hideProgressDialog()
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
                    viewState.showToastMessage(R.string.common_error_please_check_connection)
                }

                override fun unexpectedError(t: Throwable) {
                    viewState.hideProgressDialog()
                    isVehicleAdding = false
                    viewState.showToastMessage(R.string.whoops_try_later)
                }
            })
    }

    /**
     * Sends the same fields as addVehicle plus vehicle.id, under the saving_vehicle progress text.
     * It has its own flag, isVehicleEditing, so an edit can overlap an add or a search.
     */
    fun editVehicle(vehicle: Vehicle) {
        if (isVehicleEditing) {
            return
        }
        isVehicleEditing = true

        viewState.showProgressDialog(App.context.getString(R.string.saving_vehicle))
        val editVehicleRequest = EditVehicleRequest()
        editVehicleRequest.id = vehicle.id
        editVehicleRequest.name = vehicle.name
        editVehicleRequest.russian = vehicle.isRussian
        editVehicleRequest.number = vehicle.number

        val vehicleAPI = ServiceGenerator.createService(VehicleAPI::class.java)
        vehicleAPI.editVehicle(editVehicleRequest)
            .enqueue(object : MyCallback<ServerResponse<Vehicle>>() {
                override fun success(response: Response<ServerResponse<Vehicle>>) {
                    viewState.hideProgressDialog()
                    // Cleared before the body is read, so a save that the server rejects can be
                    // retried right away.
                    isVehicleEditing = false
                    val serverResponse = response.body()
                    if (serverResponse != null && serverResponse.isSuccess) {

                    } else {
                        if (serverResponse == null) {
                            viewState.showToastMessage(R.string.whoops_try_later)
                        } else {
                            val message = if (TextUtils.isEmpty(serverResponse.message))
                                App.context.getString(R.string.whoops_try_later)
                            else
                                serverResponse.message
                            viewState.showDialogMessage(message)
                        }
                    }
                }

                override fun unAuthenticated(response: Response<*>?) {
                    viewState.hideProgressDialog()
                    viewState.unAuthenticated()
                    isVehicleEditing = false
                }

                override fun clientError(response: Response<*>?) {
                    viewState.hideProgressDialog()
                    isVehicleEditing = false
                    viewState.showToastMessage(R.string.whoops_try_later)
                }

                override fun serverError(response: Response<*>?) {
                    viewState.hideProgressDialog()
                    isVehicleEditing = false
                    viewState.showToastMessage(R.string.whoops_try_later)
                }

                override fun networkError(e: IOException) {
                    viewState.hideProgressDialog()
                    isVehicleEditing = false
                    viewState.showToastMessage(R.string.common_error_please_check_connection)
                }

                // As in clientError, serverError and networkError above, the dialog is hidden and
                // the flag reset before the toast is shown.
                override fun unexpectedError(t: Throwable) {
                    viewState.hideProgressDialog()
                    isVehicleEditing = false
                    viewState.showToastMessage(R.string.whoops_try_later)
                }
            })
    }
}
