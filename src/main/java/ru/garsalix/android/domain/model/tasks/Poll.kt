/*
 * Holds four nullable strings, each defaulting to null, so any may be left out.
 */
package ru.garsalix.android.domain.model.tasks

data class Poll(
    val pollId: String? = null,
    val title: String? = null,
    val pollResult: String? = null,
    val pdf: String? = null,
)
