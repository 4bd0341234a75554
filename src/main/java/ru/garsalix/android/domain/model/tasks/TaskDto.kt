package ru.garsalix.android.domain.model.tasks

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Task
 */

data class TaskDto(

    @Expose
    @SerializedName("title") var title: String? = null,

    @Expose
    @SerializedName("description") var description: String? = null,

    @Expose
    @SerializedName("started_at") var startedAt: String? = null,

    @Expose
    @SerializedName("executor_id") var executorId: String? = null,

    @Expose
    @SerializedName("ended_at") var endedAt: String? = null,

    @Expose
    @SerializedName("poll_id") var pollId: String? = null,

    @Expose
    @SerializedName("files")
    var files: List<String>? = null

    )
