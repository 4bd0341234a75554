/*
 * Holds a date as the user entered it (text, timestamp and year/month/day parts), together with a
 * validity flag and an error message.
 */
package ru.garsalix.android.domain.model.ui.vehicle

import ru.garsalix.android.App
import ru.garsalix.android.R

/**
 * Модель представления даты
 */
class VehicleCommonDate {
    var dateText: String? = null
    var dateTimestamp: Long = 0
    var year: Int = 0
    var month: Int = 0
    var day: Int = 0
    var isCorrect: Boolean = false
    var errorText: String? = null

    companion object {
        /**
         * Builds a new instance on every access, so callers can change it freely. It starts
         * invalid with the localized required-field message and the fields 1900/1/1, and it needs
         * App.context to be ready.
         */
        val empty: VehicleCommonDate
            get() {
                val requiredField = App.context.getString(R.string.required_field)
                return VehicleCommonDate().apply {
                    dateText = ""
                    dateTimestamp = 0
                    year = 1900
                    month = 1
                    day = 1
                    isCorrect = false
                    errorText = requiredField
                }
            }
    }
}
