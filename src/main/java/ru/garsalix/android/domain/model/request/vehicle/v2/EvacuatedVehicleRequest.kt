/*
 * Gson request body describing an evacuated vehicle, where the SerializedName values, not the
 * Kotlin names, set the JSON keys.
 */
package ru.garsalix.android.domain.model.request.vehicle.v2

import com.google.gson.annotations.SerializedName

/**
 * All seven values are required non-null strings, and parkingLotId is sent under parking_fine_id.
 */
data class EvacuatedVehicleRequest(
    @SerializedName("parking_fine_id") val parkingLotId: String,
    @SerializedName("evacuated_company_id") val operatorCompanyId: String,
    @SerializedName("vehicle_number") val plateNumber: String,
    @SerializedName("vehicle_make") val vehicleBrand: String,
    @SerializedName("place_violation") val violationSite: String,
    @SerializedName("reason") val evacuationReason: String,
    @SerializedName("date") val evacuationDate: String
)
