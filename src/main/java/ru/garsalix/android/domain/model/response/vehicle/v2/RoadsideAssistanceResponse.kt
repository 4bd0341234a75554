/*
 * Describes a roadside-assistance response as Gson reads it: an id, the vehicle, an address, a
 * list of circumstances, two lists of images, free-text fields and a creation time.
 */
package ru.garsalix.android.domain.model.response.vehicle.v2

import com.google.gson.annotations.SerializedName

/**
 * Unlike Insurance and ParkingFine, the properties are var, so they can be reassigned after
 * parsing, and the class is not Serializable.
 */
data class RoadsideAssistanceResponse(
    @SerializedName("id")
    var id: String,
    @SerializedName("vehicle")
    var vehicle: RoadsideAssistanceVehicleResponse?,
    @SerializedName("address")
    var address: String?,
    @SerializedName("circumstances")
    var circumstances: List<String>?,
    @SerializedName("overall_images")
    var overallImages: List<String>?,
    @SerializedName("vehicle_images")
    var vehicleImages: List<String>?,
    @SerializedName("description")
    var description: String?,
    @SerializedName("other")
    var other: String?,
    @SerializedName("created_at")
    var createdAt: String?
)
