/*
 * Outcome of a validation: one shared success object, or an error carrying its message.
 */
package ru.garsalix.android.data

sealed class ValidationResult {
    object Successful : ValidationResult()
    class Error(val error: String) : ValidationResult()
}
