/*
 * One task as the server sends it, read by Gson: ids and title, the caller's role flags, comments,
 * timestamps, an optional coordinate pair, status, an optional poll, both participants and file
 * references.
 */
package ru.garsalix.android.data.network.tasks_dto_models

import com.google.gson.annotations.SerializedName

/**
 * Times stay unparsed strings and status is free text, so nothing here parses or checks them; lat
 * and long are Float and may be null.
 */
data class TaskResponseDto(
    @SerializedName("id") val id: String,
    @SerializedName("api_id") val apiId: Int? = null,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String? = null,
    @SerializedName("is_author") val isAuthor: Boolean,
    @SerializedName("is_executor") val isExecutor: Boolean,
    @SerializedName("comments") val comments: List<CommentDto> = emptyList(),
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("started_at") val startedAt: String,
    @SerializedName("ended_at") val endedAt: String? = null,
    @SerializedName("is_ended") val isEnded: Boolean,
    @SerializedName("completion_at") val completionAt: String? = null,
    @SerializedName("closing_at") val closingAt: String? = null,
    @SerializedName("lat") val lat: Float? = null,
    @SerializedName("long") val long: Float? = null,
    @SerializedName("status") val status: String,
    @SerializedName("poll") val poll: PollDto? = null,
    @SerializedName("executor") val executor: TaskParticipantDto,
    @SerializedName("author") val author: TaskParticipantDto,
    @SerializedName("files") val files: List<String> = emptyList(),
)
