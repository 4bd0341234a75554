/*
 * Enumerates five socket manager states, with ERROR kept separate from DISCONNECTED.
 */
package ru.garsalix.android.data.app.video_call.enums

enum class SocketManagerState {
    NEW,
    CONNECTING,
    CONNECTED,
    ERROR,
    DISCONNECTED
}
