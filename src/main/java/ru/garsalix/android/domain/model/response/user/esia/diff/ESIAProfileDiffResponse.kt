/*
 * The top-level Gson model holds "profile", "driver_doc" and a "vehicles" array, each nullable, so
 * a missing section reads as null rather than empty.
 */
package ru.garsalix.android.domain.model.response.user.esia.diff

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ESIAProfileDiffResponse(
  @SerializedName(value = "profile") val profile: ESIAProfileDiffProfile?,
  @SerializedName(value = "driver_doc") val driverDoc: ESIAProfileDiffDriverDoc?,
  @SerializedName(value = "vehicles") val vehicles: List<ESIAProfileDiffVehicle>?
): Serializable
