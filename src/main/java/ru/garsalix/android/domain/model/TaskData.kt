/*
 * Gson-mapped task; id, title and status are declared non-null, while endedAt and executor may be
 * null.
 */
package ru.garsalix.android.domain.model

import com.google.gson.annotations.SerializedName

data class TaskData (
    @SerializedName("id")
    val id: String,

    @SerializedName("title")
    val title: String,

    @SerializedName("status")
    val status: String,

    @SerializedName("ended_at")
    val endedAt: String?,

    @SerializedName("executor")
    val executor: Executor?
)
