/*
 * Carries nullable number and registration strings read from JSON; its fields match
 * ESIAProfileDiffMobile exactly.
 */
package ru.garsalix.android.domain.model.response.user.esia.diff

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ESIAProfileDiffEsia(
    @SerializedName("number") val number: String?,
    @SerializedName("registration") val registration: String?
): Serializable
