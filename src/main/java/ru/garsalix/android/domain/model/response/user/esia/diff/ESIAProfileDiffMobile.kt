/*
 * Has the same two nullable string fields as ESIAProfileDiffEsia, number and registration, and
 * each is null when its key is absent.
 */
package ru.garsalix.android.domain.model.response.user.esia.diff

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ESIAProfileDiffMobile(
    @SerializedName("number") val number: String?,
    @SerializedName("registration") val registration: String?
): Serializable
