/*
 * Request body for one driver in an accident report, written by Gson under the JSON keys given in
 * the annotations. It nests a PostAccidentVehicle and carries several lists of strings. It also
 * implements Serializable, so it can travel whole through Java serialization.
 */
package ru.garsalix.android.domain.model.request.vehicle.v2

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Several properties go out under other names: number as "license", issuedAt as
 * "license_issued_at", statuses as "circumstances" and schemaDamages as "schema_damages". Renaming
 * a property therefore leaves the JSON unchanged. The five lists with defaults start empty, so
 * callers may omit them. Java serialization also needs the vehicle's type to be Serializable.
 */
data class PostAccidentDriver(@SerializedName("name")var name: String,
                              @SerializedName("phone")var phone: String,
                              @SerializedName("address")var address: String,
                              @SerializedName("birthdate")var birthdate: String,
                              @SerializedName("license")var number: String,
                              @SerializedName("category")var category: List<String>,
                              @SerializedName("license_issued_at")var issuedAt: String,
                              @SerializedName("vehicle")var vehicle: PostAccidentVehicle,
                              @SerializedName("signature")var signature: String,
                              @SerializedName("circumstances")var statuses: List<String> = emptyList(),
                              @SerializedName("common")var common: String,
                              @SerializedName("damage")var damage: String,
                              @SerializedName("notes")var notes: String,
                              @SerializedName("pictures")var pictures: List<String> = arrayListOf(),
                              @SerializedName("traces")var traces: List<String> = arrayListOf(),
                              @SerializedName("vehicles")var vehicles: List<String> = arrayListOf(),
                              @SerializedName("schema_damages")var schemaDamages: List<String> = arrayListOf()) : Serializable
