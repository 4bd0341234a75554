/*
 * Selects which date field a validation is run for.
 */
package ru.garsalix.android.data.app.euro_protocol.enums

enum class DateValidationMode {

    DATE_BIRTH_OF_VEHICLE_DRIVER,
    DATE_ISSUE_OF_DRIVERS_LICENSE,
    DATE_INSURANCE_POLICY_VALIDITY_PERIOD,
    DATETIME_ACCIDENT,
    DATE_BIRTH_FOR_REGISTRATION

}
