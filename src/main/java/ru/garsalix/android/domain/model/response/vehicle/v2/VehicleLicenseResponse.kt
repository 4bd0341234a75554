/*
 * Gson model of a vehicle licence record with holder details, number, categories and timestamps;
 * every field is nullable and Java-serializable.
 */
package ru.garsalix.android.domain.model.response.vehicle.v2

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VehicleLicenseResponse(
    var id: String?,
    var name: String?,
    var address: String?,
    var birthdate: String?,
    var number: String?,
    var category: List<String>?,
    @SerializedName("issued_at")
    var issuedAt: String?,
    @SerializedName("citizen_id")
    var citizenId: String?,
    @SerializedName("updated_at")
    var updatedAt: String?,
    @SerializedName("created_at")
    var createdAt: String?,
) : Serializable
