/*
 * Checks that the Home filter narrows the feed. The settings button opens the filter, and each
 * choice opens its own picker screen. The feed is judged only by the texts shown under the
 * window's root. A type choice is confirmed with the toolbar's done item, while a municipality
 * choice takes effect on tapping its row. Most waits pair a text that must appear with one that
 * must vanish, so a feed that has not reloaded yet cannot pass.
 */
package ru.garsalix.android.home

import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.Toolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.contacts.ContactsStand.texts
import ru.garsalix.android.home.HomeStand.home
import ru.garsalix.android.ui.mvp.home.HomeScreenFragment
import ru.garsalix.android.ui.mvp.home.eventFilter.eventTypeFilter.EventTypeFilterFragment
import ru.garsalix.android.ui.mvp.home.eventFilter.pickMunicipality.PickMunicipalityFragment

/** B4: the feed filtered by event type, then by municipality (with its alert level); a search that finds no municipality. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1400dp")
class EventFilterTest {
    @get:Rule val process = HomeStand.Process()

    @Test
    fun filterByTypeThenMunicipality(): Unit = Phone("event-filter").use { phone ->
        phone.home("79161100005", 55.75, 37.62)
        val root = phone.activity.window.decorView
        // "Low" is the alert level shown for the starting location; after the municipality choice
        // it must give way to "Medium".
        phone.until { texts(root).containsAll(listOf("ДТП на Волоколамском шоссе", "Low")) }

        // type: only "Новости служб"
        phone.tap(R.id.events_settings_button)
        phone.shot("filter")
        phone.tap(R.id.typeEventLayout)
        phone.until { phone.screen is EventTypeFilterFragment && texts(root).contains("Новости служб") }
        HomeStand.tapText(phone, root, "Новости служб")
        phone.shot("types")
        phone.menu(R.id.toolbar, R.id.done)
        // The traffic event must vanish while the services news stays; an old list would still
        // show the traffic event.
        phone.until { phone.screen is HomeScreenFragment && texts(root).contains("Отключение горячей воды") && !texts(root).contains("ДТП на Волоколамском шоссе") }
        // Checked once, right after the wait, because the wait has already proved that the feed
        // reloaded.
        assertFalse(texts(root).contains("Сильный ветер"))

        // municipality: a search that finds nothing, then "Подольск"; its alert level is medium
        phone.tap(R.id.events_settings_button)
        phone.tap(R.id.locationEventLayout)
        phone.until { phone.screen is PickMunicipalityFragment && texts(root).contains("Подольск") }
        phone.shot("municipalities")
        phone.menu(R.id.toolbar, R.id.action_search)
        phone.type(R.id.municipalitySearchEditText, "Тверь")
        // "Тверь" matches no municipality, so Подольск must leave the list. The query "Подо" must
        // then bring Подольск back and drop Мытищи.
        phone.until { !texts(root).contains("Подольск") }
        phone.type(R.id.municipalitySearchEditText, "Подо")
        // a one-line field whose keyboard key is the search the code takes
        assertEquals(EditorInfo.IME_ACTION_SEARCH, phone.key(R.id.municipalitySearchEditText))
        phone.until { texts(root).contains("Подольск") && !texts(root).contains("Мытищи") }
        phone.shot("municipality-search")
        HomeStand.tapText(phone, root, "Подольск")
        // Picking the municipality returns to Home, where the alert level must now be Medium and
        // Low must be gone.
        phone.until { phone.screen is HomeScreenFragment && texts(root).containsAll(listOf("Отключение горячей воды", "Medium")) && !texts(root).contains("Low") }
        phone.shot("podolsk-services-news")
    }
}
