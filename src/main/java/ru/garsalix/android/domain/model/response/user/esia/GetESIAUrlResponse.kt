/*
 * Wraps the single nullable url string that Gson reads from a response.
 */
package ru.garsalix.android.domain.model.response.user.esia

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GetESIAUrlResponse(
    @SerializedName("url") val url: String?
) : Serializable
