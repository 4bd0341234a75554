/*
 * A ViewPager whose swiping can be switched off. While paging is disabled, it neither intercepts
 * nor handles touches, so children still receive them but pages cannot be dragged.
 */
package ru.garsalix.android.ui.common.component

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class ContactsViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    /**
     * Defaults to true, so swiping works until setPagingEnabled(false) is called.
     */
    private var mEnabled = true

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (mEnabled) {
            super.onTouchEvent(event)
        } else false
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (mEnabled) {
            super.onInterceptTouchEvent(event)
        } else false
    }

    fun setPagingEnabled(enabled: Boolean) {
        mEnabled = enabled
    }
}
