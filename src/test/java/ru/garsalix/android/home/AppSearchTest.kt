/*
 * Exercises Home's search: a query with no hits shows the empty layout, an event query opens the
 * event's details, and after going back the articles tab finds and opens a guide article. Every
 * query goes through search, which types the text and fires the search action before idling.
 */
package ru.garsalix.android.home

import android.view.inputmethod.EditorInfo
import android.widget.TextView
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
    /**
     * A JUnit rule that wraps each test of this class.
     */
    @get:Rule val process = HomeStand.Process()

    @Test
    fun searchEventsAndArticles(): Unit = Phone("app-search").use { phone ->
        phone.home("79161100006", 55.75, 37.62)
        val root = phone.activity.window.decorView
        phone.tap(R.id.search_button)
        assertTrue(phone.screen is AppSearchFragment)

        // A query with no matches must show emptyListLayout.
        search(phone, "жираф")
        phone.until { phone.view(R.id.emptyListLayout).isShown }
        phone.shot("nothing-found")

        search(phone, "ветер")
        phone.until { texts(root).contains("Сильный ветер") }
        HomeStand.tapText(phone, root, "Сильный ветер")
        // The event's full description must appear on the detail screen, not just its title.
        phone.until { phone.screen is EventDetailFragment && texts(root).contains("Ожидается усиление ветра до 20 м/с. Будьте осторожны вблизи деревьев и рекламных конструкций.") }

        // After going back to search, articlesLayout switches to articles, and the query is typed
        // again.
        phone.back()
        phone.tap(R.id.articlesLayout)
        search(phone, "кровотечение")
        phone.until { texts(root).contains("Как остановить кровотечение") }
        HomeStand.tapText(phone, root, "Как остановить кровотечение")
        // The article matches on the opening of its text, so only its start needs to stay stable.
        phone.until { phone.screen is ArticleDetailFragment && texts(root).any { it.startsWith("Прижмите рану") } }
        phone.shot("article")
    }

    /** Types [query] into the search field and sends it with the keyboard's search key. */
    private fun search(phone: Phone, query: String) {
        // Typing alone does not run a search. The next line sends IME_ACTION_SEARCH straight to
        // the field's editor listener.
        phone.type(R.id.search_src_text, query)
        (phone.view(R.id.search_src_text) as TextView).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Idling runs the queued work that the search started before the caller waits for results.
        phone.idle()
    }
}
