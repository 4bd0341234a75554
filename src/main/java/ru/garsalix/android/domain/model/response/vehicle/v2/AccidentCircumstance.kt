/*
 * Holds one accident circumstance option parsed from JSON: its id, title and disableWhen list.
 */
package ru.garsalix.android.domain.model.response.vehicle.v2

import com.google.gson.annotations.SerializedName

data class AccidentCircumstance(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("disableWhen") val disableWhen: List<AccidentCircumstanceId>,
)
