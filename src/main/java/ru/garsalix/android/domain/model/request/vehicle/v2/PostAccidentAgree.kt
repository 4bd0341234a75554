/*
 * Gson request body holding only an accident id.
 */
package ru.garsalix.android.domain.model.request.vehicle.v2

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The id defaults to an empty string.
 */
data class PostAccidentAgree(
    @SerializedName("id") var id: String = ""
) : Serializable
