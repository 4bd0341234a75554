/*
 * Gson request body for a roadside assistance request, keyed by the @SerializedName names.
 */
package ru.garsalix.android.data.app.euro_protocol.items

import com.google.gson.annotations.SerializedName

/**
 * The id property serializes as vehicle_id and alone defaults to an empty string; every other
 * field is required.
 */
data class PostRoadsideAssistanceData(
    @SerializedName("vehicle_id")
    var id: String = "",
    @SerializedName("phone")
    var phone: String,
    @SerializedName("address")
    var address: String,
    @SerializedName("circumstances")
    var circumstances: List<String>,
    @SerializedName("overall_images")
    var overallImages: List<String>,
    @SerializedName("vehicle_images")
    var vehicleImages: List<String>,
    @SerializedName("description")
    var description: String,
    @SerializedName("other")
    var other: String
)
