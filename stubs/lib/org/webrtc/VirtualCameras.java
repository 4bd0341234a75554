/*
 * Part of the stand-in for WebRTC's org.webrtc (org.webrtc:google-webrtc is not served here and the
 * served io.getstream:stream-webrtc-android needs a native library that cannot load on the JVM).
 * A device stand-in: two virtual cameras, a back camera "0" and a front camera "1", behind both
 * enumerators, and a capturer that starts, stops and switches between them (it makes no frames).
 */
package org.webrtc;

import android.content.Context;

import java.util.Arrays;

abstract class VirtualCameras implements CameraEnumerator {
    private static final String[] NAMES = {"0", "1"};
    private static final String FRONT = "1";

    @Override
    public String[] getDeviceNames() {
        return NAMES.clone();
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        return FRONT.equals(deviceName);
    }

    @Override
    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return Arrays.asList(NAMES).contains(deviceName) ? new Capturer(deviceName) : null;
    }

    private static final class Capturer implements CameraVideoCapturer {
        private String deviceName;
        private CapturerObserver observer;
        private boolean capturing;

        Capturer(String deviceName) {
            this.deviceName = deviceName;
        }

        @Override
        public synchronized void initialize(SurfaceTextureHelper helper, Context context, CapturerObserver observer) {
            this.observer = observer;
        }

        @Override
        public synchronized void startCapture(int width, int height, int framerate) {
            capturing = true;
            observer.onCapturerStarted(true);
        }

        @Override
        public synchronized void stopCapture() {
            if (capturing) {
                capturing = false;
                observer.onCapturerStopped();
            }
        }

        @Override
        public void dispose() {
            stopCapture();
        }

        @Override
        public boolean isScreencast() {
            return false;
        }

        @Override
        public synchronized void switchCamera(CameraSwitchHandler handler) {
            if (!capturing) {
                handler.onCameraSwitchError("Camera is not running.");
                return;
            }
            deviceName = FRONT.equals(deviceName) ? NAMES[0] : FRONT;
            handler.onCameraSwitchDone(FRONT.equals(deviceName));
        }
    }
}
