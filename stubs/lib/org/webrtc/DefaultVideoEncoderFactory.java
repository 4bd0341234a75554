/*
 * Stand-in for WebRTC's org.webrtc.DefaultVideoEncoderFactory: org.webrtc:google-webrtc is not served here and the served
 * io.getstream:stream-webrtc-android needs its native library, which cannot load on the JVM. A
 * plain media engine without media: the hardware-or-software encoder choice; nothing is encoded.
 */
package org.webrtc;

public class DefaultVideoEncoderFactory implements VideoEncoderFactory {
    public DefaultVideoEncoderFactory(EglBase.Context eglContext, boolean enableIntelVp8Encoder, boolean enableH264HighProfile) {
    }
}
