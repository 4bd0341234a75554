/*
 * Stand-in for WebRTC's org.webrtc.CameraVideoCapturer: org.webrtc:google-webrtc is not served here and the served
 * io.getstream:stream-webrtc-android needs its native library, which cannot load on the JVM. A
 * plain media engine without media: a camera capturer that can switch between cameras.
 */
package org.webrtc;

public interface CameraVideoCapturer extends VideoCapturer {

    /** Only passed as null by the app; the stand-in cameras report no events. */
    interface CameraEventsHandler {
    }

    interface CameraSwitchHandler {
        void onCameraSwitchDone(boolean isFrontCamera);

        void onCameraSwitchError(String errorDescription);
    }

    void switchCamera(CameraSwitchHandler switchEventsHandler);
}
