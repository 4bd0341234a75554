/*
 * Callback interface for an emergency call's outcome: an inquiry id, an error message, or an
 * authentication failure.
 */
package ru.garsalix.android.domain.emergency

interface EmergencyCallEvent {
    fun onSuccess(inquiryId: String?)
    fun onError(message: String)
    fun onUnAuthenticated()
}
