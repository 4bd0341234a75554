/*
 * Loads the user's vehicle list from the euro-protocol API, converts it to VehicleProfileData with
 * VehicleMapper and stores it through VehicleNewRepository as a local copy. If the request, the
 * conversion or the save fails, the stored copy is read back instead. A non-empty copy is
 * delivered through fromCacheOnFailure with its own message string. An empty copy leads to
 * onFailure with a connection error message.
 */
package ru.garsalix.android.domain.vehicle

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.app.euro_protocol.items.VehicleProfileData
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.VehicleAPI
import ru.garsalix.android.data.realm.VehicleNewRepository
import ru.garsalix.android.domain.base.UseCaseMessageWithoutPrm

class ProfileVehicleUseCase : UseCaseMessageWithoutPrm<List<VehicleProfileData>> {

    override fun execute(callback: UseCaseMessageWithoutPrm.Callback<List<VehicleProfileData>>) {
        val service = ServiceGenerator.createEuroProtocolService(VehicleAPI::class.java)

        // subscribeOn moves the request to the IO scheduler no matter where it sits in the chain.
        // Because observeOn comes first, the map step, including the repository save, runs on the
        // main thread.
        service.vehicleList
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .map { response ->
                val vehicleProfileDataList = ArrayList<VehicleProfileData>()
                // A null response or null data gives an empty list and skips the save, so the
                // stored copy is left unchanged.
                if (response == null) {
                    return@map vehicleProfileDataList
                }
                val vehicleList = response.data ?: return@map vehicleProfileDataList
                vehicleProfileDataList.addAll(with(VehicleMapper) { vehicleList.listVehicleEuroToVehicleProfileData() })
                VehicleNewRepository().saveNewVehicleList(vehicleProfileDataList)
                vehicleProfileDataList
            }
            .subscribe(object : DisposableSingleObserver<List<VehicleProfileData>>() {
                override fun onSuccess(list: List<VehicleProfileData>) {
                    callback.onSuccess(list)
                }

                override fun onError(e: Throwable) {
                    // Fall back to the locally saved vehicles when the request fails
                    val cache = VehicleNewRepository().newVehicleList
                    if (cache.isEmpty()) {
                        callback.onFailure(App.context.getString(R.string.common_error_please_check_connection), e)
                    } else {
                        callback.fromCacheOnFailure(cache, App.context.getString(R.string.unable_to_load_theme_list_check_connection_cache_data), e)
                    }
                }
            })
    }

}
