package com.zenlavex

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.OrientationEventListener

/**
 * The fullscreen button turns the screen to landscape (or back) and holds it there until the
 * device itself is turned that way; from then on the sensor decides again.
 */
class PlayerOrientationListener(private val activity: Activity) : OrientationEventListener(activity) {

    private var isLockedLandscape = false
    private var isLockedPortrait = false

    fun lockLandscape() {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        isLockedLandscape = true
        isLockedPortrait = false
    }

    fun lockPortrait() {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        isLockedPortrait = true
        isLockedLandscape = false
    }

    /**
     * orientation is the device's rotation in degrees: about 90 or 270 is landscape, about 0 or
     * 180 portrait.
     */
    override fun onOrientationChanged(orientation: Int) {
        if (orientation == ORIENTATION_UNKNOWN) return
        val isLandscape = orientation in 60..120 || orientation in 240..300
        val isPortrait = orientation <= 30 || orientation >= 330 || orientation in 150..210
        if ((isLockedLandscape && isLandscape) || (isLockedPortrait && isPortrait)) {
            isLockedLandscape = false
            isLockedPortrait = false
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
    }
}
