/*
 * Walks the About screen in Russian, then in English: the terms link, the feedback form and the
 * language switch. The terms are checked by taking the ACTION_VIEW intent the app started and
 * fetching its URL with OkHttp, so the page's language is checked and not only the link. Feedback
 * is checked against what phone.backend recorded under "feedback": the theme id, the email, the
 * text with its line breaks and two image entries. Switching to English must start MainActivity
 * again, so the profile is reopened before the English checks.
 */
package ru.garsalix.android.profile

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.quabetor.model.MediaFile
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.profile.ProfileStand.answer
import ru.garsalix.android.profile.ProfileStand.openProfile
import ru.garsalix.android.profile.ProfileStand.pickInDialog
import ru.garsalix.android.profile.ProfileStand.profile
import ru.garsalix.android.profile.ProfileStand.rows
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvp.profile.about.InfoFragment

/** M8: the terms open in the browser, feedback with three lines and two photos reaches the server, RU -> EN restarts the app in English. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ru")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AboutAppTest {

    @Test
    fun termsFeedbackAndLanguage(): Unit = Phone("about-app").use { phone ->
        phone.openProfile("79161000008")
        phone.tap(R.id.aboutProgramLayout)
        phone.until { phone.screen is InfoFragment }
        // The "ru" qualifier in the config makes the app start in Russian, so the language row
        // reads Русский.
        assertEquals("Русский", (phone.view(R.id.languageTextView) as TextView).text.toString())

        phone.tap(R.id.termsOfUseLayout)
        assertTrue(terms(phone).contains("Пользовательское соглашение"))

        // feedback: no theme yet is refused, then theme, text and a photo from the gallery
        phone.tap(R.id.contactWithDevelopersButton)
        phone.type(R.id.emailEditText, "anna@example.ru")
        phone.type(R.id.textEditText, "Не приходят уведомления")
        phone.tap(R.id.sendMessageButton)
        // Email and text are filled but no theme is set, so the refusal can only come from the
        // missing theme. The dialog is dismissed so the later taps reach the form.
        assertTrue(phone.dialogText().contains(phone.activity.getString(R.string.need_set_theme_of_message)))
        phone.dialog!!.dismiss()
        phone.tap(R.id.subjectLayout)
        phone.until { phone.rows(R.id.subjectListRecyclerView).any { it.contains("Ошибка в приложении") } }
        // The first subject row is picked; the sent record must then hold theme 1.
        phone.touch((phone.view(R.id.subjectListRecyclerView) as RecyclerView).getChildAt(0))
        phone.tap(R.id.acceptButton)
        // a three-line text and two photos still leave Send within reach
        phone.type(R.id.textEditText, "Не приходят уведомления о новых событиях\nпосле обновления\nна Android 14")
        val thumbs = phone.view(R.id.imagesRecycleView) as RecyclerView
        // Each pass adds one photo through the add tile of thumbnail i, so after the first photo
        // the add tile must have moved to position 1. Choice 1 is answered with a MediaFile that
        // points at a 30x20 JPEG in the cache.
        for (i in 0..1) {
            rows(thumbs)
            phone.touch(thumbs.getChildAt(i).findViewById(R.id.addNewLayout))
            phone.pickInDialog(1)
            val photo = File(phone.activity.cacheDir, "screen$i.jpg").apply { outputStream().use { Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) } }
            phone.answer(Intent().putExtra("media_file", MediaFile().apply { uri = Uri.fromFile(photo) }))
        }
        phone.shot("feedback")
        phone.tap(R.id.sendMessageButton)
        // Waits until the recorded feedback holds the typed text, which means the send reached the
        // server.
        phone.until { phone.backend.records("feedback").contains("Не приходят уведомления") }
        val sent = phone.backend.records("feedback")
        // The \n in the expected text is how the typed line breaks appear in the JSON. The two
        // matches of {"data": count the two photos. The whole record is the failure message, so a
        // mismatch shows what was sent.
        assertTrue(sent, sent.contains("\"themes\":[1]") && sent.contains("\"email\":\"anna@example.ru\"") &&
            sent.contains("Не приходят уведомления о новых событиях\\nпосле обновления\\nна Android 14") && Regex("\\{\"data\":").findAll(sent).count() == 2)

        // language: English, and MainActivity starts again in English
        phone.back()
        phone.until { phone.screen is InfoFragment }
        phone.tap(R.id.languageLayout)
        phone.tap(R.id.englishLayout)
        // The language change must start MainActivity again, not only redraw the current screen.
        assertTrue(phone.next() is MainActivity)
        phone.profile()
        // After the restart, the toolbar title shows the English string.
        assertEquals("Profile", (phone.view(R.id.toolbar) as Toolbar).title)
        phone.tap(R.id.aboutProgramLayout)
        phone.until { phone.screen is InfoFragment }
        assertEquals("English", (phone.view(R.id.languageTextView) as TextView).text.toString())
        phone.shot("about-en")
        phone.tap(R.id.termsOfUseLayout)
        assertTrue(terms(phone).contains("Terms of service"))
    }

    /** The page the browser was asked to open, as the stand-in serves it. */
    private fun terms(phone: Phone): String {
        // nextStartedActivity removes the intent it returns, so each terms check uses up exactly
        // one started browser intent.
        val view = shadowOf(phone.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        return OkHttpClient().newCall(Request.Builder().url(view.data.toString()).build()).execute().body!!.string()
    }
}
