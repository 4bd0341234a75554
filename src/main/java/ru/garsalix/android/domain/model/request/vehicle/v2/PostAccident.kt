/*
 * Accident report body for Gson, holding place, string coordinates, drivers, schema entries and
 * commit time; it is Serializable so it can be passed whole.
 */
package ru.garsalix.android.domain.model.request.vehicle.v2

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Place, lat, lon, drivers, schemaFeatures and committedAt must be given, while the rest default
 * to empty strings, false or an empty list; lon goes out under long.
 */
data class PostAccident(
    @SerializedName("id") var id: String = "",
    @SerializedName("policy") var policy: String = "",
    @SerializedName("place") var place: String,
    @SerializedName("lat") var lat: String,
    @SerializedName("long") var lon: String,
    @SerializedName("drivers") var drivers: List<PostAccidentDriver>,
    @SerializedName("schema") var schema: List<String?> = mutableListOf(),
    @SerializedName("schema_includes") var schemaFeatures: List<String>,
    @SerializedName("commited_at") var committedAt: String,
    @SerializedName("created_at") var createdAt: String = "",
    @SerializedName("type") var type: String = "",
    @SerializedName("agreed") var agreed: Boolean = false

) : Serializable
