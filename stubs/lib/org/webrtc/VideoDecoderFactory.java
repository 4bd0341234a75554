/*
 * Stand-in for WebRTC's org.webrtc.VideoDecoderFactory: org.webrtc:google-webrtc is not served here and the served
 * io.getstream:stream-webrtc-android needs its native library, which cannot load on the JVM. A
 * plain media engine without media: the decoders a factory offers (the stand-in decodes nothing).
 */
package org.webrtc;

public interface VideoDecoderFactory {
}
