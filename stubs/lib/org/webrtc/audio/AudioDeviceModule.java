/*
 * Stand-in for WebRTC's org.webrtc.audio.AudioDeviceModule: org.webrtc:google-webrtc is not served
 * here and the served io.getstream:stream-webrtc-android needs its native library, which cannot
 * load on the JVM. The audio device a peer connection factory records and plays through.
 */
package org.webrtc.audio;

public interface AudioDeviceModule {
    void release();
}
