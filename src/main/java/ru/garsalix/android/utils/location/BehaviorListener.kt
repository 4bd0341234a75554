package ru.garsalix.android.utils.location

import android.os.Bundle

/**
 * Receives provider status events forwarded to every registered behavior listener.
 */
interface BehaviorListener {
    fun onStatusChanged(provider: String, status: Int, extras: Bundle?)
    fun onProviderEnabled(provider: String)
    fun onProviderDisabled(provider: String)
}
