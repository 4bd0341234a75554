/*
 * Mirrors ESIAProfileDiffProfileEsia key for key, for the "mobile" side of the "profile" object.
 */
package ru.garsalix.android.domain.model.response.user.esia.diff

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Birthdate is kept as the raw JSON string and is not parsed into a date.
 */
data class ESIAProfileDiffProfileMobile(
  @SerializedName(value = "first_name") val firstName: String?,
  @SerializedName(value = "last_name") val lastName: String?,
  @SerializedName(value = "patronymic_name") val patronymicName: String?,
  @SerializedName(value = "birthdate") val birthdate: String?
): Serializable
