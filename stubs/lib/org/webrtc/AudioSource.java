/*
 * Stand-in for WebRTC's org.webrtc.AudioSource: org.webrtc:google-webrtc is not served here and the served
 * io.getstream:stream-webrtc-android needs its native library, which cannot load on the JVM. A
 * plain media engine without media: the source of the local audio track.
 */
package org.webrtc;

public class AudioSource {
    AudioSource() {
    }

    /** Nothing is captured, so nothing is freed. */
    public void dispose() {
    }
}
