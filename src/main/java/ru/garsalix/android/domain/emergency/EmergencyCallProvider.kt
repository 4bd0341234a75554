/*
 * Shared singleton that keeps a listener, a fallback error text and optional incident addresses,
 * then sends an emergency call request built from the last known location and the stored user
 * profile. link must run before emergencyCall, because until a listener is set every outcome is
 * dropped through the null-safe calls. The anonymous callback reads the provider's fields when the
 * result arrives, so a later link redirects the results of calls already in flight.
 * EmergencyCallUseCase does the network work, and this class maps its String result or Throwable
 * onto the three listener methods.
 */
package ru.garsalix.android.domain.emergency

import android.location.Location
import ru.garsalix.android.data.app.emergency.EmergencyCallPrm
import ru.garsalix.android.data.network.exceptions.EmergencyCallException
import ru.garsalix.android.data.network.exceptions.UnAuthenticatedException
import ru.garsalix.android.data.realm.ProfileRepository
import ru.garsalix.android.domain.base.UseCase
import ru.garsalix.android.domain.model.request.IncidentAddresses
import ru.garsalix.android.utils.location.LocationTracker

class EmergencyCallProvider private constructor() {

    private var emergencyCallEvent: EmergencyCallEvent? = null
    private var incidentAddresses: IncidentAddresses? = null
    private var commonErrorMessage = ""

    companion object {
        @JvmField
        val instance = EmergencyCallProvider()

        @JvmStatic fun getInstance() = instance
    }

    fun link(emergencyCallEvent: EmergencyCallEvent?, commonErrorMessage: String, incidentAddresses: IncidentAddresses?) {
        this.emergencyCallEvent = emergencyCallEvent
        this.commonErrorMessage = commonErrorMessage
        this.incidentAddresses = incidentAddresses
    }

    fun emergencyCall(isVideo: Boolean) {

        // Either coordinate may be null when no location is known; the request is then sent
        // without coordinates.
        val location: Location? = LocationTracker.get().getLastKnownLocation()
        val user = ProfileRepository().user
        val latitude = location?.latitude
        val longitude = location?.longitude
        val prm = EmergencyCallPrm(user, latitude, longitude, incidentAddresses, isVideo)

        EmergencyCallUseCase().execute(prm, object : UseCase.Callback<String> {
            override fun onSuccess(result: String?) {
                // A null or empty inquiry id counts as a failure and is reported with the fallback
                // text.
                if (!result.isNullOrEmpty()) emergencyCallEvent?.onSuccess(result) else emergencyCallEvent?.onError(commonErrorMessage)
            }

            override fun onError(throwable: Throwable?) {
                // EmergencyCallException already carries a localized message from the use case, so
                // it is passed through and the fallback text is used only when that message is
                // null. Any other Throwable gets the fallback text.
                when (throwable) {
                    is EmergencyCallException -> emergencyCallEvent?.onError(throwable.message ?: commonErrorMessage)
                    is UnAuthenticatedException -> emergencyCallEvent?.onUnAuthenticated()
                    else -> emergencyCallEvent?.onError(commonErrorMessage)
                }
            }
        })
    }
}
