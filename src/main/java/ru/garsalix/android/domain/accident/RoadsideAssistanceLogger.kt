/*
 * Declares the five analytics events that RoadsideAssistanceLoggerImpl reports.
 */
package ru.garsalix.android.domain.accident

interface RoadsideAssistanceLogger {

    fun open()
    fun switchingVehicleLocation()
    fun completingForm()
    fun returnReview()
    fun sendNotice()
}
