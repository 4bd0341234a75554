/*
 * Stand-in for WebRTC's org.webrtc.Camera2Enumerator: org.webrtc:google-webrtc is not served here and the served
 * io.getstream:stream-webrtc-android needs its native library, which cannot load on the JVM. A
 * plain media engine without media: the virtual cameras of VirtualCameras through the camera2 API, which the stand-in always supports.
 */
package org.webrtc;

import android.content.Context;

public class Camera2Enumerator extends VirtualCameras {
    public Camera2Enumerator(Context context) {
    }

    public static boolean isSupported(Context context) {
        return true;
    }
}
