/*
 * Opens the how-it-works slider from the contacts tab and walks it to the end with real swipes. It
 * checks the page count, the skip and begin controls on the first and last pages, and that the
 * begin button leads back to MainActivity. phone.next() returns the activity that the tap started.
 */
package ru.garsalix.android.contacts

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.ui.mvp.associated_contacts.AssociatedContactsSliderActivity
import ru.garsalix.android.ui.mvp.contacts.slider.SliderStepSixFragment
import ru.garsalix.android.ui.mvp.main.MainActivity

/** F6: "how it works" from my tracked contacts: six slides, the last one's button closes the slider. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ContactsSliderTest {

    @Test
    fun sliderShowsSixStepsAndCloses(): Unit = Phone("contacts-slider").use { phone ->
        phone.user("79161200014", "Инна", "Лебедева")
        phone.startApp()
        phone.signInByPhone("79161200014")
        phone.tap(R.id.navContactsButton)
        phone.tap(R.id.refTextView)
        val slider = phone.next() as AssociatedContactsSliderActivity

        phone.shot("slider-start")
        val pager = phone.view(R.id.sliderViewPager) as ViewPager
        // The adapter must hold six pages, so a change in the number of slides fails here.
        assertEquals(6, pager.adapter!!.count)
        assertEquals(View.VISIBLE, phone.view(R.id.skipTextView).visibility)
        assertEquals(View.GONE, phone.view(R.id.beginButton).visibility)
        // Five leftward swipes of 80% of the pager width move from page 0 to page 5, the last.
        // Each drag also redraws frames so the pager settles.
        for (page in 1..5) phone.drag(pager, -0.8f * pager.width)
        assertEquals(5, pager.currentItem)
        // The resumed fragment is checked as well as the index, so the sixth step's own fragment
        // must be live.
        assertTrue((slider as FragmentActivity).supportFragmentManager.fragments.any { it is SliderStepSixFragment && it.isResumed })
        assertEquals(View.GONE, phone.view(R.id.skipTextView).visibility)
        phone.shot("last-slide")
        phone.tap(R.id.beginButton)
        // The begin button must close the slider and return to MainActivity.
        assertTrue(phone.returned() is MainActivity)
    }
}
