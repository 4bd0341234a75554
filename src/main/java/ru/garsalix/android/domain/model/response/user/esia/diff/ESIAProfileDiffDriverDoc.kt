/*
 * Pairs two nullable document records, read from the JSON keys esia and mobile; both classes have
 * the same fields.
 */
package ru.garsalix.android.domain.model.response.user.esia.diff

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ESIAProfileDiffDriverDoc(
    @SerializedName("esia") val esia: ESIAProfileDiffDriverDocEsia?,
    @SerializedName("mobile") val mobile: ESIAProfileDiffDriverDocMobile?,
): Serializable
