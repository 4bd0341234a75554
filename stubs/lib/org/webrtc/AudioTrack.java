/*
 * Stand-in for WebRTC's org.webrtc.AudioTrack: org.webrtc:google-webrtc is not served here and the served
 * io.getstream:stream-webrtc-android needs its native library, which cannot load on the JVM. A
 * plain media engine without media: an audio track; it carries no samples.
 */
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
    AudioTrack(String id) {
        super(id);
    }

    @Override
    public String kind() {
        return "audio";
    }
}
