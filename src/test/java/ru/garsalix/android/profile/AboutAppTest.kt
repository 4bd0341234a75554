package ru.garsalix.android.profile

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.quabetor.model.MediaFile
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.garsalix.android.R
import ru.garsalix.android.profile.ProfileStand.answer
import ru.garsalix.android.profile.ProfileStand.tap
import ru.garsalix.android.profile.ProfileStand.type
import ru.garsalix.android.ui.mvp.main.MainActivity
import java.io.File

/** M8: the terms open in the browser, feedback with a photo reaches the server, RU -> EN restarts the app in English. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ru")
class AboutAppTest {

    @Test
    fun termsFeedbackAndLanguage() {
        ProfileStand.signIn("79161000008")
        val activity = ProfileStand.openProfile()
        activity.tap(R.id.aboutProgramLayout)
        assertEquals("Русский", activity.findViewById<TextView>(R.id.languageTextView).text.toString())

        activity.tap(R.id.termsOfUseLayout)
        assertTrue(terms(activity).contains("Пользовательское соглашение"))

        // feedback: no theme yet is refused, then theme, text and a photo from the gallery
        activity.tap(R.id.contactWithDevelopersButton)
        activity.type(R.id.emailEditText, "anna@example.ru")
        activity.type(R.id.textEditText, "Не приходят уведомления")
        activity.tap(R.id.sendMessageButton)
        assertEquals(activity.getString(R.string.need_set_theme_of_message), ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        ShadowDialog.getLatestDialog().dismiss()
        activity.tap(R.id.subjectLayout)
        val subjects = activity.findViewById<RecyclerView>(R.id.subjectListRecyclerView)
        ProfileStand.until { ProfileStand.rows(subjects).any { it.contains("Ошибка в приложении") } }
        subjects.getChildAt(0).performClick()
        activity.tap(R.id.acceptButton)
        val thumbs = activity.findViewById<RecyclerView>(R.id.imagesRecycleView)
        ProfileStand.rows(thumbs)
        thumbs.getChildAt(0).findViewById<View>(R.id.addNewLayout).performClick()
        ProfileStand.pickInDialog(1)
        val photo = File(activity.cacheDir, "screen.jpg").apply { outputStream().use { Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) } }
        activity.answer(Intent().putExtra("media_file", MediaFile().apply { uri = Uri.fromFile(photo) }))
        activity.tap(R.id.sendMessageButton)
        ProfileStand.until { feedback().contains("Не приходят уведомления") }
        val sent = feedback()
        assertTrue(sent, sent.contains("\"themes\":[1]") && sent.contains("\"email\":\"anna@example.ru\"") && sent.contains("\"images\":[{\"data\":"))

        // language: English, and MainActivity starts again in English
        activity.onBackPressed()
        ProfileStand.idle()
        activity.tap(R.id.languageLayout)
        activity.tap(R.id.englishLayout)
        assertTrue(activity.isFinishing)
        val again = Robolectric.buildActivity(MainActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        ProfileStand.idle()
        again.tap(R.id.profile_button)
        ProfileStand.until { again.findViewById<View>(R.id.profileLayout)?.visibility == View.VISIBLE }
        assertEquals("Profile", again.findViewById<Toolbar>(R.id.toolbar).title)
        again.tap(R.id.aboutProgramLayout)
        assertEquals("English", again.findViewById<TextView>(R.id.languageTextView).text.toString())
        again.tap(R.id.termsOfUseLayout)
        assertTrue(terms(again).contains("Terms of service"))
    }

    private fun feedback(): String = ProfileStand.backend.records("feedback")

    /** The page the browser was asked to open, as the stand-in serves it. */
    private fun terms(activity: MainActivity): String {
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        return OkHttpClient().newCall(Request.Builder().url(view.data.toString()).build()).execute().body!!.string()
    }
}
