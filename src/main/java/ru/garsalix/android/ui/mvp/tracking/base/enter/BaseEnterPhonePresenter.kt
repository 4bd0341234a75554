/*
 * Sends a phone number to one of four car-state services chosen by key and applies the reply to
 * shared caches and the view. getCarState shows a waiting layout, builds one callback, then
 * enqueues the request whose API matches key; with any other key, null included, nothing is sent.
 * On a successful body the callback stores car data and the phone in CarsCache, moves the
 * TrackingStatesCache entry for key to the enter-phone state, and picks one dialog from the
 * reply's configuration flags. Each failure path, including an unsuccessful body, maps the last
 * pressed button to a tracking state. key must be set before getCarState, since it selects both
 * the request and the cache entries.
 */
package ru.garsalix.android.ui.mvp.tracking.base.enter

import java.io.IOException

import retrofit2.Response

import ru.garsalix.android.App
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.AmbulanceAPI
import ru.garsalix.android.data.network.api.FireAPI
import ru.garsalix.android.data.network.api.GasAPI
import ru.garsalix.android.data.network.api.MesAPI
import ru.garsalix.android.data.network.retrofit.MyCallback
import ru.garsalix.android.data.realm.ProfileRepository
import ru.garsalix.android.domain.cache.tracking.CarInfo
import ru.garsalix.android.domain.cache.tracking.CarsCache
import ru.garsalix.android.domain.cache.tracking.TrackingStateInfo
import ru.garsalix.android.domain.cache.tracking.TrackingStatesCache
import ru.garsalix.android.domain.model.realm.User
import ru.garsalix.android.domain.model.response.tracking.CarData
import ru.garsalix.android.domain.model.response.tracking.CarResponse
import ru.garsalix.android.ui.mvp.base.BasePresenter
import ru.garsalix.android.utils.RateAmbulancePrefs
import ru.garsalix.android.utils.metrics.AppAnalyticsHelper

import timber.log.Timber

/**
 * Presenter that asks the service selected by key for the car state of a phone number and turns
 * the reply into tracking state, cache entries and dialogs.
 */
open class BaseEnterPhonePresenter : BasePresenter<BaseEnterPhoneView> {

    /**
     * Service key; it picks the API in getCarState, the rating check in handleIsDone, and the
     * CarsCache and TrackingStatesCache entries read and written by the callback.
     */
    var key: String? = null
    private var profileRepository: ProfileRepository

    /**
     * Read from the repository on every access, so it reflects the latest saved user.
     */
    val user: User
        get() = profileRepository.getUser()

    constructor() : super() {
        profileRepository = ProfileRepository()
    }

    fun saveUser(user: User) {
        profileRepository.saveUser(user)
    }

    /**
     * Results arrive only through the callback; the method returns as soon as the request is
     * enqueued, or at once when key matches no service.
     */
    fun getCarState(phone: String) {
        // The waiting layout is shown before the request is built, so it also appears when key
        // matches no service.
        if (viewState != null) {
            viewState!!.showWaitingCarLayoutAndStartTimer()
        }

        val callback = object : MyCallback<CarResponse>() {
            override fun success(response: Response<CarResponse>?) {
                // A response with no body falls through without touching any cache or state.
                if (response != null && response.body() != null) {
                    if (response.body() != null && response.body()!!.isSuccess) {
                        // Analytics is logged only for the ambulance key, even though every key
                        // reaches this branch.
                        if (key == "ambulance_car") AppAnalyticsHelper.get()
                            .logEvent(
                                "\u041a\u043e\u043b\u0438\u0447\u0435\u0441\u0442\u0432\u043e \u0443\u0441\u043f\u0435\u0448\u043d\u044b\u0445 \u0437\u0430\u043f\u0440\u043e\u0441\u043e\u0432 \u043d\u0430 \u043f\u043e\u0438\u0441\u043a \u043c\u0430\u0448\u0438\u043d\u044b \u0441\u043a\u043e\u0440\u043e\u0439 \u043c\u0435\u0434\u0438\u0446\u0438\u043d\u0441\u043a\u043e\u0439 \u043f\u043e\u043c\u043e\u0449\u0438",
                                "\u041f\u043e\u0438\u0441\u043a_\u043d\u0430\u0437\u043d\u0430\u0447\u0435\u043d\u043e\u0439_\u043c\u0430\u0448\u0438\u043d\u044b_\u0441\u043a\u043e\u0440\u043e\u0439_\u043f\u043e\u043c\u043e\u0449\u0438",
                                null,
                                null
                            )
                        val carResponse = response.body()

                        // First reply for this key: an empty CarInfo is registered before
                        // setCarInfo, because setCarInfo reads the entry back with getCar(key).
                        if (!CarsCache.get().isCarExisted(key)) {
                            CarsCache.get().addCar(key, CarInfo())
                            setCarInfo(carResponse!!.data)
                        } else {
                            if (CarsCache.get().isCarExisted(key) || carResponse!!.data.caseId != CarsCache.get()
                                    .getCar(key).carData.caseId
                            ) {
                                setCarInfo(carResponse!!.data)
                            }
                        }

                        // The phone is stored on every successful reply, whichever branch above
                        // ran.
                        CarsCache.get().getCar(key).setPhoneNumber(phone)

                        val trackingStateInfo = TrackingStatesCache.get().getState(key)
                        // The block below, not this method, carries the success handling; whether
                        // and when it runs is up to TrackingStateInfo.onSuccess.
                        trackingStateInfo.onSuccess {
                            trackingStateInfo.setState(TrackingStateInfo.ENTER_PHONE_NUMBER)
                            trackingStateInfo.resetTimer()

                            val configuration = carResponse!!.data.configuration
                            val dialogTitle = configuration.title
                            val dialogText = configuration.text

                            // With no view attached no dialog can be shown, so only a flag is
                            // stored: true when neither isCheck nor isMap is set, for example
                            // isPhone alone gives true and isMap gives false.
                            if (attachedViews.isEmpty()) {
                                Timber.d("12345")
                                trackingStateInfo.setShowDialog(!configuration.isCheck && !configuration.isMap)
                                return@onSuccess
                            }
                            // Flags are checked in a fixed priority: isMap, then isDone, then
                            // isPhone, then isCheck, so a reply with both isMap and isDone only
                            // gets the map handling.
                            if (configuration.isMap) {
                                handleIsMap(carResponse.data, dialogTitle, dialogText)
                            } else if (configuration.isDone) {
                                handleIsDone(carResponse.data.caseId, configuration.title, configuration.text)
                            } else if (configuration.isPhone) {
                                handleIsPhone(dialogTitle, dialogText)
                            } else if (configuration.isCheck) {
                                handleIsCheck(dialogTitle, dialogText)
                            } else if (!configuration.isDone && !configuration.isCheck && !configuration.isMap) {
                                handleAllFalse(dialogTitle, dialogText)
                            } else {
                                trackingStateInfo.setShowDialog(false)
                                return@onSuccess
                            }
                        }
                    } else {
                        if (key == "ambulance_car") AppAnalyticsHelper.get()
                            .logEvent(
                                "\u041a\u043e\u043b\u0438\u0447\u0435\u0441\u0442\u0432\u043e \u043d\u0435 \u0443\u0441\u043f\u0435\u0448\u043d\u044b\u0445 \u0437\u0430\u043f\u0440\u043e\u0441\u043e\u0432 \u043d\u0430 \u043f\u043e\u0438\u0441\u043a \u043c\u0430\u0448\u0438\u043d\u044b \u0441\u043a\u043e\u0440\u043e\u0439 \u043c\u0435\u0434\u0438\u0446\u0438\u043d\u0441\u043a\u043e\u0439 \u043f\u043e\u043c\u043e\u0449\u0438",
                                "\u041f\u043e\u0438\u0441\u043a_\u043d\u0430\u0437\u043d\u0430\u0447\u0435\u043d\u043e\u0439_\u043c\u0430\u0448\u0438\u043d\u044b_\u0441\u043a\u043e\u0440\u043e\u0439_\u043f\u043e\u043c\u043e\u0449\u0438",
                                null,
                                null
                            )
                        // An unsuccessful body is handled the same way as the transport and HTTP
                        // error callbacks below.
                        val trackingStateInfo = TrackingStatesCache.get().getState(key)
                        trackingStateInfo.onError {
                            // TRACK_BUTTON_PRESSED leads to NUMBER_ENTERED_CORRECT and
                            // TRACK_AGAIN_BUTTON_PRESSED to CALL_NOT_FOUND; any other button value
                            // leaves the state unchanged.
                            if (trackingStateInfo.buttonPressed == TrackingStateInfo.TRACK_BUTTON_PRESSED) {
                                trackingStateInfo.setState(TrackingStateInfo.NUMBER_ENTERED_CORRECT)
                            } else if (trackingStateInfo.buttonPressed == TrackingStateInfo.TRACK_AGAIN_BUTTON_PRESSED) {
                                trackingStateInfo.setState(TrackingStateInfo.CALL_NOT_FOUND)
                            }
                        }
                    }
                    return
                }
            }

            // Only forwards to the view; the tracking state is not changed here.
            override fun unAuthenticated(response: Response<*>?) {
                if (viewState != null) {
                    viewState!!.unAuthenticated()
                }
            }

            // Client, server, network and unexpected errors all apply the same button-to-state
            // mapping as an unsuccessful body.
            override fun clientError(response: Response<*>?) {
                val trackingStateInfo = TrackingStatesCache.get().getState(key)
                trackingStateInfo.onError {
                    if (trackingStateInfo.buttonPressed == TrackingStateInfo.TRACK_BUTTON_PRESSED) {
                        trackingStateInfo.setState(TrackingStateInfo.NUMBER_ENTERED_CORRECT)
                    } else if (trackingStateInfo.buttonPressed == TrackingStateInfo.TRACK_AGAIN_BUTTON_PRESSED) {
                        trackingStateInfo.setState(TrackingStateInfo.CALL_NOT_FOUND)
                    }
                }
            }

            override fun serverError(response: Response<*>?) {
                val trackingStateInfo = TrackingStatesCache.get().getState(key)
                trackingStateInfo.onError {
                    if (trackingStateInfo.buttonPressed == TrackingStateInfo.TRACK_BUTTON_PRESSED) {
                        trackingStateInfo.setState(TrackingStateInfo.NUMBER_ENTERED_CORRECT)
                    } else if (trackingStateInfo.buttonPressed == TrackingStateInfo.TRACK_AGAIN_BUTTON_PRESSED) {
                        trackingStateInfo.setState(TrackingStateInfo.CALL_NOT_FOUND)
                    }
                }
            }

            override fun networkError(e: IOException) {
                val trackingStateInfo = TrackingStatesCache.get().getState(key)
                trackingStateInfo.onError {
                    if (trackingStateInfo.buttonPressed == TrackingStateInfo.TRACK_BUTTON_PRESSED) {
                        trackingStateInfo.setState(TrackingStateInfo.NUMBER_ENTERED_CORRECT)
                    } else if (trackingStateInfo.buttonPressed == TrackingStateInfo.TRACK_AGAIN_BUTTON_PRESSED) {
                        trackingStateInfo.setState(TrackingStateInfo.CALL_NOT_FOUND)
                    }
                }
            }

            override fun unexpectedError(t: Throwable) {
                val trackingStateInfo = TrackingStatesCache.get().getState(key)
                trackingStateInfo.onError {
                    if (trackingStateInfo.buttonPressed == TrackingStateInfo.TRACK_BUTTON_PRESSED) {
                        trackingStateInfo.setState(TrackingStateInfo.NUMBER_ENTERED_CORRECT)
                    } else if (trackingStateInfo.buttonPressed == TrackingStateInfo.TRACK_AGAIN_BUTTON_PRESSED) {
                        trackingStateInfo.setState(TrackingStateInfo.CALL_NOT_FOUND)
                    }
                }
            }
        }

        // The fire and gas APIs take an extra fixed code argument that the other two do not; all
        // four pass App.language.
        when (key) {
            "ambulance_car" -> ServiceGenerator.createService(AmbulanceAPI::class.java)
                .getCachedStateV2(phone, App.language)
                .enqueue(callback)
            "fire_car" -> ServiceGenerator.createService(FireAPI::class.java)
                .getCachedStateV2(phone, "101", App.language)
                .enqueue(callback)
            "gas_car" -> ServiceGenerator.createService(GasAPI::class.java)
                .getCachedStateV2(phone, "104", App.language)
                .enqueue(callback)
            "mes_car" -> ServiceGenerator.createService(MesAPI::class.java)
                .getCachedStateV2(phone, App.language)
                .enqueue(callback)
        }
    }

    /**
     * The view is told the car was found but has no coordinates to show.
     */
    private fun handleIsPhone(dialogTitle: String?, dialogText: String?) {
        if (viewState != null) {
            viewState!!.showCarWasFoundWithNoCoordinates(dialogTitle, dialogText)
        }
    }

    private fun handleAllFalse(dialogTitle: String?, dialogText: String?) {
        if (viewState != null) {
            viewState!!.showSomethingWrongWithCallDialog(dialogTitle, dialogText)
        }
    }

    /**
     * Sums the durations of the track segments and compares the time left on the track with the
     * reply's delay.
     */
    private fun handleIsMap(data: CarData, dialogTitle: String?, dialogText: String?) {
        AppAnalyticsHelper.get().logEvent(
            "\u041a\u043e\u043b\u0438\u0447\u0435\u0441\u0442\u0432\u043e \u0443\u0441\u043f\u0435\u0448\u043d\u044b\u0445 \u0437\u0430\u043f\u0440\u043e\u0441\u043e\u0432 \u043d\u0430 \u043f\u043e\u0438\u0441\u043a \u043c\u0430\u0448\u0438\u043d\u044b \u0441\u043a\u043e\u0440\u043e\u0439 \u043c\u0435\u0434\u0438\u0446\u0438\u043d\u0441\u043a\u043e\u0439 \u043f\u043e\u043c\u043e\u0449\u0438",
            "\u041f\u043e\u0438\u0441\u043a_\u043d\u0430\u0437\u043d\u0430\u0447\u0435\u043d\u043e\u0439_\u043c\u0430\u0448\u0438\u043d\u044b_\u0441\u043a\u043e\u0440\u043e\u0439_\u043f\u043e\u043c\u043e\u0449\u0438",
            null,
            null
        )

        val track = data.track
        val delay = data.delayInSecondsMs
        // A null track leaves time at 0, so the remaining time becomes minus trackPositionMs.
        var time = 0L
        if (track != null) {
            val size = track.size
            for (i in 0 until size) {
                time += track.get(i).durationMs
            }
        }

        // Example: segments of 30000 and 20000 ms give time 50000; with trackPositionMs 45000 the
        // remaining 5000 is under a delay of 10000, so the car data is stored and the
        // call-accepted dialog is shown; with delay 3000 only the plain found dialog is shown.
        if (time - data.trackPositionMs < delay) {
            // Only the near-end case refreshes the cached car data here; the other case keeps what
            // the callback stored.
            setCarInfo(data)
            if (viewState != null) {
                viewState!!.showCarWasFoundDialogWithCallAccepted(dialogTitle, dialogText)
            }
        } else {
            if (viewState != null) {
                viewState!!.showCarWasFoundDialog(dialogTitle, dialogText)
            }
        }
    }

    /**
     * Shows the same call-accepted dialog as the near-end map case, without checking the track.
     */
    private fun handleIsCheck(dialogTitle: String?, dialogText: String?) {
        if (viewState != null) {
            viewState!!.showCarWasFoundDialogWithCallAccepted(dialogTitle, dialogText)
        }
    }

    /**
     * Each service asks RateAmbulancePrefs with the case id whether rating should be offered, and
     * passes that flag along with the dialog texts; an unknown key shows nothing.
     */
    private fun handleIsDone(caseId: String, dialogTitle: String?, dialogText: String?) {
        when (key) {
            "ambulance_car" -> if (viewState != null) {
                viewState!!.showRateDialog(
                    RateAmbulancePrefs.shouldShowRateAmbulance(
                        caseId
                    ), dialogTitle, dialogText
                )
            }
            "fire_car" -> if (viewState != null) {
                viewState!!.showRateDialog(
                    RateAmbulancePrefs.shouldShowRateFire(
                        caseId
                    ), dialogTitle, dialogText
                )
            }
            "gas_car" -> if (viewState != null) {
                viewState!!.showRateDialog(
                    RateAmbulancePrefs.shouldShowRateGas(
                        caseId
                    ), dialogTitle, dialogText
                )
            }
            "mes_car" -> if (viewState != null) {
                viewState!!.showRateDialog(
                    RateAmbulancePrefs.shouldShowRateMes(
                        caseId
                    ), dialogTitle, dialogText
                )
            }
        }
    }

    /**
     * Requires an entry for key to exist in CarsCache, which the callback guarantees by adding one
     * on the first reply.
     */
    private fun setCarInfo(carData: CarData) {
        val carInfo = CarsCache.get().getCar(key)
        carInfo.setTrackPosition(carData.trackPositionMs)
        // The current wall-clock time is stored as the start time for drawing the track, alongside
        // the server's track position.
        carInfo.setTimeStartDrawTrack(System.currentTimeMillis())
        carInfo.setCarData(carData)
    }
}
