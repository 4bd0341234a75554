/*
 * Stand-in for WebRTC's org.webrtc.VideoTrack: org.webrtc:google-webrtc is not served here and the served
 * io.getstream:stream-webrtc-android needs its native library, which cannot load on the JVM. A
 * plain media engine without media: a video track; it keeps its sinks, but no frames flow.
 */
package org.webrtc;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoTrack extends MediaStreamTrack {
    private final List<VideoSink> sinks = new CopyOnWriteArrayList<>();

    VideoTrack(String id) {
        super(id);
    }

    @Override
    public String kind() {
        return "video";
    }

    public void addSink(VideoSink sink) {
        if (sink == null) {
            throw new IllegalArgumentException("The VideoSink is not allowed to be null");
        }
        if (!sinks.contains(sink)) {
            sinks.add(sink);
        }
    }
}
