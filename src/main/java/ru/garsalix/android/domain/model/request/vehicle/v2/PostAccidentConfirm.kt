/*
 * Gson request body pairing an id with PostAccidentConfirm entries and string coordinates.
 */
package ru.garsalix.android.domain.model.request.vehicle.v2

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only sms has no default, and lng is written under long.
 */
data class PostAccidentConfirm(
    @SerializedName("id") var id: String = "",
    @SerializedName("sms") var sms: List<PostAccidentConfirmPhone>,
    @SerializedName("lat") var lat: String = "",
    @SerializedName("long") var lng: String = ""
) : Serializable
