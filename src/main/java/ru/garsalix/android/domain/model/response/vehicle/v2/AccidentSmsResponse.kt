/*
 * Holds one phone number and code from an SMS entry, and either of them may be null.
 */
package ru.garsalix.android.domain.model.response.vehicle.v2

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AccidentSmsResponse(
    @field:SerializedName("phone") var phone: String?,
    @field:SerializedName("code") var code: String?,
) : Serializable
