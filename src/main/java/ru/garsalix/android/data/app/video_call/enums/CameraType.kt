/*
 * Distinguishes the two camera choices, FRONT and BACK, as enum constants.
 */
package ru.garsalix.android.data.app.video_call.enums

enum class CameraType {
    FRONT,
    BACK
}
