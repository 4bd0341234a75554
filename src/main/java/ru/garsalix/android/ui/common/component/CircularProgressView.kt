/*
 * Draws a stroked arc whose sweep shows progress against a maximum, while the arc's start angle
 * keeps rotating. Attributes loaded at construction set the color, thickness, durations and
 * starting angle. onMeasure and onSizeChanged fix a square size, and the arc bounds are derived
 * from it. Two ValueAnimators drive the drawing: one spins the start angle forever, and the other
 * moves the displayed progress toward the requested value. Each animator update calls invalidate
 * so onDraw repaints. Attaching to the window or becoming visible restarts both animators from
 * scratch, while detaching or hiding cancels them.
 */
package ru.garsalix.android.ui.common.component

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator

import ru.garsalix.android.R

/**
 * Circular determinate progress view.
 * You can specify different attributes in your xml-file: progress, maximum, thickness etc.
 */
open class CircularProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : View(context, attrs, defStyle) {
    /**
     * Both fields are created in init, so the !! uses in onDraw, updateBounds and updatePaint
     * depend on construction having run it.
     */
    private var bounds: RectF? = null
    private var paint: Paint? = null

    // Attributable variables
    var progress: Float
        get() = currentProgress
        /**
         * Sets CircularProgressView's current progress value and animates the arc to it with a linear interpolator.
         */
        set(value) {
            // currentProgress holds the target, while actualProgress is the animated value that
            // onDraw reads. The new animation starts from wherever the arc currently is, so
            // changing the target mid-animation continues smoothly without a jump.
            currentProgress = value
            if (progressAnimator != null) {
                if (progressAnimator!!.isRunning) {
                    progressAnimator!!.cancel()
                }
            }
            // For example, with actualProgress at 30 and value 80, the arc animates from 30 to 80
            // over animSyncDuration milliseconds.
            progressAnimator = ValueAnimator.ofFloat(actualProgress, value)
            progressAnimator!!.duration = animSyncDuration.toLong()
            progressAnimator!!.interpolator = LinearInterpolator()
            progressAnimator!!.addUpdateListener { valueAnimator ->
                actualProgress = valueAnimator.animatedValue as Float
                invalidate()
            }
            progressAnimator!!.start()
            invalidate()
        }
    private var maxProgress = 0f
    private var thickness = 0
    private var color = 0
    /**
     * Duration in milliseconds of one start-angle cycle, which covers two full turns.
     */
    private var animSwoopDuration = 0
    /**
     * Duration in milliseconds of each progress animation.
     */
    private var animSyncDuration = 0
    /**
     * Angle in degrees where the arc starts. drawArc measures 0 at three o'clock and increases
     * clockwise.
     */
    private var initialStartAngle = 0f

    // Other variables
    private var isAnimationStarted = false

    // Sizes and animation state
    private var size = 0
    private var currentProgress = 0f
    private var actualProgress = 0f
    private var startAngle = 0f
    private var startAngleRotate: ValueAnimator? = null
    private var progressAnimator: ValueAnimator? = null

    /**
     * This init block comes after all property initializers, so the attribute values it loads are
     * not overwritten by their defaults. Moving it above them would reset currentProgress and
     * startAngle to zero.
     */
    init {
        init(attrs, defStyle)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Get paddings
        val paddingHoriz = paddingLeft + paddingRight
        val paddingVert = paddingTop + paddingBottom

        // Keep the view square: use the smaller of the available width and height
        val width = Math.min(
            measuredWidth - paddingHoriz, measuredHeight - paddingVert
        )
        // For example, a 200×120 measurement with 10 px padding on each side gives min(180, 100) =
        // 100, and the view then measures 120×120.
        size = width
        setMeasuredDimension(
            size + paddingHoriz, size + paddingVert
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        // Here size becomes the full view size, including padding, and replaces the padded value
        // from onMeasure; updateBounds then subtracts the padding itself.
        size = Math.min(w, h)
        updateBounds()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Calc preview sweep angle
        var displayedProgress = actualProgress
        // No animators run in the layout editor, so the target progress is drawn directly.
        if (isInEditMode) {
            displayedProgress = progress
        }
        // Progress is scaled as a fraction of maxProgress into degrees: 25 of 100 gives a
        // 90-degree sweep.
        val sweepAngle = displayedProgress / maxProgress * 360
        canvas.drawArc(
            bounds!!,
            startAngle,
            sweepAngle,
            false,
            paint!!
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isAnimationStarted) {
            startAnimation()
            isAnimationStarted = true
        }
    }

    override fun onDetachedFromWindow() {
        // Animations stop on detach and start again on the next attach.
        stopAnimation()
        isAnimationStarted = false
        super.onDetachedFromWindow()
    }

    override fun setVisibility(visibility: Int) {
        val oldVisibility = getVisibility()
        super.setVisibility(visibility)
        // Only a real change of visibility acts, so setting VISIBLE on a view that is already
        // visible does not restart the animations.
        if (visibility != oldVisibility) {
            when (visibility) {
                View.VISIBLE -> resetAnimation()
                View.INVISIBLE, View.GONE -> stopAnimation()
            }
        }
    }

    /**
     * Init all of necessary parameters and objects.
     *
     * @param attrs   styled attributes from xml-layout
     * @param defStyle default style of the current view
     */
    protected fun init(attrs: AttributeSet?, defStyle: Int) {
        // Load styled attributes
        initAttributes(attrs, defStyle)

        // Create paint
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        updatePaint()

        // Bounds
        bounds = RectF()
    }

    /**
     * Update bounds of current view.
     */
    private fun updateBounds() {
        val paddingStart = paddingLeft
        val paddingTop = paddingTop
        // Insets the square by padding plus thickness on each side, using the left and top padding
        // for the right and bottom edges as well. With size 100, padding 10 and thickness 5, the
        // arc box runs from 15,15 to 85,85.
        bounds!!.set(
            (paddingStart + thickness).toFloat(),
            (paddingTop + thickness).toFloat(),
            (size - paddingStart - thickness).toFloat(),
            (size - paddingTop - thickness).toFloat()
        )
    }

    /**
     * Init styled attributes from xml-layout.
     *
     * @param attrs   styled attributes from xml-layout
     * @param defStyle default style of the current view
     */
    private fun initAttributes(attrs: AttributeSet?, defStyle: Int) {
        val a = context.obtainStyledAttributes(
            attrs, R.styleable.CircularProgressView, defStyle, 0
        )
        val res = resources
        currentProgress = a.getFloat(
            R.styleable.CircularProgressView_progress,
            res.getInteger(R.integer.cpv_default_progress).toFloat()
        )
        maxProgress = a.getFloat(
            R.styleable.CircularProgressView_max_progress,
            res.getInteger(R.integer.cpv_default_max_progress).toFloat()
        )
        thickness = a.getDimensionPixelSize(
            R.styleable.CircularProgressView_thickness,
            res.getDimensionPixelSize(R.dimen.cpv_default_thickness)
        )
        color = a.getColor(
            R.styleable.CircularProgressView_color,
            res.getColor(R.color.white)
        )
        animSwoopDuration = a.getInteger(
            R.styleable.CircularProgressView_anim_swoop_duration,
            res.getInteger(R.integer.cpv_default_anim_swoop_duration)
        )
        animSyncDuration = a.getInteger(
            R.styleable.CircularProgressView_anim_sync_duration,
            res.getInteger(R.integer.cpv_default_anim_sync_duration)
        )
        initialStartAngle = a.getFloat(
            R.styleable.CircularProgressView_start_angle,
            res.getInteger(R.integer.cpv_default_start_angle).toFloat()
        )
        // The rotation begins from the configured angle, and resetAnimation sets it back here on
        // each restart.
        startAngle = initialStartAngle
        a.recycle()
    }

    /**
     * Update paint style according to current attributes.
     */
    private fun updatePaint() {
        paint!!.color = color
        paint!!.style = Paint.Style.STROKE
        paint!!.strokeWidth = thickness.toFloat()
        // BUTT caps end the stroke exactly at the arc's angles, so the drawn sweep matches the
        // progress without rounded overhang.
        paint!!.strokeCap = Paint.Cap.BUTT
    }

    /**
     * Start CircularProgressView's default animation.
     *
     * @see .resetAnimation
     * @see .stopAnimation
     */
    private fun startAnimation() {
        resetAnimation()
    }

    /**
     * Reset CircularProgressView's default animation.
     *
     * @see .startAnimation
     * @see .stopAnimation
     */
    private fun resetAnimation() {
        // Stop all of the animations that are already set
        if (startAngleRotate != null) {
            if (startAngleRotate!!.isRunning) {
                startAngleRotate!!.cancel()
            }
        }
        if (progressAnimator != null) {
            if (progressAnimator!!.isRunning) {
                progressAnimator!!.cancel()
            }
        }

        // Set new animations
        startAngle = initialStartAngle
        // Spins from the initial angle through two full turns and repeats indefinitely. With an
        // initial angle of -90, each cycle runs the start from -90 to 630.
        startAngleRotate =
            ValueAnimator.ofFloat(
                initialStartAngle,
                initialStartAngle + 720
            )
        startAngleRotate!!.duration = animSwoopDuration.toLong()
        startAngleRotate!!.repeatCount = Animation.INFINITE
        startAngleRotate!!.interpolator = LinearInterpolator()
        startAngleRotate!!.addUpdateListener { valueAnimator ->
            startAngle = valueAnimator.animatedValue as Float
            invalidate()
        }
        startAngleRotate!!.start()
        // Progress replays from zero to the target on every reset, so a view that becomes visible
        // again shows the arc filling up anew.
        actualProgress = 0f
        progressAnimator = ValueAnimator.ofFloat(0f, currentProgress)
        progressAnimator!!.duration = animSyncDuration.toLong()
        progressAnimator!!.interpolator = LinearInterpolator()
        progressAnimator!!.addUpdateListener { valueAnimator ->
            actualProgress = valueAnimator.animatedValue as Float
            invalidate()
        }
        progressAnimator!!.start()
    }

    /**
     * Stop CircularProgressView's default animation.
     *
     * @see .resetAnimation
     * @see .startAnimation
     */
    private fun stopAnimation() {
        // The animators are cancelled and dropped, so a later progress set or reset builds fresh
        // ones instead of reusing cancelled ones.
        if (startAngleRotate != null) {
            startAngleRotate!!.cancel()
            startAngleRotate = null
        }
        if (progressAnimator != null) {
            progressAnimator!!.cancel()
            progressAnimator = null
        }
    }
}
