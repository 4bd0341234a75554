package ru.garsalix.android.home

import android.view.View
import androidx.appcompat.widget.SearchView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.garsalix.android.R
import ru.garsalix.android.contacts.ContactsStand.texts
import ru.garsalix.android.profile.ProfileStand
import ru.garsalix.android.profile.ProfileStand.tap
import ru.garsalix.android.profile.ProfileStand.top
import ru.garsalix.android.profile.ProfileStand.until
import ru.garsalix.android.ui.mvp.home.eventDetail.EventDetailFragment
import ru.garsalix.android.ui.mvp.home.search.AppSearchFragment
import ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailFragment

/** B5: search from the Home toolbar: events, then guide articles; a query that finds nothing. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class AppSearchTest {
    @get:Rule val process = HomeStand.Process()


    @Test
    fun searchEventsAndArticles() {
        val activity = HomeStand.openHome("79161100006", 55.75, 37.62)
        val root = activity.window.decorView
        activity.tap(R.id.search_button)
        assertEquals(true, activity.top() is AppSearchFragment)
        val search = activity.findViewById<SearchView>(R.id.searchView)

        search.setQuery("жираф", true)
        until { activity.findViewById<View>(R.id.emptyListLayout).isShown }

        search.setQuery("ветер", true)
        until { texts(root).contains("Сильный ветер") }
        HomeStand.tapText(root, "Сильный ветер")
        until { activity.top() is EventDetailFragment && texts(root).contains("Ожидается усиление ветра до 20 м/с. Будьте осторожны вблизи деревьев и рекламных конструкций.") }

        activity.onBackPressed()
        ProfileStand.idle()
        activity.tap(R.id.articlesLayout)
        activity.findViewById<SearchView>(R.id.searchView).setQuery("кровотечение", true)
        try { until { texts(root).contains("Как остановить кровотечение") } } catch (e: AssertionError) { println("DBG " + activity.top() + " " + texts(root)); throw e }
        HomeStand.tapText(root, "Как остановить кровотечение")
        until { activity.top() is ArticleDetailFragment && texts(root).any { it.startsWith("Прижмите рану") } }
    }
}
