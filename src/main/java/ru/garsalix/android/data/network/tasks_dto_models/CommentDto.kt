/*
 * Gson reads one task comment, with each property bound to its snake_case key; the author is a
 * TaskParticipantDto.
 */
package ru.garsalix.android.data.network.tasks_dto_models

import com.google.gson.annotations.SerializedName

data class CommentDto(
    @SerializedName("id") val id: String,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("text") val text: String,
    @SerializedName("author") val author: TaskParticipantDto,
    @SerializedName("is_author") val isAuthor: Boolean,
)
