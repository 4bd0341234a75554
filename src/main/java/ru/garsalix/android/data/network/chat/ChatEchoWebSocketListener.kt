package ru.garsalix.android.data.network.chat

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import timber.log.Timber

/**
 * Passes the chat socket's events to [listener]: open is connected; closing/closed are disconnected
 * (reported once), a failure always (so the manager retries); text frames are server messages.
 */
class ChatEchoWebSocketListener(private val listener: ChatWebSocketListener) : WebSocketListener() {

    private var isConnected = false

    override fun onOpen(webSocket: WebSocket, response: Response) {
        isConnected = true
        listener.onConnectionStateChanged(true)
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        listener.onServerMessageReceived(text)
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        webSocket.close(code, null)
        disconnected()
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        disconnected()
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        Timber.e(t)
        isConnected = false
        listener.onConnectionStateChanged(false)
    }

    private fun disconnected() {
        if (!isConnected) return
        isConnected = false
        listener.onConnectionStateChanged(false)
    }
}
