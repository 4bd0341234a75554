/*
 * Carries a single task id, read from the "taskId" key.
 */
package ru.garsalix.android.domain.model.tasks

import com.google.gson.annotations.SerializedName

data class NewTaskPushBody(
        @SerializedName("taskId")
        val taskId: String,
    )
