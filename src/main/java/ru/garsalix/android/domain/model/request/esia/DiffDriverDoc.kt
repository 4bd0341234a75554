/*
 * Holds one driver document's series, number and issue date, all non-null Strings under explicit
 * Gson keys.
 */
package ru.garsalix.android.domain.model.request.esia

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DiffDriverDoc(
    @SerializedName("series") val series: String,
    @SerializedName("number") val number: String,
    @SerializedName("issued_at") val issuedAt: String
) : Serializable
