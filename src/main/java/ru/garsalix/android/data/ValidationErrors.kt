/*
 * Message texts that validators put into ValidationResult.Error.
 */
package ru.garsalix.android.data

object ValidationErrors {
    const val EMPTY_STRING = "Empty string"
    const val DATE_FORMAT_EXCEPTION = "Invalid date format"
}
