package ru.garsalix.android.ui.common.component

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

object DrawableClickListener {

    /**
     * Calls onDrawableClick when a touch ends on the right compound drawable of textView. Other
     * touches go on to the view.
     */
    abstract class RightDrawableClickListener(private val textView: TextView) : View.OnTouchListener {

        abstract fun onDrawableClick(): Boolean

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            val drawable = textView.compoundDrawables[2] ?: return false
            val drawableStart = textView.width - textView.paddingRight - drawable.bounds.width()
            if (event.action == MotionEvent.ACTION_UP && event.x >= drawableStart) {
                return onDrawableClick()
            }
            return false
        }
    }
}
