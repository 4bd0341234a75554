/*
 * Wraps the nullable "data" array of accident confirmations and is Serializable, like its element
 * type.
 */
package ru.garsalix.android.domain.model.response.vehicle.v2

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AccidentConfirmDataResponse(
    @field:SerializedName("data") var data: List<AccidentConfirmResponse>?,
) : Serializable
