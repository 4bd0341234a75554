package ru.garsalix.android.domain.model.search

/**
 * An entry of a searchable list, found by its title.
 */
interface SearchItem {
    val title: String
}
