/*
 * Gson reads the "profile" JSON object into two nullable parts, keyed "esia" and "mobile", each
 * with its own type.
 */
package ru.garsalix.android.domain.model.response.user.esia.diff

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ESIAProfileDiffProfile(
  @SerializedName(value = "esia") val esia: ESIAProfileDiffProfileEsia?,
  @SerializedName(value = "mobile") val mobile: ESIAProfileDiffProfileMobile?
): Serializable
