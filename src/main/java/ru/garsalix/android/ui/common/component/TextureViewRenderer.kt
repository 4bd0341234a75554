package ru.garsalix.android.ui.common.component

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView
import org.webrtc.EglBase
import org.webrtc.RendererCommon
import org.webrtc.VideoFrame
import org.webrtc.VideoSink

/**
 * Shows a call's video track: the track's frames come in through onFrame once init has been
 * called, and release stops them. The view keeps the frames' aspect ratio inside its bounds with
 * SCALE_ASPECT_FIT and fills its bounds with SCALE_ASPECT_FILL.
 */
class TextureViewRenderer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextureView(context, attrs), VideoSink {

    private var isInitialized = false
    private var rendererEvents: RendererCommon.RendererEvents? = null
    private var scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FIT
    private var frameWidth = 0
    private var frameHeight = 0

    fun init(sharedContext: EglBase.Context?, rendererEvents: RendererCommon.RendererEvents?) {
        this.rendererEvents = rendererEvents
        frameWidth = 0
        frameHeight = 0
        isInitialized = true
    }

    fun release() {
        isInitialized = false
        rendererEvents = null
    }

    fun setScalingType(scalingType: RendererCommon.ScalingType) {
        this.scalingType = scalingType
        requestLayout()
    }

    /**
     * A TextureView is always scaled by the view system, so there is no separate hardware scaler
     * to switch.
     */
    fun setEnableHardwareScaler(enabled: Boolean) {}

    /**
     * Mirrors the picture left to right, as for the front camera.
     */
    fun setMirror(mirror: Boolean) {
        scaleX = if (mirror) -1f else 1f
    }

    /**
     * Frames arrive on the call's thread; size changes are applied on the main thread.
     */
    override fun onFrame(frame: VideoFrame) {
        if (!isInitialized) return
        val width = frame.rotatedWidth
        val height = frame.rotatedHeight
        post {
            if (!isInitialized) return@post
            val isFirstFrame = frameWidth == 0 && frameHeight == 0
            if (width != frameWidth || height != frameHeight) {
                frameWidth = width
                frameHeight = height
                rendererEvents?.onFrameResolutionChanged(width, height, 0)
                requestLayout()
            }
            if (isFirstFrame) rendererEvents?.onFirstFrameRendered()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (scalingType != RendererCommon.ScalingType.SCALE_ASPECT_FIT || frameWidth == 0 || frameHeight == 0) return
        val frameRatio = frameWidth.toFloat() / frameHeight
        var width = measuredWidth
        var height = measuredHeight
        if (width > height * frameRatio) width = (height * frameRatio).toInt() else height = (width / frameRatio).toInt()
        setMeasuredDimension(width, height)
    }
}
