/*
 * Gson fills this mutable vehicle model from a JSON object, and every property is nullable, so a
 * missing or null key leaves that property null.
 */
package ru.garsalix.android.domain.model.response.vehicle.v2

import com.google.gson.annotations.SerializedName

data class RoadsideAssistanceVehicleResponse(
    @SerializedName("id") var id: String?,
    @SerializedName("citizen_id") var citizenId: String?,
    @SerializedName("number") var number: String?,
    @SerializedName("is_russian") var isRussian: Boolean?,
    @SerializedName("status") var status: Int?,
    @SerializedName("created_at") var createdAt: String?,
    @SerializedName("updated_at") var updatedAt: String?,
    @SerializedName("make") var make: String?,
    @SerializedName("model") var model: String?,
    @SerializedName("vin") var vin: String?,
    @SerializedName("registration") var registrationCertificate: String?,
    @SerializedName("owner_name") var ownerName: String?,
    @SerializedName("owner_address") var ownerAddress: String?,
    @SerializedName("owner_phone") var ownerPhone: String?,
    @SerializedName("ownership") var ownership: String?
)
