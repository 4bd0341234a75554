/*
 * Drives the guide screens through the Phone helper against its backend: one user signs in and
 * opens Info, then the guide, then a category, a subcategory and an article. From the article it
 * opens the photo gallery and the video player and returns. It then backs out to the article list
 * to check the search, first an empty result, then one match, and follows a related article. Each
 * step starts only after an `until` has seen the expected screen or list state, because the views
 * it touches exist only then.
 */
package ru.garsalix.android.references

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.zenlavex.PlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.tasks.TasksStand.pick
import ru.garsalix.android.tasks.TasksStand.text
import ru.garsalix.android.tasks.TasksStand.texts
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvp.references.articles.ArticlesFragment
import ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailFragment
import ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryFragment
import ru.garsalix.android.ui.mvp.references.articles.fullArticleList.FullArticleListFragment
import ru.garsalix.android.ui.mvp.references.articles.search.ArticleSearchFragment

/** O1: the guide - categories, an article with its photos (gallery) and video, the search (a word no title has first), similar articles. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ArticlesTest {

    @Test
    fun browsesSearchesAndOpensArticles(): Unit = Phone("articles").use { phone ->
        phone.registeredUser("79161500001")
        phone.startApp()
        phone.signInByPhone("79161500001")
        phone.tap(R.id.navInfoButton)
        phone.tap(R.id.guidesLayout)
        phone.until { phone.screen is ArticlesFragment && phone.texts().contains("Безопасность и первая помощь") }
        // The category's count is the digit joined to the plural resource, so this matches a
        // category holding three articles; on failure the message prints every text on screen.
        assertTrue(phone.texts().toString(), phone.texts().contains("3" + phone.activity.getString(R.string.few_article)))

        // category -> subcategory -> article
        phone.pick("Безопасность и первая помощь")
        phone.until { phone.screen is FullArticleListFragment }
        phone.pick("Пожарная безопасность")
        phone.pick("Что делать при пожаре в квартире")
        phone.until { phone.screen is ArticleDetailFragment }
        assertEquals("Что делать при пожаре в квартире", phone.text(R.id.articleTitleTextView))
        assertTrue(phone.text(R.id.articleText).startsWith("Сообщите о пожаре по номеру 112."))
        phone.shot("article")

        // its second photo in the gallery, then its video in the player
        val photos = phone.view(R.id.articleImagesRecycleView) as RecyclerView
        // View holders exist only after the list has laid out, so the test waits for position 1
        // (the second photo) to be bound before touching it.
        phone.until { photos.findViewHolderForAdapterPosition(1) != null }
        phone.touch(photos.findViewHolderForAdapterPosition(1)!!.itemView)
        phone.until { phone.screen is GalleryFragment }
        // The gallery's toolbar title is the index, the "from" string and the total, so "2", from,
        // "2" reads as the second photo of two; toolbar() finds the bar inside the fragment's
        // view.
        assertEquals("2" + phone.activity.getString(R.string.from) + "2", toolbar(phone.screen!!.requireView())!!.title)
        phone.shot("gallery")
        phone.back()
        phone.until { phone.screen is ArticleDetailFragment }
        phone.tap(R.id.videoPlayerImageView)
        val player = phone.next()
        assertTrue(player is PlayerActivity)
        // The player gets the URL under its only extras key, so the test reads that key without
        // naming it; the expected URL is the backend's base URL plus the file path.
        assertEquals(phone.backend.baseUrl() + "files/guide-fire.mp4", player.intent.extras!!.getString(player.intent.extras!!.keySet().single()))
        phone.shot("video")
        phone.back()
        // Leaving the player returns to MainActivity, which still shows the article.
        assertTrue(phone.returned() is MainActivity)

        // the search: nothing for a word no title has, then the article by part of its title, and its similar one
        phone.back()
        // With the back press above, these close the screens opened by the picks until the article
        // list is on top again.
        phone.back()
        phone.back()
        phone.until { phone.screen is ArticlesFragment }
        phone.menu(R.id.toolbar, R.id.search)
        phone.until { phone.screen is ArticleSearchFragment }
        val found = phone.view(R.id.articleTypesRecycleView) as RecyclerView
        phone.type(R.id.searchEditText, "наводнение")
        // A word that no title contains leaves the adapter with zero items.
        phone.until { found.adapter!!.itemCount == 0 }
        phone.shot("search")
        phone.tap(R.id.clearSearchImageView)
        // Clearing empties the field and brings back the unfiltered list, which holds more than
        // one item.
        phone.until { phone.text(R.id.searchEditText) == "" && found.adapter!!.itemCount > 1 }
        phone.type(R.id.searchEditText, "реанимац")
        // Part of a word matches exactly one title.
        phone.until { found.adapter!!.itemCount == 1 }
        phone.pick("Сердечно-лёгочная реанимация")
        phone.until { phone.screen is ArticleDetailFragment && phone.text(R.id.articleTitleTextView) == "Сердечно-лёгочная реанимация" }
        // its related articles, under their heading, leave out the open article itself
        assertEquals(listOf(phone.activity.getString(R.string.same_themes), "Как остановить кровотечение", "кровотечение, первая помощь"),
            phone.texts(phone.view(R.id.similarArticlesContainer)))
        phone.pick("Как остановить кровотечение")
        phone.until { phone.screen is ArticleDetailFragment && phone.text(R.id.articleTitleTextView) == "Как остановить кровотечение" }
        phone.shot("similar")
    }

    /**
     * Searches depth first: it returns the view itself if it is a Toolbar, otherwise the first
     * Toolbar among its children, and null for any other leaf view.
     */
    private fun toolbar(v: android.view.View): Toolbar? = v as? Toolbar
        ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { toolbar(g.getChildAt(it)) } }
}
