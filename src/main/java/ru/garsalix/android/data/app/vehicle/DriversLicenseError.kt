/*
 * Sealed set of driver and licence errors; each subclass only forwards its message string id to
 * AccidentError, so callers can read errorStringId from any of them. Phone and licence series and
 * number each have empty and incorrect errors, while date of birth and date of issue add a
 * not-valid error as well. Full name, registration address and category list have only an empty
 * error. Because the hierarchy is sealed, an exhaustive when over it needs no else branch, and
 * adding a subclass makes such when expressions fail to compile until it is handled.
 */
package ru.garsalix.android.data.app.vehicle

import androidx.annotation.StringRes

sealed class DriversLicenseError(@StringRes errorStringId: Int): AccidentError(errorStringId) {
    class PhoneVehicleDriverEmptyError(@StringRes errorStringId: Int): DriversLicenseError(errorStringId)
    class PhoneVehicleDriverIncorrectError(@StringRes errorStringId: Int): DriversLicenseError(errorStringId)
    class FullNameVehicleDriverEmptyError(@StringRes errorStringId: Int): DriversLicenseError(errorStringId)
    class DateOfBirthOfVehicleDriverEmptyError(@StringRes errorStringId: Int): DriversLicenseError(errorStringId)
    class DateOfBirthOfVehicleDriverIncorrectError(@StringRes errorStringId: Int): DriversLicenseError(errorStringId)
    class DateOfBirthOfVehicleDriverNotValidError(@StringRes errorStringId: Int): DriversLicenseError(errorStringId)
    class RegistrationAddressVehicleDriverEmptyError(@StringRes errorStringId: Int): DriversLicenseError(errorStringId)
    class LicenseSeriesAndNumberDriversEmptyError(@StringRes errorStringId: Int): DriversLicenseError(errorStringId)
    class LicenseSeriesAndNumberDriversIncorrectError(@StringRes errorStringId: Int): DriversLicenseError(errorStringId)
    class DriversLicenseCategoryListEmptyError(@StringRes errorStringId: Int): DriversLicenseError(errorStringId)
    class DateOfIssueOfDriversLicenseEmptyError(@StringRes errorStringId: Int): DriversLicenseError(errorStringId)
    class DateOfIssueOfDriversLicenseIncorrectError(@StringRes errorStringId: Int): DriversLicenseError(errorStringId)
    class DateOfIssueOfDriversLicenseNotValidError(@StringRes errorStringId: Int): DriversLicenseError(errorStringId)
}
