/*
 * Poll attached to a task, read by Gson; every field defaults to null, so any key may be missing.
 */
package ru.garsalix.android.data.network.tasks_dto_models

import com.google.gson.annotations.SerializedName

data class PollDto(
    @SerializedName("poll_id") val pollId: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("poll_result") val pollResult: String? = null,
    @SerializedName("pdf") val pdf: String? = null,
)
