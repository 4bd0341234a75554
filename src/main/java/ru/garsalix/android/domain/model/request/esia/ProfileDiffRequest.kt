package ru.garsalix.android.domain.model.request.esia

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The values chosen on the ESIA comparison screens; a part without a step stays null.
 */
data class ProfileDiffRequest(
    @SerializedName("profile") val profile: DiffProfile?,
    @SerializedName("driver_doc") val driverDoc: DiffDriverDoc?,
    @SerializedName("vehicles") val vehicles: List<DiffVehicle>?
) : Serializable
