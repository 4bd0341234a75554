/*
 * Describes one checklist question, read from JSON by Gson: its title, optional placeholder, sort
 * position, control type, required flag and the list of answer options it offers.
 */
package ru.garsalix.android.domain.model.response.user

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The field type is filled from the JSON key typeControl, not from a key named type.
 */
data class QuestionChecklist(
    @SerializedName("id")
    val id: String,

    @SerializedName("title")
    val title: String,

    @SerializedName("placeholder")
    val placeholder: String?,

    @SerializedName("sorting_position")
    val sortingPosition: Int,

    @SerializedName("typeControl")
    val type: String,

    @SerializedName("isRequired")
    val isRequired: Boolean,

    @SerializedName("answers")
    val answers: List<AnswerChecklist>,
) : Serializable
