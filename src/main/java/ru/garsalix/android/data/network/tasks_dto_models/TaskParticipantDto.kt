/*
 * A person in a task, such as author, executor or comment author; id and isMe are required, the
 * rest may be null.
 */
package ru.garsalix.android.data.network.tasks_dto_models

import com.google.gson.annotations.SerializedName

data class TaskParticipantDto(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String? = null,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("is_me") val isMe: Boolean,
)
