/*
 * Describes an evacuated vehicle by its plate, operator company, phone, address, reason and date,
 * all as raw strings.
 */
package ru.garsalix.android.domain.model.response.vehicle.v2

import com.google.gson.annotations.SerializedName

/**
 * Properties rename the JSON keys number, company, company_phone, reason and date.
 */
data class EvacuatedVehicleResponse(
    @SerializedName("number") val stateRegistrationPlate: String,
    @SerializedName("company") val operatorCompany: String,
    @SerializedName("company_phone") val operatorCompanyPhone: String,
    @SerializedName("address") val address: String,
    @SerializedName("reason") val reasonOfEvacuation: String,
    @SerializedName("date") val dateOfEvacuation: String
)
