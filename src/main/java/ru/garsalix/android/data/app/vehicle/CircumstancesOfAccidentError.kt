/*
 * Errors for the accident circumstances step: an empty place, or a date and time that is empty,
 * incorrect or not valid. Each subclass passes its string id on to AccidentError unchanged, and
 * the sealed parent lets a when cover every case.
 */
package ru.garsalix.android.data.app.vehicle

import androidx.annotation.StringRes

sealed class CircumstancesOfAccidentError(@StringRes errorStringId: Int): AccidentError(errorStringId) {
    class PlaceOfAccidentEmptyError(@StringRes errorStringId: Int): CircumstancesOfAccidentError(errorStringId)
    class DateAndTimeOfAccidentEmptyError(@StringRes errorStringId: Int): CircumstancesOfAccidentError(errorStringId)
    class DateAndTimeOfAccidentIncorrectError(@StringRes errorStringId: Int): CircumstancesOfAccidentError(errorStringId)
    class DateAndTimeOfAccidentNotValidError(@StringRes errorStringId: Int): CircumstancesOfAccidentError(errorStringId)
}
