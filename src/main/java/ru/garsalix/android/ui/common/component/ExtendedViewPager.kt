/*
 * Swallows an IllegalArgumentException thrown by ViewPager's touch interception and returns false
 * then. Both constructors need a non-null context.
 */
package ru.garsalix.android.ui.common.component

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class ExtendedViewPager : ViewPager {

    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        var intercepted = false

        try {
            intercepted = super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
        }

        return intercepted
    }
}
