/*
 * Implements Validate for date strings, holding a calendar restriction flag, a minimum year count
 * and a day.month.year formatter in the default locale.
 */
package ru.garsalix.android.data

import java.text.SimpleDateFormat
import java.util.Locale

class DateValidate(
    private val isCalendarRestriction: Boolean,
    private val minimumYears: Int
) : Validate {
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())

    override fun isValid(
        date: String
    ): ValidationResult {
        TODO("Not yet implemented")
    }

    private fun isDate(date: String) {
    }

}
