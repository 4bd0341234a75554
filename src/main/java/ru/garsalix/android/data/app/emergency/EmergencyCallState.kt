/*
 * Lifecycle states of an emergency call, ending in success, error or unauthenticated.
 */
package ru.garsalix.android.data.app.emergency

enum class EmergencyCallState {
    NOT_LAUNCHED,
    IN_PROGRESS,
    SUCCESS,
    ERROR,
    UNAUTHENTICATED
}
