/*
 * Wraps a list of tasks with its filters; @Expose matters only if Gson excludes unannotated
 * fields.
 */
package ru.garsalix.android.domain.model.tasks

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TasksList(
    @SerializedName("list")
    @Expose
    val list: List<TaskResponse>? = null,
    @SerializedName("filters")
    @Expose
    val filters: Filters
)
