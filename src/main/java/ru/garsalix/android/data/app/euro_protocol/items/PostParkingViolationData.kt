/*
 * Gson request body for a parking violation report, with each property written under the JSON key
 * named in its @SerializedName, so renaming a Kotlin property leaves the wire format unchanged.
 */
package ru.garsalix.android.data.app.euro_protocol.items

import com.google.gson.annotations.SerializedName

/**
 * Only id and createdAt default to empty strings, so every other field, including the three media
 * lists, must be passed when constructing; videos maps to the singular key video.
 */
data class PostParkingViolationData(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("make")
    var make: String,
    @SerializedName("model")
    var model: String,
    @SerializedName("plate")
    var plate: String,
    @SerializedName("detected_at")
    var detected_at: String,
    @SerializedName("place")
    var place: String,
    @SerializedName("overall_images")
    var overallImages: List<String>,
    @SerializedName("vehicle_images")
    var vehicleImages: List<String>,
    @SerializedName("video")
    var videos: List<String>,
    @SerializedName("reporter_name")
    var reporterName: String,
    @SerializedName("reporter_address")
    var reporterAddress: String,
    @SerializedName("reporter_phone")
    var reporterPhone: String,
    @SerializedName("created_at")
    var createdAt: String = ""
)
