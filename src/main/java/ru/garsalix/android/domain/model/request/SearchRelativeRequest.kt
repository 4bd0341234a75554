package ru.garsalix.android.domain.model.request

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Property names differ from JSON keys, such as lastName to last_name and specialMarks to
 * description. Age is sent as a string.
 */
data class SearchRelativeRequest(@SerializedName("first_name") val firstName: String,
                                 @SerializedName("last_name") val lastName: String,
                                 @SerializedName("patronymic_name") val patronymicName: String,
                                 @SerializedName("age") val age: String,
                                 @SerializedName("gender") val gender: String,
                                 @SerializedName("disappearance_date") val lostDate: String,
                                 @SerializedName("description") val specialMarks: String,
                                 @SerializedName("phone") val phone: String):Serializable
