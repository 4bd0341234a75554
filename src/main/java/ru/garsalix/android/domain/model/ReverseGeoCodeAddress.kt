package ru.garsalix.android.domain.model

import java.io.Serializable

/**
 * An address found for a point. Unless set, displayName joins the parts that were found,
 * e.g. "Московская область, Химки, улица Ленина, 5".
 */
class ReverseGeoCodeAddress : Serializable {
    var lat: Double = 0.0
    var lng: Double = 0.0
    var administrativeAreaName: String? = null
    var localityName: String? = null
    var thoroughfareName: String? = null
    var premiseNumber: String? = null
    private var name: String? = null

    var displayName: String
        get() = name ?: listOfNotNull(administrativeAreaName, localityName, thoroughfareName, premiseNumber)
            .joinToString(", ")
        set(value) {
            name = value
        }
}
