package ru.garsalix.android.contacts

import android.view.View
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.garsalix.android.R
import ru.garsalix.android.profile.ProfileStand.idle
import ru.garsalix.android.profile.ProfileStand.tap
import ru.garsalix.android.ui.mvp.associated_contacts.AssociatedContactsSliderActivity
import ru.garsalix.android.ui.mvp.contacts.slider.SliderStepSixFragment

/** F6: "how it works" from my tracked contacts: six slides, the last one's button closes the slider. */
@RunWith(RobolectricTestRunner::class)
class ContactsSliderTest {

    @Test
    fun sliderShowsSixStepsAndCloses() {
        ContactsStand.signIn("79161200014", "Инна", "Лебедева")
        val main = ContactsStand.openMain()
        main.tap(R.id.navContactsButton)
        main.tap(R.id.refTextView)
        val started = shadowOf(main).nextStartedActivity
        assertEquals(AssociatedContactsSliderActivity::class.java.name, started.component!!.className)

        val slider = Robolectric.buildActivity(AssociatedContactsSliderActivity::class.java, started).setup().get()
        val pager = slider.findViewById<ViewPager>(R.id.sliderViewPager)
        assertEquals(6, pager.adapter!!.count)
        assertEquals(View.VISIBLE, slider.findViewById<View>(R.id.skipTextView).visibility)
        for (page in 1..5) {
            pager.currentItem = page
            idle()
        }
        assertTrue(slider.supportFragmentManager.fragments.any { it is SliderStepSixFragment && it.isResumed })
        assertEquals(View.GONE, slider.findViewById<View>(R.id.skipTextView).visibility)
        slider.findViewById<View>(R.id.beginButton).performClick()
        assertTrue(slider.isFinishing)
    }
}
