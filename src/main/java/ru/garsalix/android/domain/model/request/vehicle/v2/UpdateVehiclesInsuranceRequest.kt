/*
 * Carries non-null insurance company, policy number and expiry fields for Gson.
 */
package ru.garsalix.android.domain.model.request.vehicle.v2

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only expiresAt is renamed, to "expires_at".
 */
data class UpdateVehiclesInsuranceRequest(
    var company: String,
    var number: String,
    @SerializedName("expires_at")
    var expiresAt: String
) : Serializable
