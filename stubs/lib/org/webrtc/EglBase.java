/*
 * Stand-in for WebRTC's org.webrtc.EglBase: org.webrtc:google-webrtc is not served here and the served
 * io.getstream:stream-webrtc-android needs its native library, which cannot load on the JVM. A
 * plain media engine without media: an EGL context holder; there is no GL on the JVM, so it only hands out its context token until released.
 */
package org.webrtc;

public class EglBase {

    public interface Context {
    }

    private volatile Context context = new Context() {
    };

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return context;
    }

    public void release() {
        context = null;
    }
}
