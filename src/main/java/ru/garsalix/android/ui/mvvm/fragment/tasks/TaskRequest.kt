/*
 * Optional task-list query parameters; every field defaults to null, and apiId cannot change after
 * construction.
 */
package ru.garsalix.android.ui.mvvm.fragment.tasks

data class TaskRequest (
    var status: String? = null,
    var perPage: Int? = null,
    val apiId: Int? = null,
    var author: String? = null,
    var executor: String? = null,
    var startedAt: String? = null,
    var endedAt: String? = null,
    var orderBy: String? = null,
    var order: String? = null
)
