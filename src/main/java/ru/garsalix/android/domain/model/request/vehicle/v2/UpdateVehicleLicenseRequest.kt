/*
 * Carries nullable driver licence fields for a Gson update request body.
 */
package ru.garsalix.android.domain.model.request.vehicle.v2

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only issuedAt is renamed in JSON, to "issued_at"; other keys match property names.
 */
data class UpdateVehicleLicenseRequest(
    var name: String?,
    var address: String?,
    var birthdate: String?,
    var number: String?,
    var category: List<String>?,
    @SerializedName("issued_at")
    var issuedAt: String?
) : Serializable
