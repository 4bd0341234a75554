/*
 * Holds the name parts and birthdate of a profile as non-null Strings, so a Kotlin caller cannot
 * pass null for any of them.
 */
package ru.garsalix.android.domain.model.request.esia

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DiffProfile(
    @SerializedName("first_name") val firstName: String,
    @SerializedName("last_name") val lastName: String,
    @SerializedName("patronymic_name") val patronymicName: String,
    @SerializedName("birthdate") val birthdate: String
) : Serializable
