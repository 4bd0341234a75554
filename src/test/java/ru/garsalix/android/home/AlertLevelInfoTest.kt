/*
 * Opens the alert-level card from Home and checks the explanation screen's title and text. The
 * text must name each of the four levels, and the toolbar's back arrow must lead back to
 * HomeScreenFragment.
 */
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
import org.robolectric.annotation.GraphicsMode
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.contacts.ContactsStand.texts
import ru.garsalix.android.home.HomeStand.home
import ru.garsalix.android.ui.mvp.home.HomeScreenFragment
import ru.garsalix.android.ui.mvp.home.alert.AlertLevelInfoFragment

/** B2: the alert-level card on Home opens its explanation; its back arrow returns to the feed. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AlertLevelInfoTest {
    /**
     * A JUnit rule that wraps each test of this class.
     */
    @get:Rule val process = HomeStand.Process()

    @Test
    fun alertCardOpensExplanationAndBack(): Unit = Phone("alert-level").use { phone ->
        phone.home("79161100002", 55.75, 37.62)
        phone.tap(R.id.alertLevelLayout)
        assertTrue(phone.screen is AlertLevelInfoFragment)
        val toolbar = phone.view(R.id.alertLevelToolbar) as Toolbar
        assertEquals(phone.activity.getString(R.string.alert_level), toolbar.title)
        assertTrue(texts(phone.activity.window.decorView).contains(phone.activity.getString(R.string.alert_level_info_levels)))
        // it names every level Home can show: low, medium, high and critical
        listOf(R.string.alert_level_low, R.string.alert_level_average, R.string.alert_level_hi, R.string.critical).forEach {
            // Each level's name followed by a colon must appear in the explanation, for example
            // alert_level_low + ":".
            assertTrue(phone.activity.getString(R.string.alert_level_info_levels).contains(phone.activity.getString(it) + ":"))
        }
        phone.shot("explanation")

        // The toolbar's navigation arrow is located as its first ImageButton child.
        phone.touch(toolbar.children.filterIsInstance<ImageButton>().first())
        assertTrue(phone.screen is HomeScreenFragment)
    }
}
