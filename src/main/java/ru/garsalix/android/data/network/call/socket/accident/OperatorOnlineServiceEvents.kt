/*
 * Callback contract with a single hook for when a socket connection opens.
 */
package ru.garsalix.android.data.network.call.socket.accident

interface OperatorOnlineServiceEvents {

    fun onSocketConnectionOpen()
}
