/*
 * Validation contract whose default accepts any non-empty string, even whitespace, and rejects
 * only an empty one.
 */
package ru.garsalix.android.data

interface Validate {

    fun isValid(date: String): ValidationResult {
        return if (date.isNotEmpty()) {
            ValidationResult.Successful
        } else {
            ValidationResult.Error(ValidationErrors.EMPTY_STRING)
        }
    }
}
