/*
 * Holds one answer option, its id and text, as Gson reads it from JSON.
 */
package ru.garsalix.android.domain.model.response.user

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AnswerChecklist(
    @SerializedName("id")
    val id: String,

    @SerializedName("content")
    val content: String
)  : Serializable
