package ru.garsalix.android.domain.model.response.user.esia.diff

import com.google.gson.annotations.SerializedName

/**
 * Same JSON shape as the mobile variant, but this type is not Serializable.
 */
data class ESIAProfileDiffDriverDocEsia(
    @SerializedName("issued_at") val issuedAt: String?,
    @SerializedName("number") val number: String?,
    @SerializedName("series") val series: String?,
)
