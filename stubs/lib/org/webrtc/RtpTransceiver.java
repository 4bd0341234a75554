/*
 * Stand-in for WebRTC's org.webrtc.RtpTransceiver: org.webrtc:google-webrtc is not served here and the served
 * io.getstream:stream-webrtc-android needs its native library, which cannot load on the JVM. A
 * plain media engine without media: one media section: a sender with the local track and a receiver with the remote track of the same kind (Unified Plan).
 */
package org.webrtc;

public class RtpTransceiver {
    private final RtpSender sender;
    private final RtpReceiver receiver;
    final String mid;
    final long ssrc;

    RtpTransceiver(RtpSender sender, RtpReceiver receiver, String mid, long ssrc) {
        this.sender = sender;
        this.receiver = receiver;
        this.mid = mid;
        this.ssrc = ssrc;
    }

    public RtpSender getSender() {
        return sender;
    }

    public RtpReceiver getReceiver() {
        return receiver;
    }
}
