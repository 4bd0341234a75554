/*
 * Stand-in for WebRTC's org.webrtc.Camera1Enumerator: org.webrtc:google-webrtc is not served here and the served
 * io.getstream:stream-webrtc-android needs its native library, which cannot load on the JVM. A
 * plain media engine without media: the virtual cameras of VirtualCameras through the old camera API.
 */
package org.webrtc;

public class Camera1Enumerator extends VirtualCameras {
    public Camera1Enumerator(boolean captureToTexture) {
    }
}
