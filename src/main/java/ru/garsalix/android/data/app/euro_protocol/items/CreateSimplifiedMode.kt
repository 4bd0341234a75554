/*
 * Five plain modes, carrying no data or behaviour of their own.
 */
package ru.garsalix.android.data.app.euro_protocol.items

enum class CreateSimplifiedMode {
    CREATE,
    CHECK,
    OUTER_NO_TOOLBAR,
    OUTER_WITH_TOOLBAR,
    FINAL
}
