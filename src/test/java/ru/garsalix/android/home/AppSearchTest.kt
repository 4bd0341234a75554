package ru.garsalix.android.home

import androidx.appcompat.widget.SearchView
import org.junit.Assert.assertTrue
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
import ru.garsalix.android.ui.mvp.home.eventDetail.EventDetailFragment
import ru.garsalix.android.ui.mvp.home.search.AppSearchFragment
import ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailFragment

/** B5: search from the Home toolbar: a query that finds nothing, events, then guide articles. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1400dp")
class AppSearchTest {
    @get:Rule val process = HomeStand.Process()

    @Test
    fun searchEventsAndArticles(): Unit = Phone("app-search").use { phone ->
        phone.home("79161100006", 55.75, 37.62)
        val root = phone.activity.window.decorView
        phone.tap(R.id.search_button)
        assertTrue(phone.screen is AppSearchFragment)

        (phone.view(R.id.searchView) as SearchView).setQuery("жираф", true)
        phone.until { phone.view(R.id.emptyListLayout).isShown }
        phone.shot("nothing-found")

        (phone.view(R.id.searchView) as SearchView).setQuery("ветер", true)
        phone.until { texts(root).contains("Сильный ветер") }
        HomeStand.tapText(root, "Сильный ветер")
        phone.until { phone.screen is EventDetailFragment && texts(root).contains("Ожидается усиление ветра до 20 м/с. Будьте осторожны вблизи деревьев и рекламных конструкций.") }

        phone.back()
        phone.tap(R.id.articlesLayout)
        (phone.view(R.id.searchView) as SearchView).setQuery("кровотечение", true)
        phone.until { texts(root).contains("Как остановить кровотечение") }
        HomeStand.tapText(root, "Как остановить кровотечение")
        phone.until { phone.screen is ArticleDetailFragment && texts(root).any { it.startsWith("Прижмите рану") } }
        phone.shot("article")
    }
}
