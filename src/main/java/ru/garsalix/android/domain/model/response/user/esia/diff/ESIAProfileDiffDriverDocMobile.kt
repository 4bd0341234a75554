/*
 * Holds issued_at, number and series as nullable strings, so any key missing from the JSON stays
 * null; the date stays text and is not parsed.
 */
package ru.garsalix.android.domain.model.response.user.esia.diff

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ESIAProfileDiffDriverDocMobile(
    @SerializedName("issued_at") val issuedAt: String?,
    @SerializedName("number") val number: String?,
    @SerializedName("series") val series: String?,
): Serializable
