/*
 * Pairs a confirmation id with the phone-and-code entries read from the JSON "sms" array.
 */
package ru.garsalix.android.domain.model.response.vehicle.v2

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AccidentConfirmResponse(
    @field:SerializedName("id") var id: String,
    @field:SerializedName("sms") var smsList: List<AccidentSmsResponse>,
) : Serializable
