package ru.garsalix.android.domain.model.request.vehicle.v2

import com.google.gson.annotations.SerializedName

data class EvacuatedVehicleRequest(
    @SerializedName("parking_fine_id") val parkingLotId: String,
    @SerializedName("evacuated_company_id") val operatorCompanyId: String,
    @SerializedName("vehicle_number") val stateRegistrationPlate: String,
    @SerializedName("vehicle_make") val brand: String,
    @SerializedName("place_violation") val placeOfViolation: String,
    @SerializedName("reason") val reasonOfEvacuation: String,
    @SerializedName("date") val dateOfEvacuation: String
)
