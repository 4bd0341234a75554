/*
 * Participants a task list can be filtered by, as executors or as authors; each list defaults to
 * empty.
 */
package ru.garsalix.android.data.network.tasks_dto_models

import com.google.gson.annotations.SerializedName

data class FiltersDto(
    @SerializedName("executors") val executors: List<TaskParticipantDto> = emptyList(),
    @SerializedName("authors") val authors: List<TaskParticipantDto> = emptyList(),
)
