package ru.garsalix.android.domain.model.response.user.esia.diff

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Same JSON shape as the mobile variant; Serializable, so ESIAProfileDiffDriverDoc can carry it as its esia field.
 */
data class ESIAProfileDiffDriverDocEsia(
    @SerializedName("issued_at") val issuedAt: String?,
    @SerializedName("number") val number: String?,
    @SerializedName("series") val series: String?,
): Serializable
