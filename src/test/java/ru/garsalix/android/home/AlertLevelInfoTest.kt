package ru.garsalix.android.home

import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.garsalix.android.R
import ru.garsalix.android.profile.ProfileStand
import ru.garsalix.android.profile.ProfileStand.tap
import ru.garsalix.android.profile.ProfileStand.top
import ru.garsalix.android.ui.mvp.home.HomeScreenFragment
import ru.garsalix.android.ui.mvp.home.alert.AlertLevelInfoFragment

/** B2: the alert-level card on Home opens its explanation; its back arrow returns to the feed. */
@RunWith(RobolectricTestRunner::class)
class AlertLevelInfoTest {
    @get:Rule val process = HomeStand.Process()


    @Test
    fun alertCardOpensExplanationAndBack() {
        val activity = HomeStand.openHome("79161100002", 55.75, 37.62)
        activity.tap(R.id.alertLevelLayout)
        val info = activity.top()
        assertTrue(info is AlertLevelInfoFragment)
        val toolbar = info!!.requireView().findViewById<Toolbar>(R.id.alertLevelToolbar)
        assertEquals(activity.getString(R.string.alert_level), toolbar.title)

        toolbar.children.filterIsInstance<ImageButton>().first().performClick()
        ProfileStand.idle()
        assertTrue(activity.top() is HomeScreenFragment)
    }
}
