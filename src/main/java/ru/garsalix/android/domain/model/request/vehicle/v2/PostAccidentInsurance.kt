/*
 * Gson request body for an insurance record whose properties use other JSON keys: name is sent as
 * "company", policy as "number" and expiredAt as "expires_at".
 */
package ru.garsalix.android.domain.model.request.vehicle.v2

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PostAccidentInsurance(@SerializedName("company")var name: String,
                                 @SerializedName("number")var policy: String,
                                 @SerializedName("expires_at")var expiredAt: String) : Serializable
