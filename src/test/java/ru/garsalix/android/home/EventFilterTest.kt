package ru.garsalix.android.home

import androidx.appcompat.widget.Toolbar
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.garsalix.android.R
import ru.garsalix.android.contacts.ContactsStand.texts
import ru.garsalix.android.home.HomeStand.type
import ru.garsalix.android.profile.ProfileStand.tap
import ru.garsalix.android.profile.ProfileStand.top
import ru.garsalix.android.profile.ProfileStand.until
import ru.garsalix.android.ui.mvp.home.HomeScreenFragment
import ru.garsalix.android.ui.mvp.home.eventFilter.eventTypeFilter.EventTypeFilterFragment
import ru.garsalix.android.ui.mvp.home.eventFilter.pickMunicipality.PickMunicipalityFragment

/** B4: the feed filtered by event type, then by municipality (with its alert level). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class EventFilterTest {
    @get:Rule val process = HomeStand.Process()


    @Test
    fun filterByTypeThenMunicipality() {
        val activity = HomeStand.openHome("79161100005", 55.75, 37.62)
        val root = activity.window.decorView
        HomeStand.findInFeed(activity, "ДТП на Волоколамском шоссе")

        // type: only "Новости служб"
        activity.tap(R.id.events_settings_button)
        activity.tap(R.id.typeEventLayout)
        until { activity.top() is EventTypeFilterFragment && texts(root).contains("Новости служб") }
        HomeStand.tapText(root, "Новости служб")
        activity.top()!!.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.done, 0)
        until { activity.top() is HomeScreenFragment && texts(root).contains("Отключение горячей воды") && !texts(root).contains("ДТП на Волоколамском шоссе") }
        assertFalse(texts(root).contains("Сильный ветер"))

        // municipality: a search that finds nothing, then "Подольск"; its alert level is medium
        activity.tap(R.id.events_settings_button)
        activity.tap(R.id.locationEventLayout)
        until { activity.top() is PickMunicipalityFragment && texts(root).contains("Подольск") }
        activity.type(R.id.municipalitySearchEditText, "Тверь")
        until { !texts(root).contains("Подольск") }
        activity.type(R.id.municipalitySearchEditText, "Подо")
        until { texts(root).contains("Подольск") && !texts(root).contains("Мытищи") }
        HomeStand.tapText(root, "Подольск")
        until { activity.top() is HomeScreenFragment && texts(root).containsAll(listOf("Отключение горячей воды", "Medium")) }
        assertTrue(!texts(root).contains("Low"))
    }
}
