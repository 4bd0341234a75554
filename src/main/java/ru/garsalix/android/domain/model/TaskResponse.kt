/*
 * Wraps the task list under JSON key "list", which may be null.
 */
package ru.garsalix.android.domain.model

import com.google.gson.annotations.SerializedName

data class TaskResponse(
    @SerializedName("list")
    val list: List<TaskData>?
)
