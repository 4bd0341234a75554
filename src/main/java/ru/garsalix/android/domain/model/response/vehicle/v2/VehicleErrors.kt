/*
 * Holds validation error messages keyed by a field path.
 */
package ru.garsalix.android.domain.model.response.vehicle.v2

import com.google.gson.annotations.SerializedName

/**
 * Gson reads insurance.expires_at as one literal key, not as a nested object.
 */
data class VehicleErrors (
    @SerializedName("insurance.expires_at")
    val expiresAt: List<String>?
)
