/*
 * Holds one location parsed by Gson from JSON: id, title, coordinates, working hours and phone.
 */
package ru.garsalix.android.data.app.euro_protocol.items

import com.google.gson.annotations.SerializedName

/**
 * The JSON key long maps to lng, and only working hours may be null.
 */
data class CBDD(
    @SerializedName("id")
    var id: String,

    @SerializedName("title")
    var title: String,

    @SerializedName("lat")
    var lat: Double,

    @SerializedName("long")
    var lng: Double,

    @SerializedName("working_hours")
    var workingHours: String?,

    @SerializedName("phone")
    var phone: String
)
