/*
 * Stand-in for WebRTC's org.webrtc.RtpSender: org.webrtc:google-webrtc is not served here and the served
 * io.getstream:stream-webrtc-android needs its native library, which cannot load on the JVM. A
 * plain media engine without media: the sending side of a transceiver.
 */
package org.webrtc;

import java.util.List;

public class RtpSender {
    private final MediaStreamTrack track;
    final List<String> streamIds;

    RtpSender(MediaStreamTrack track, List<String> streamIds) {
        this.track = track;
        this.streamIds = streamIds;
    }

    public MediaStreamTrack track() {
        return track;
    }
}
