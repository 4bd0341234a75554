/*
 * Lists five task statuses, each pairing an API value with a Russian display title; toString gives
 * the title, and checkStatus maps a title back to its value.
 */
package ru.garsalix.android.ui.mvvm.fragment.tasks

enum class TaskStatusType(val value: String, val title: String) {
    ASSIGNED("assigned","Назначена"),
    PROCESSING("processing","В работе"),
    COMPLETED("completed","Выполнена"),
    REDO("redo","Доделать"),
    CLOSED("closed","Закрыта");

    /**
     * Any string conversion of a status shows the title, not the API value.
     */
    override fun toString(): String {
        return title
    }

    companion object {
        // Maps a displayed title back to its API value, or "" if unknown
        fun checkStatus(title: String): String {
            return when (title) {
                CLOSED.title -> CLOSED.value
                ASSIGNED.title -> ASSIGNED.value
                PROCESSING.title -> PROCESSING.value
                COMPLETED.title -> COMPLETED.value
                REDO.title -> REDO.value
                else -> ""
            }
        }
    }
}
