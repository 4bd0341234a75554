/*
 * Mutable parameters for an emergency call: the user, optional coordinates and incident addresses,
 * and whether the call uses video.
 */
package ru.garsalix.android.data.app.emergency

import ru.garsalix.android.domain.model.realm.User
import ru.garsalix.android.domain.model.request.IncidentAddresses

data class EmergencyCallPrm(
    var user: User,
    var latitude: Double?,
    var longitude: Double?,
    var incidentAddresses: IncidentAddresses?,
    var isVideo: Boolean
)
