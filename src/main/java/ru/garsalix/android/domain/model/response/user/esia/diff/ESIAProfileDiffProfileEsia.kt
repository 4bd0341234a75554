/*
 * Gson maps four snake_case JSON keys onto nullable strings, and a key absent from the JSON leaves
 * its property null.
 */
package ru.garsalix.android.domain.model.response.user.esia.diff

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Same keys and types as ESIAProfileDiffProfileMobile.
 */
data class ESIAProfileDiffProfileEsia(
  @SerializedName(value = "first_name") val firstName: String?,
  @SerializedName(value = "last_name") val lastName: String?,
  @SerializedName(value = "patronymic_name") val patronymicName: String?,
  @SerializedName(value = "birthdate") val birthdate: String?
): Serializable
