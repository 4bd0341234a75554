/*
 * A list of tasks with its filter options; list may be null, filters has no default.
 */
package ru.garsalix.android.data.network.tasks_dto_models

import com.google.gson.annotations.SerializedName

data class TasksListDto(
    @SerializedName("list") val list: List<TaskResponseDto>? = null,
    @SerializedName("filters") val filters: FiltersDto,
)
