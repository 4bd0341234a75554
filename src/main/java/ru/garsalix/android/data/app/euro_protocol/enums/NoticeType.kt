package ru.garsalix.android.data.app.euro_protocol.enums

/**
 * The kinds of notices a user keeps; value names the kind to the server.
 */
enum class NoticeType(val value: String) {
    ACCIDENT("accident"),
    TOW_TRUCK("assistant"),
    PARKING_VIOLATION("parking")
}
