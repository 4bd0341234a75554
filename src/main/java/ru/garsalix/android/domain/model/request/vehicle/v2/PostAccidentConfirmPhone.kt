/*
 * Gson request body pairing a phone number with a code, sent under the JSON keys "phone" and
 * "code".
 */
package ru.garsalix.android.domain.model.request.vehicle.v2

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PostAccidentConfirmPhone(@SerializedName("phone")var phone: String,
                                   @SerializedName("code")var code: String) : Serializable
