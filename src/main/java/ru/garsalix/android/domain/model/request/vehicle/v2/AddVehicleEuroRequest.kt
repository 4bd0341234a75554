package ru.garsalix.android.domain.model.request.vehicle.v2

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A vehicle of the euro-protocol profile; the JSON keys are those VehicleEuro is read from.
 * insurance is set after construction and left out of the JSON while null.
 */
data class AddVehicleEuroRequest(
    @SerializedName("make") val brand: String,
    val model: String,
    val personal: Boolean,
    val vin: String,
    @SerializedName("number") val baseRegistrationPlate: String,
    @SerializedName("registration") val registrationCertificate: String,
    @SerializedName("owner_name") val ownerFullName: String,
    @SerializedName("owner_address") val ownerRegistrationAddress: String,
    @SerializedName("owner_phone") val ownerPhone: String,
    @SerializedName("document_details") val detailsDocumentForVehicle: String,
    @SerializedName("document_images") val detailsDocumentForVehicleImages: List<String>?,
    var insurance: InsuranceRequest? = null
) : Serializable
