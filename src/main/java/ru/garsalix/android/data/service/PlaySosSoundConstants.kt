/*
 * Holds constants for an SOS sound service: three integer codes named for not-initialized, pause
 * and play, five intent action strings, and a foreground notification id.
 */
package ru.garsalix.android.data.service

object PlaySosSoundConstants {
    const val NOT_INIT = 3021
    const val PAUSE = 3022
    const val PLAY = 3023
    const val MAIN_ACTION = "sos.action.main"
    const val PAUSE_ACTION = "sos.action.pause"
    const val PLAY_ACTION = "sos.action.play"
    const val STOP_ACTION = "sos.action.stop"
    const val START_ACTION = "sos.action.start"
    const val NOTIFICATION_ID_FOREGROUND_SERVICE = 8876543
}
