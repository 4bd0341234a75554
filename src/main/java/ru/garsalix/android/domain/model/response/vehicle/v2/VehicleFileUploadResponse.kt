/*
 * Gson model of a vehicle file upload result, with nullable name, url and origin,
 * Java-serializable.
 */
package ru.garsalix.android.domain.model.response.vehicle.v2

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VehicleFileUploadResponse(
    @SerializedName("name")
    var name: String?,
    @SerializedName("url")
    var url: String?,
    @SerializedName("origin")
    var origin: String?,
) : Serializable
