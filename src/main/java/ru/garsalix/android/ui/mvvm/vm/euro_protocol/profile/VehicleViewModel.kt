/*
 * Keeps the user's vehicle list for a profile screen. getVehicles fills a private copy from
 * ProfileVehicleUseCase and posts it to vehicleList. Deletion calls VehicleAPI, then removes the
 * vehicle from the local repository and from the copy and reposts the copy on deleteVehicle.
 * Deleting by position reads that copy, so it only matches what the screen shows after a load has
 * filled it in the same order.
 */
package ru.garsalix.android.ui.mvvm.vm.euro_protocol.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import okhttp3.ResponseBody

import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.app.euro_protocol.items.VehicleProfileData
import ru.garsalix.android.data.app.video_call.base.ResultOf
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.VehicleAPI
import ru.garsalix.android.data.network.exceptions.NoNetworkException
import ru.garsalix.android.data.network.exceptions.VehicleErrorException
import ru.garsalix.android.data.realm.VehicleNewRepository
import ru.garsalix.android.domain.base.UseCaseMessageWithoutPrm
import ru.garsalix.android.domain.vehicle.ProfileVehicleUseCase

class VehicleViewModel : ViewModel() {

    val vehicleList = MutableLiveData<ResultOf<List<VehicleProfileData>>>()
    val deleteVehicle = MutableLiveData<ResultOf<List<VehicleProfileData>>>()

    /**
     * Last loaded list, used to map positions to server ids and changed in place on deletion. A
     * failed load resets it to empty, after which every position lookup fails.
     */
    private var data = mutableListOf<VehicleProfileData>()

    fun getVehicles(isRefresh: Boolean) {
        // With isRefresh true no InProgress is posted, so observers keep the current list on
        // screen while the request runs.
        if (!isRefresh) vehicleList.postValue(ResultOf.InProgress)

        val vehicleUseCase = ProfileVehicleUseCase()
        vehicleUseCase.execute(object : UseCaseMessageWithoutPrm.Callback<List<VehicleProfileData>> {
            override fun onSuccess(result: List<VehicleProfileData>) {
                data = result.toMutableList()
                vehicleList.postValue(ResultOf.Success(result))
            }
            override fun fromCacheOnFailure(result: List<VehicleProfileData>, message: String?, throwable: Throwable?) {
                data = result.toMutableList()
                // The use case's message is replaced by a fixed resource string, and the cause is
                // passed on.
                vehicleList.postValue(ResultOf.FromCacheOnFailure(result, App.context.getString(R.string.unable_to_load_theme_list_check_connection_cache_data), throwable))
            }

            override fun onFailure(message: String?, throwable: Throwable?) {
                data = mutableListOf<VehicleProfileData>()
                vehicleList.postValue(ResultOf.Failure(App.context.getString(R.string.common_error_please_check_connection), throwable))
            }

        })
    }

    /**
     * A position outside the loaded list gives an empty id, and nothing is posted or sent. For
     * example, index 3 on a three-item list is ignored.
     */
    fun deleteVehicleByPosition(index: Int) {
        val serverId = searchIdByIndex(index)
        if (serverId.isNotEmpty()) deleteVehicle(serverId)
    }

    fun deleteVehicle(id: String) {
        deleteVehicle.postValue(ResultOf.InProgress)

        ServiceGenerator
            .createEuroProtocolService(VehicleAPI::class.java)
            .removeVehicle(id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : DisposableSingleObserver<ResponseBody>() {

                override fun onSuccess(result: ResponseBody) {
                    // The local repository entry for this server id is removed before the
                    // in-memory list changes.
                    VehicleNewRepository().deleteNewVehicleItemByServerId(id)

                    val vehicleIndex = searchIndexById(id)
                    // If the id is not in the list, searchIndexById returns -1 and the list is
                    // posted unchanged.
                    if (vehicleIndex >= 0 ) data.removeAt(vehicleIndex)
                    // Success carries the same mutable list object held in data.
                    deleteVehicle.postValue(ResultOf.Success(data))
                }

                override fun onError(e: Throwable) {
                    val errorMessage = when(e) {
                        is NoNetworkException -> App.context.getString(R.string.common_error_please_check_connection)
                        is VehicleErrorException -> e.msg ?: App.context.getString(R.string.common_please_try_later)
                        else -> App.context.getString(R.string.common_please_try_later)
                    }
                    deleteVehicle.postValue(ResultOf.Failure(errorMessage, e))
                }
            })

    }

    /**
     * Scans in order and returns the first position whose serverId matches. It returns -1 for an
     * empty id, an empty list or no match.
     */
    private fun searchIndexById(serverId: String) : Int {
        if (serverId.isNotEmpty() && data.isNotEmpty()) {
            for (i in 0 until data.size) {
                if (data[i].serverId == serverId) return i
            }
        }
        return -1
    }

    private fun searchIdByIndex(position: Int) : String {
        if (position in 0 until data.size) return data[position].serverId
        return ""
    }

}
