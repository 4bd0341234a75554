/*
 * Wraps one id string, read by Gson from the key id.
 */
package ru.garsalix.android.domain.model.response.vehicle.v2

import com.google.gson.annotations.SerializedName

data class AccidentCircumstanceId(
    @SerializedName("id") val id: String,
)
