/*
 * Answers whether the device has a usable network through ConnectivityManager: one path reads the
 * active network's capabilities (API 23 and later), the other reads the deprecated NetworkInfo for
 * older systems.
 */
package ru.garsalix.android.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.annotation.RequiresApi

object NetworkUtils {

    /**
     * True when the active network can reach the internet (API 23 and later).
     */
    @RequiresApi(Build.VERSION_CODES.M)
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network gives null capabilities, so the answer is false.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        // This checks that the network declares internet access, not that access was validated.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    @Suppress("DEPRECATION")
    @JvmStatic
    fun isNetworkAvailableLegacy(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null activeNetworkInfo makes the comparison false.
        return manager.activeNetworkInfo?.isConnected == true
    }
}
