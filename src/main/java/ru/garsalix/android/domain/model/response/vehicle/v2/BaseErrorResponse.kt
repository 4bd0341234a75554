/*
 * Maps an error body; only errorCode gets a custom key, "error_code", while the rest use their
 * property names.
 */
package ru.garsalix.android.domain.model.response.vehicle.v2

import com.google.gson.annotations.SerializedName

data class BaseErrorResponse(
    @SerializedName("error_code")
    var errorCode: String? = null,
    var error: String? = null,
    var short: String?,
    var message: String?,
    var errors: ErrorsResponse? = null
)
