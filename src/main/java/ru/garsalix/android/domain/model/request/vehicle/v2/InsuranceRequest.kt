/*
 * Insurance policy data for Gson JSON, also Serializable for passing between components.
 */
package ru.garsalix.android.domain.model.request.vehicle.v2

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every field is nullable, so a partial policy can be built.
 */
data class InsuranceRequest(
    @SerializedName("company") val insurer: String?,
    @SerializedName("number") val policySeries: String?,
    @SerializedName("expires_at") val policyValidityPeriod: String?
) : Serializable
