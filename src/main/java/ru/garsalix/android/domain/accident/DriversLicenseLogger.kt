/*
 * Declares three no-argument event hooks implemented by DriversLicenseLoggerImpl.
 */
package ru.garsalix.android.domain.accident

interface DriversLicenseLogger {

    fun open()
    fun startAdding()
    fun completionAdding()

}
