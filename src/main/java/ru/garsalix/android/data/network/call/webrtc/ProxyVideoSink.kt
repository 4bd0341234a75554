package ru.garsalix.android.data.network.call.webrtc

import org.webrtc.VideoFrame
import org.webrtc.VideoSink

import timber.log.Timber

/**
 * Hands each frame to the current target. The target can be changed or cleared at any time, so a
 * track keeps one sink while the renderers behind it are swapped.
 */
class ProxyVideoSink : VideoSink {
    private var target: VideoSink? = null

    @Synchronized
    override fun onFrame(frame: VideoFrame) {
        val target = target
        if (target == null) {
            Timber.d("ProxyVideoSink onFrame() target is null, frame dropped")
            return
        }
        target.onFrame(frame)
    }

    @Synchronized
    fun setTarget(target: VideoSink?) {
        this.target = target
    }
}
