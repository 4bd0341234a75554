/*
 * Keeps the width the parent class measures and sets height to width / ratio; setRatio accepts
 * only ratios above zero.
 */
package ru.garsalix.android.ui.common.component

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Takes the width it is given and a height of width / ratio; 16:9 until setRatio.
 */
open class RatioImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var ratio = 16f / 9f

    fun setRatio(ratio: Float) {
        if (ratio > 0) this.ratio = ratio
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measuredWidth
        // For example the default 16/9 ratio turns a width of 320 into a height of 180.
        setMeasuredDimension(width, (width / ratio).toInt())
    }
}
