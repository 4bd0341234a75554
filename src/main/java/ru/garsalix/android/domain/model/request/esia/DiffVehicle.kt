/*
 * Holds a vehicle's number and registration; unlike the other diff types, both may be null.
 */
package ru.garsalix.android.domain.model.request.esia

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DiffVehicle(
    @SerializedName("number") val number: String?,
    @SerializedName("registration") val registration: String?
) : Serializable
