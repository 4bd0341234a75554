/*
 * One entry of the "vehicles" array, pairing an "esia" object with a "mobile" object, each of its
 * own type.
 */
package ru.garsalix.android.domain.model.response.user.esia.diff

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Unlike the other types here, both properties are declared non-null.
 */
data class ESIAProfileDiffVehicle(
  @SerializedName(value = "esia") val esia: ESIAProfileDiffEsia,
  @SerializedName(value = "mobile") val mobile: ESIAProfileDiffMobile
): Serializable
