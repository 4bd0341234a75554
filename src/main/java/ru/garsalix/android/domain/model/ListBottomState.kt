/*
 * Bottom-of-list state, one of three values: idle, loading, error.
 */
package ru.garsalix.android.domain.model

enum class ListBottomState {
    IDLE, LOADING, ERROR
}
