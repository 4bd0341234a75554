/*
 * Drives the tracking path screen for the vehicle kind named by key, keeping that vehicle's
 * CarInfo in the shared CarsCache. updateCarAtThePlace fetches the latest state from the API that
 * matches key. It makes sure a cache entry exists, fills it through setCarInfo, stores the phone
 * number and asks the view to set up the map. Any failure other than an authentication one sends
 * the view to setupMapWithMarkerUpdate instead. updateCarState works on the same cached entry
 * through CarInfo.getCarInfo and turns the response configuration into a warning dialog or a rate
 * dialog.
 */
package ru.garsalix.android.ui.mvp.tracking.base.path

import java.io.IOException
import retrofit2.Response
import ru.garsalix.android.App
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.AmbulanceAPI
import ru.garsalix.android.data.network.api.FireAPI
import ru.garsalix.android.data.network.api.GasAPI
import ru.garsalix.android.data.network.api.MesAPI
import ru.garsalix.android.data.network.retrofit.MyCallback
import ru.garsalix.android.domain.cache.tracking.CarInfo
import ru.garsalix.android.domain.cache.tracking.CarsCache
import ru.garsalix.android.domain.model.response.tracking.CarData
import ru.garsalix.android.domain.model.response.tracking.CarResponse
import ru.garsalix.android.ui.mvp.base.BasePresenter

/**
 * Path-screen presenter for one vehicle kind, chosen by key as "ambulance_car", "fire_car",
 * "gas_car" or "mes_car".
 */
open class BaseAutoPathPresenter : BasePresenter<BaseAutoPathView>() {

    /**
     * Picks both the API used by updateCarAtThePlace and the CarsCache entry that every method
     * here reads and writes.
     */
    var key: String? = null

    /**
     * Refreshes the cached car through its own getCarInfo call and always asks the view to update
     * before looking at the configuration flags.
     */
    fun updateCarState(phone: String?) {
        val carInfo =
                CarsCache.get().getCar(key)
        carInfo.getCarInfo(key, object : CarInfo.Callback {
            override fun onSuccess(response: CarResponse) {
                viewState?.updateData()
                val configuration = response.data.configuration
                // isCheck wins over isDone: a configuration with both set shows only the warning
                // dialog.
                if (configuration.isCheck) {
                    viewState?.showSomethingWrongWithCallDialog(configuration.title, configuration.text)
                } else if (configuration.isDone) {
                    val currentKey = key
                    // The case id from this response is stored on the cached car before
                    // shouldShowRateDialog is asked, so the entry holds it even when no rate
                    // dialog appears.
                    carInfo.caseId = response.data.caseId
                    if (carInfo.shouldShowRateDialog(currentKey)) {
                        viewState?.showRateDialog(configuration.title, configuration.text)
                    }
                }
            }

            override fun onError(error: String) {
                viewState?.showErrorMessage(error)
            }

            override fun unAuthenticated() {
                viewState?.unAuthenticated()
            }
        })
    }

    /**
     * Only a response whose body is present and reports isSuccess changes the cache and the map; a
     * null body or isSuccess false leaves the view untouched.
     */
    fun updateCarAtThePlace(phone: String?) {
        val callback: MyCallback<CarResponse> = object : MyCallback<CarResponse>() {
            override fun success(response: Response<CarResponse>?) {
                if (response?.body() != null) {
                    val carResponse =
                            response.body()
                    if (carResponse?.isSuccess == true) {
                        // The entry is created only when missing, so an existing CarInfo keeps the
                        // fields that setCarInfo does not overwrite.
                        if (CarsCache.get().isCarExisted(key)) {
                            setCarInfo(response.body()!!.data)
                        } else {
                            CarsCache.get().addCar(key, CarInfo())
                            setCarInfo(response.body()!!.data)
                        }
                        // Read after setCarInfo, so this is the same entry that setCarInfo just
                        // filled.
                        val car: CarInfo = CarsCache.get().getCar(key)
                        car.phoneNumber = phone
                        viewState?.initMap()
                    }
                }
            }

            override fun unAuthenticated(response: Response<*>?) {
                viewState?.unAuthenticated()
            }

            // Client, server, network and unexpected errors all lead to the same marker-update map
            // setup, so the screen still shows a map when the fetch fails.
            override fun clientError(response: Response<*>?) {
                viewState?.setupMapWithMarkerUpdate()
            }

            override fun serverError(response: Response<*>?) {
                viewState?.setupMapWithMarkerUpdate()
            }

            override fun networkError(e: IOException) {
                viewState?.setupMapWithMarkerUpdate()
            }

            override fun unexpectedError(t: Throwable) {
                viewState?.setupMapWithMarkerUpdate()
            }
        }
        // Each vehicle kind has its own API interface, and all of them take the phone and the app
        // language.
        when (key) {
            "ambulance_car" -> ServiceGenerator.createService(
                    AmbulanceAPI::class.java).getCachedStateV2(phone, App.getLanguage()).enqueue(callback)

            "fire_car" -> ServiceGenerator.createService(
                    FireAPI::class.java).getCachedStateV2(phone, "101", App.getLanguage()).enqueue(callback)

            "gas_car" -> ServiceGenerator.createService(
                    GasAPI::class.java).getCachedStateV2(phone, "104", App.getLanguage()).enqueue(callback)

            "mes_car" -> ServiceGenerator.createService(
                    MesAPI::class.java).getCachedStateV2(phone, App.getLanguage()).enqueue(callback)
        }
    }

    /**
     * Expects the entry for key to exist already; both callers in updateCarAtThePlace ensure this
     * first. The server's track offset in milliseconds is saved together with the current
     * wall-clock time at which it was received.
     */
    private fun setCarInfo(carData: CarData) {
        val car: CarInfo = CarsCache.get().getCar(key)
        car.setTrackPosition(carData.trackPositionMs)
        car.setTimeStartDrawTrack(System.currentTimeMillis())
        car.setCarData(carData)
    }
}
