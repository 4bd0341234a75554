/*
 * Wraps the list of file upload results held under the JSON data key.
 */
package ru.garsalix.android.domain.model.response.vehicle.v2

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A missing data key leaves data null rather than an empty list.
 */
data class VehicleFileUploadDataResponse(
    @SerializedName("data") var data: List<VehicleFileUploadResponse>?
) : Serializable
