package ru.garsalix.android.data.network.call.webrtc

/**
 * Call events WebRTCProvider reports to the service that started it.
 */
interface WebRTCProviderEvents {
    fun onConnected()

    fun onDisconnected()

    fun onFinishCall()

    fun onFinishVoiceCall()
}
