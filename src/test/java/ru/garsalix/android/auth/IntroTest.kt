/*
 * Launches a fresh install, pages through the intro one slide at a time by setting the pager's
 * current item, taps begin on the last slide and expects MainActivity. After closing everything
 * and launching again, MainActivity opens directly, so the first start must be remembered between
 * launches.
 */
package ru.garsalix.android.auth

import android.view.View
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.ui.mvp.intro.IntroActivity
import ru.garsalix.android.ui.mvp.main.MainActivity

/** A2: the first-start intro, slide by slide to "begin"; a later start skips it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IntroTest {

    @Test
    fun slidesLeadToTheMainScreenOnlyOnTheFirstStart(): Unit = Phone("intro").use { phone ->
        phone.launch()
        assertTrue(phone.next() is IntroActivity)
        val pager = phone.view(R.id.introViewPager) as ViewPager
        val slides = pager.adapter!!.count
        // The loop starts at 1 because the pager opens on slide 0. With 4 slides it visits 1, 2
        // and 3 and ends on the last; with a single slide the loop is skipped.
        for (i in 1 until slides) {
            pager.currentItem = i
            phone.idle(100)
        }
        // the last slide trades "skip" and the indicator for "begin"
        assertEquals(View.GONE, phone.view(R.id.skipTextView).visibility)
        assertEquals(View.GONE, phone.view(R.id.circleIndicator).visibility)
        phone.tap(R.id.beginButton)
        assertTrue(phone.next() is MainActivity)

        phone.closeAll()
        phone.launch()
        assertTrue(phone.next() is MainActivity)
    }
}
