/*
 * Enumerates five audio manager states; ordinal follows declaration order, NEW first.
 */
package ru.garsalix.android.data.app.video_call.enums

enum class AudioManagerState {
    NEW,
    STARTS,
    RUNNING,
    STOPS,
    STOPPED
}
