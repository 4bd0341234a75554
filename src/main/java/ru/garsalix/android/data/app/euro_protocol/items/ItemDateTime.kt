/*
 * Pairs a date with a time, and each part can be replaced separately.
 */
package ru.garsalix.android.data.app.euro_protocol.items

data class ItemDateTime(
    var date: ItemDate,
    var time: ItemTime
)
