/*
 * Nests vehicle errors under "errors" and a string list under "number", both optional and null by
 * default.
 */
package ru.garsalix.android.domain.model.response.vehicle.v2

import com.google.gson.annotations.SerializedName

data class ErrorsResponse(
    @SerializedName("errors")
    val errors: VehicleErrors? = null,
    @SerializedName("number")
    val number: List<String>? = null
)
