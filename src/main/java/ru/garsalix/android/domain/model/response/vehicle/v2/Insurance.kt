/*
 * Carries one vehicle's insurance record as Gson deserializes it, with snake_case JSON keys bound
 * to the properties through @SerializedName.
 */
package ru.garsalix.android.domain.model.response.vehicle.v2

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All properties are nullable, so a key absent from the JSON leaves its property null.
 */
data class Insurance(
    val id: String?,
    @SerializedName("vehicle_id")
    val vehicleId: String?,
    val company: String?,
    val number: String?,
    @SerializedName("expires_at")
    val expiresAt: String?,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("updated_at")
    val updatedAt: String?,
) : Serializable
