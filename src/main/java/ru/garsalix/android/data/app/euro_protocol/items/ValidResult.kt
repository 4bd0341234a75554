/*
 * Pairs a validity flag with a nullable error string id.
 */
package ru.garsalix.android.data.app.euro_protocol.items

data class ValidResult(
    val isValid: Boolean,
    val errorStringId: Int?
)
