/*
 * Stand-in for WebRTC's org.webrtc.Logging: org.webrtc:google-webrtc is not served here and the served
 * io.getstream:stream-webrtc-android needs its native library, which cannot load on the JVM. A
 * plain media engine without media: once enabled, the stand-in engine logs its state changes to logcat.
 */
package org.webrtc;

import android.util.Log;

public class Logging {
    public enum Severity { LS_INFO }

    private static volatile boolean enabled;

    public static void enableLogToDebugOutput(Severity severity) {
        enabled = true;
    }

    static void d(String tag, String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }
}
