/*
 * Immutable task value with id, status, deadline text, title and manager; commentsCount is
 * nullable.
 */
package ru.garsalix.android.ui.mvvm.fragment.tasks

data class Task(
    val id: String,
    val state: TaskStatusType,
    val deadline: String,
    val title: String,
    val manager: String,
    val commentsCount: Int?
)
