/*
 * Response model that Gson fills from snake_case JSON keys, describing a found person and the
 * hospital record tied to them.
 */
package ru.garsalix.android.domain.model.response

import com.google.gson.annotations.SerializedName

/**
 * Several property names differ from their keys, such as first_name to name. Surname and gender
 * are non-null types, but Gson can still leave them null when the keys are absent.
 */
data class SearchRelativeResponse(
    @SerializedName("first_name")
    val name: String?,
    @SerializedName("last_name")
    val surname: String,
    @SerializedName("patronymic_name")
    val namePatronymic: String?,
    @SerializedName("birth_date")
    val birthDate: String?,
    @SerializedName("gender")
    val gender: String,
    @SerializedName("receipt_date")
    val receiptDate: String?,
    @SerializedName("hospital_name")
    val hospitalName: String?,
    @SerializedName("hospital_address")
    val hospitalAddress: String?,
    @SerializedName("hospital_phone")
    val hospitalPhone: String?
)
