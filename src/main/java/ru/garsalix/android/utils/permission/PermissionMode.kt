/*
 * Selects which of a request's permissions PermissionController checks and how.
 */
package ru.garsalix.android.utils.permission

enum class PermissionMode {
    LOCATION,
    LOCATION_AND_CALL,
    NOTIFICATION
}
