/*
 * Forms the request body for changing a task, with snake_case JSON keys. Status and both
 * coordinates must always be given, while comment and files have no defaults and must be passed,
 * though either may be null.
 */
package ru.garsalix.android.domain.model.tasks

import com.google.gson.annotations.SerializedName

data class UpdateTaskBody(
    val comment: String?,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("ended_at")
    val endedAt: String? = null,
    @SerializedName("executor_id")
    val executorId: String? = null,
    @SerializedName("files")
    val files: List<String>?,
    @SerializedName("lat")
    val latitude: Float,
    @SerializedName("long")
    val longitude: Float,
    @SerializedName("poll_id")
    val pollId: String? = null,
    @SerializedName("started_at")
    val startedAt: String? = null,
    @SerializedName("status")
    val status: String,
    @SerializedName("title")
    val title: String? = null
)
