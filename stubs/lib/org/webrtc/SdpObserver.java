/*
 * Stand-in for WebRTC's org.webrtc.SdpObserver: org.webrtc:google-webrtc is not served here and the served
 * io.getstream:stream-webrtc-android needs its native library, which cannot load on the JVM. A
 * plain media engine without media: the callbacks of creating and setting session descriptions.
 */
package org.webrtc;

public interface SdpObserver {
    void onCreateSuccess(SessionDescription sdp);

    void onSetSuccess();

    void onCreateFailure(String error);

    void onSetFailure(String error);
}
