package ru.garsalix.android.domain.model.tasks

/**
 * Comment
 */

data class Comment(
    val id: String,
    val createdAt: String,
    val text: String,
    val author: TaskParticipant,
    val isAuthor: Boolean,
)
