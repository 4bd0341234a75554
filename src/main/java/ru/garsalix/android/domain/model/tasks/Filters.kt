/*
 * Pairs two participant lists, executors and authors, which Gson maps under those keys; both
 * default to empty lists, so a Filters built without arguments holds none.
 */
package ru.garsalix.android.domain.model.tasks

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Filters(
    @Expose
    @SerializedName("executors")
    val executors: List<TaskParticipant> = emptyList(),
    @Expose
    @SerializedName("authors")
    val authors: List<TaskParticipant> = emptyList(),
)
