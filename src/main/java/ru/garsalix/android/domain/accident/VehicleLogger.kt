/*
 * Declares the three analytics events reported by VehicleLoggerImpl.
 */
package ru.garsalix.android.domain.accident

interface VehicleLogger {

    fun open()
    fun startAdding()
    fun completionAdding()
}
