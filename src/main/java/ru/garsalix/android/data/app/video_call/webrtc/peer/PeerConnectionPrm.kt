/*
 * Mutable video settings for a peer connection, plus a default preset.
 */
package ru.garsalix.android.data.app.video_call.webrtc.peer

class PeerConnectionPrm(
    var videoWidth: Int,
    var videoHeight: Int,
    var videoFps: Int,
    var videoCodec: String,
    var videoCodecHwAcceleration: Boolean
) {
    companion object {
        /**
         * The getter returns a fresh 1280x720, 30 fps, hardware-accelerated H264 instance on every
         * read, so changing one leaves the default intact.
         */
        val defaultPeerConnectionPrm: PeerConnectionPrm
            get() {
                return PeerConnectionPrm(
                    1280,
                    720,
                    30,
                    "H264",
                    true
                )
            }
    }
}
