/*
 * Stand-in for WebRTC's org.webrtc.MediaStream: org.webrtc:google-webrtc is not served here and the served
 * io.getstream:stream-webrtc-android needs its native library, which cannot load on the JVM. Only
 * named by PeerConnection.Observer's callbacks, which this engine never makes.
 */
package org.webrtc;

public class MediaStream {
}
