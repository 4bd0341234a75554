/*
 * Stand-in for WebRTC's org.webrtc.SoftwareVideoEncoderFactory: org.webrtc:google-webrtc is not served here and the served
 * io.getstream:stream-webrtc-android needs its native library, which cannot load on the JVM. A
 * plain media engine without media: the software encoders; nothing is encoded.
 */
package org.webrtc;

public class SoftwareVideoEncoderFactory implements VideoEncoderFactory {
}
