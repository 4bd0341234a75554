/*
 * Carries one task as read from JSON: text, author and executor flags and participants, string
 * timestamps, optional coordinates, status, poll, comments and file references.
 */
package ru.garsalix.android.domain.model.tasks

import com.google.gson.annotations.SerializedName

/**
 * Only lat, long and status pin their JSON keys; the others follow the property names.
 */
data class TaskResponse(
    val id: String,
    val apiId: Int? = null,
    val title: String,
    val description: String? = null,
    val isAuthor: Boolean,
    val isExecutor: Boolean,
    val comments: List<Comment> = emptyList(),
    val createdAt: String,
    val startedAt: String,
    val endedAt: String? = null,
    val isEnded: Boolean,
    val completionAt: String? = null,
    val closingAt: String? = null,
    @SerializedName("lat")
    val lat: Float? = null,
    @SerializedName("long")
    val long: Float? = null,
    @SerializedName("status")
    val status: String,
    val poll: Poll? = null,
    val executor: TaskParticipant,
    val author: TaskParticipant,
    val files: List<String> = emptyList()
)
