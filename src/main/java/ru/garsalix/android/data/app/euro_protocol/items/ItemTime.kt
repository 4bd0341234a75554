/*
 * Holds an hour and a minute as plain ints; no range is checked.
 */
package ru.garsalix.android.data.app.euro_protocol.items

data class ItemTime(
    var hour: Int,
    var minute: Int
)
