/*
 * Java-serializable vehicle model that also carries nested insurance and parkingFine objects.
 */
package ru.garsalix.android.domain.model.response.vehicle.v2

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VehicleEuro(
    val id: String?,
    @SerializedName("citizen_id") val citizenId: String?,
    val number: String?,
    @SerializedName("is_russian") val isRussian: Boolean?,
    val status: String?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("updated_at") val updatedAt: String?,
    val make: String?,
    val model: String?,
    val vin: String?,
    val registration: String?,
    @SerializedName("owner_name") val ownerName: String?,
    @SerializedName("owner_address") val ownerAddress: String?,
    @SerializedName("owner_phone") val ownerPhone: String?,
    val ownership: String?,
    val insurance: Insurance?,
    val parkingFine: ParkingFine?
) : Serializable
