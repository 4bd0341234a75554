package ru.garsalix.android.domain.model.tasks

/**
 * TaskParticipant
 */

data class TaskParticipant(
    val id: String,
    val name: String? = null,
    val phone: String? = null,
    val avatar: String? = null,
    val isMe: Boolean,
)
