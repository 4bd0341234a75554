/*
 * Holds the vehicle details of an accident request as a Gson-mapped, Java-serializable data class,
 * with nested insurance data.
 */
package ru.garsalix.android.domain.model.request.vehicle.v2

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Two JSON keys differ from the property names: plate is written as "number" and certificate as
 * "registration".
 */
data class PostAccidentVehicle(
    @SerializedName("make")
    var make: String,
    @SerializedName("model")
    var model: String,
    @SerializedName("vin")
    var vin: String,
    @SerializedName("number")
    var plate: String,
    @SerializedName("registration")
    var certificate: String,
    @SerializedName("owner_name")
    var ownerName: String,
    @SerializedName("owner_address")
    var ownerAddress: String,
    @SerializedName("ownership")
    var ownership: String,
    @SerializedName("insurance")
    var insurance: PostAccidentInsurance
) : Serializable
