/*
 * Declares a contract with two no-argument hooks: one for a manual service stop and one for a
 * permission check.
 */
package ru.garsalix.android.data.service

interface CallServiceEvents {
    fun onManualStopService()
    fun checkPermissions()
}
