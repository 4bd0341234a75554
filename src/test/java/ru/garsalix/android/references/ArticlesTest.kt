package ru.garsalix.android.references

import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.zenlavex.PlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.garsalix.android.R
import ru.garsalix.android.contacts.ContactsStand
import ru.garsalix.android.profile.ProfileStand
import ru.garsalix.android.tasks.TasksStand
import ru.garsalix.android.profile.ProfileStand.tap
import ru.garsalix.android.profile.ProfileStand.top
import ru.garsalix.android.tasks.TasksStand.pick
import ru.garsalix.android.tasks.TasksStand.press
import ru.garsalix.android.tasks.TasksStand.screen
import ru.garsalix.android.tasks.TasksStand.text
import ru.garsalix.android.tasks.TasksStand.until
import ru.garsalix.android.ui.mvp.references.articles.ArticlesFragment
import ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailFragment
import ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryFragment
import ru.garsalix.android.ui.mvp.references.articles.fullArticleList.FullArticleListFragment
import ru.garsalix.android.ui.mvp.references.articles.search.ArticleSearchFragment

/** O1: the guide - categories, an article with its photos (gallery) and video, similar articles, the search. */
@RunWith(RobolectricTestRunner::class)
class ArticlesTest {

    @Test
    fun browsesSearchesAndOpensArticles() {
        TasksStand.newInstall()
        ProfileStand.signIn("79161500001")
        val a = ContactsStand.openMain()
        a.tap(R.id.navInfoButton)
        a.press(R.id.guidesLayout)
        a.until { a.top() is ArticlesFragment && ContactsStand.texts(a.screen()).contains("Безопасность и первая помощь") }
        assertTrue(ContactsStand.texts(a.screen()).toString(), ContactsStand.texts(a.screen()).contains("3" + a.getString(R.string.few_article)))

        // category -> subcategory -> article
        a.pick("Безопасность и первая помощь")
        a.until { a.top() is FullArticleListFragment }
        a.pick("Пожарная безопасность")
        a.pick("Что делать при пожаре в квартире")
        a.until { a.top() is ArticleDetailFragment }
        assertEquals("Что делать при пожаре в квартире", a.text(R.id.articleTitleTextView))
        assertTrue(a.text(R.id.articleText).startsWith("Сообщите о пожаре по номеру 112."))

        // its second photo in the gallery, then its video in the player
        val photos = a.screen().findViewById<RecyclerView>(R.id.articleImagesRecycleView)
        a.until { photos.findViewHolderForAdapterPosition(1) != null }
        photos.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        a.until { a.top() is GalleryFragment }
        assertEquals("2" + a.getString(R.string.from) + "2", toolbar(a.screen())!!.title)
        a.onBackPressed()
        a.until { a.top() is ArticleDetailFragment }
        a.screen().findViewById<android.view.View>(R.id.videoPlayerImageView).performClick()
        val player = shadowOf(a).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, player.component!!.className)
        assertEquals(ProfileStand.backend.baseUrl() + "files/guide-fire.mp4", player.extras!!.getString(player.extras!!.keySet().single()))

        // the search: nothing for a word no title has, then the article by part of its title, and its similar one
        a.onBackPressed()
        a.onBackPressed()
        a.onBackPressed()
        a.until { a.top() is ArticlesFragment }
        a.top()!!.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.search, 0)
        a.until { a.top() is ArticleSearchFragment }
        a.screen().findViewById<EditText>(R.id.searchEditText).setText("наводнение")
        a.until { a.screen().findViewById<RecyclerView>(R.id.articleTypesRecycleView).adapter!!.itemCount == 0 }
        a.screen().findViewById<EditText>(R.id.searchEditText).setText("реанимац")
        a.until { a.screen().findViewById<RecyclerView>(R.id.articleTypesRecycleView).adapter!!.itemCount == 1 }
        a.pick("Сердечно-лёгочная реанимация")
        a.until { a.top() is ArticleDetailFragment && a.text(R.id.articleTitleTextView) == "Сердечно-лёгочная реанимация" }
        a.pick("Как остановить кровотечение")
        a.until { a.top() is ArticleDetailFragment && a.text(R.id.articleTitleTextView) == "Как остановить кровотечение" }
    }

    private fun toolbar(v: android.view.View): Toolbar? = v as? Toolbar
        ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { toolbar(g.getChildAt(it)) } }
}
