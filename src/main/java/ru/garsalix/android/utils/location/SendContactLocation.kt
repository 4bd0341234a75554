package ru.garsalix.android.utils.location

import android.content.Context
import android.location.Location
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import ru.garsalix.android.App
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.ContactsAPI
import ru.garsalix.android.domain.model.request.ContactSendLocationRequest
import ru.garsalix.android.domain.model.response.ObserversExist
import ru.garsalix.android.domain.model.response.SendMyLocation
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.utils.auth.AuthManagerImpl
import ru.garsalix.android.utils.permission.PermissionController
import timber.log.Timber

/**
 * One-shot sender of this device's location. A supplied currentLocation is sent as is; otherwise a
 * single fix is requested from LocationTracker.
 */
class SendContactLocation(
    private val context: Context,
    private val currentLocation: Location?,
    private val isNeedCheckObservers: Boolean,
    private val isBackgroundTask: Boolean,
    private val successCallback: Runnable?,
    private val failureCallback: Runnable?) {

    private fun isLocationAvailable(): Boolean {
        return LocationTracker.get().isAnyProviderAvailable(context)
    }

    /**
     * Nothing happens for unauthenticated users. When observers are checked and there are none, or
     * the check fails, nothing is sent and neither callback runs.
     */
    fun run() {
        if (!AuthManagerImpl.get().isUserAuth) {
            Timber.d("run() user is not auth, return")
            return
        }
        if (isNeedCheckObservers) {
            checkIsObserversExist(object : CheckObserversExists {
                override fun onObserversExist() {
                    Timber.d("CheckObserversExist() onObserversExist()")
                    sendCoordinates()
                }

                override fun onObserversNotExist() {
                    Timber.d("CheckObserversExist() onObserversNotExist()")
                }

                override fun onFailure() {
                    Timber.d("CheckObserversExist() onFailure()")
                }
            })
        } else {
            sendCoordinates()
        }
    }

    /**
     * Exactly one callback method fires per call. A missing body, missing data or an unsuccessful
     * response counts as failure.
     */
    fun checkIsObserversExist(callback: CheckObserversExists?) {
        Timber.d("checkIsObserversExist() run")
        val server = ServiceGenerator.createService(ContactsAPI::class.java)
        server.getObserversExist().enqueue(object : Callback<ServerResponse<ObserversExist?>?> {
            override fun onResponse(call: Call<ServerResponse<ObserversExist?>?>, response: Response<ServerResponse<ObserversExist?>?>) {
                val serverResponse = response.body()
                if (serverResponse != null && serverResponse.data != null && serverResponse.isSuccess()) {
                    val data : ObserversExist = serverResponse.data!!
                    val isExist = data.isExist
                    Timber.d("checkIsObserversExist(): success, observers exists = %s", isExist)
                    if (isExist) {
                        callback?.onObserversExist()
                    } else {
                        callback?.onObserversNotExist()
                    }
                } else {
                    Timber.d("checkIsObserversExist(): incorrect response: $response")
                    callback?.onFailure()
                }
            }

            override fun onFailure(call: Call<ServerResponse<ObserversExist?>?>, t: Throwable) {
                Timber.d("checkIsObserversExist(): onFailure() error: %s", t.localizedMessage)
                callback?.onFailure()
            }
        })
    }

    private fun sendCoordinates() {
        Timber.d("sendCoordinates() run")
        if (currentLocation != null) {
            sendLocation(currentLocation)
        } else {
            Timber.d("sendCoordinates() run")
            // Without location permission or an enabled GPS or network provider, this fails at
            // once instead of waiting for a fix.
            if (PermissionController.isExistLocationPermission(context) && isLocationAvailable()) {
                LocationTracker.get().oneSearch(context, object : SearchLocationListener {
                    override fun onLocationFound(location: Location) {
                        stopTracker()
                        sendLocation(location)
                    }

                    // This may fire once for each disabled provider, so failureCallback can run
                    // more than once. It is ignored while another provider can still give a fix.
                    override fun onProviderError(providerError: ProviderError) {
                        Timber.d("sendCoordinates() LocationTracker onProviderError() message = %s", providerError.detailMessage)
                        if (isLocationAvailable()) {
                            return
                        }
                        stopTracker()
                        failureCallback?.run()
                    }
                })
            } else {
                Timber.d("sendCoordinates() no required permissions or the location provider is not available")
                failureCallback?.run()
            }
        }
    }

    /**
     * The tracker keeps running in the foreground or for non-background tasks. finishWork() also
     * keeps it running while other search listeners remain.
     */
    private fun stopTracker() {
        if (isBackgroundTask && !App.isAppInForeground) {
            LocationTracker.get().finishWork()
        }
    }

    /**
     * Coordinates go into the request as decimal strings. successCallback runs only for a
     * successful response with data; isNeed is only logged.
     */
    private fun sendLocation(location: Location) {
        Timber.d("sendLocation() start, lat = " + location.latitude + " lng = " + location.longitude)
        val myLatitude = location.latitude.toString()
        val myLongitude = location.longitude.toString()
        val sendLocationRequest = ContactSendLocationRequest(myLatitude, myLongitude, location.accuracy)
        val server = ServiceGenerator.createService(ContactsAPI::class.java)
        server.sendMyLocation(sendLocationRequest).enqueue(object : Callback<ServerResponse<SendMyLocation?>?> {
            override fun onResponse(call: Call<ServerResponse<SendMyLocation?>?>, response: Response<ServerResponse<SendMyLocation?>?>) {
                val serverResponse = response.body()
                if (serverResponse != null && serverResponse.data != null && serverResponse.isSuccess()) {
                    val data : SendMyLocation = serverResponse.data!!
                    val isNeed = data.isNeed
                    Timber.d("sendLocation: success, isNeed = %s", isNeed)
                    successCallback?.run()
                } else {
                    Timber.d("sendLocation: incorrect response: $response")
                    failureCallback?.run()
                }
            }

            override fun onFailure(call: Call<ServerResponse<SendMyLocation?>?>, t: Throwable) {
                Timber.d("sendLocation(): onFailure() error: %s", t.localizedMessage)
                failureCallback?.run()
            }
        })
    }
}
