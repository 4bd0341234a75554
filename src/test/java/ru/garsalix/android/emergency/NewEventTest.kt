package ru.garsalix.android.emergency

import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonParser
import com.quabetor.model.MediaFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.garsalix.android.R
import ru.garsalix.android.contacts.ContactsStand.texts
import ru.garsalix.android.App
import ru.garsalix.android.home.HomeStand
import ru.garsalix.android.home.HomeStand.type
import ru.garsalix.android.profile.ProfileStand
import ru.garsalix.android.profile.ProfileStand.answer
import ru.garsalix.android.profile.ProfileStand.tap
import ru.garsalix.android.profile.ProfileStand.top
import ru.garsalix.android.profile.ProfileStand.until
import ru.garsalix.android.ui.mvp.emergency.event.NewEventFragment
import ru.garsalix.android.ui.mvp.home.HomeScreenFragment
import ru.garsalix.android.ui.mvp.emergency.inquiry.sent.EventSentFragment
import ru.garsalix.android.ui.mvp.main.MainActivity
import java.io.File

/** B6: report an incident with subject, text, address, injured, a camera photo and a gallery video; a draft and its reminder. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class NewEventTest {
    @get:Rule val process = HomeStand.Process()


    @Test
    fun reportIncidentWithMediaThenDraftReminder() {
        val activity = HomeStand.openHome("79161100007", 55.83, 37.33)
        val root = activity.window.decorView
        activity.tap(R.id.eventAddButtonLayout)
        assertTrue(activity.top() is NewEventFragment)

        // no subject yet: refused
        activity.tap(R.id.sendMessageButton)
        assertEquals(activity.getString(R.string.need_set_theme_of_message), HomeStand.dialogMessage())
        activity.tap(R.id.accidentTypeEditText)
        until { texts(root).contains("Пожар") }
        HomeStand.tapText(root, "Пожар")
        until { activity.top() is NewEventFragment }
        assertEquals("Пожар", activity.findViewById<EditText>(R.id.accidentTypeEditText).text.toString())

        // no text: the field asks for it
        activity.tap(R.id.sendMessageButton)
        assertEquals(activity.getString(R.string.required_field), activity.findViewById<TextInputLayout>(R.id.accidentDescriptionInputLayout).error)
        activity.type(R.id.accidentDescriptionEditText, "Горит сарай во дворе")

        // the address from the map (the geocoder names the place under the device)
        activity.tap(R.id.accidentAddressEditText)
        until { activity.findViewById<EditText>(R.id.pointAddressEditText)?.text?.isNotEmpty() == true }
        activity.tap(R.id.addAddressButton)
        until { activity.top() is NewEventFragment && activity.findViewById<EditText>(R.id.accidentAddressEditText).text.isNotEmpty() }

        activity.tap(R.id.accidentInjuredEditText)
        activity.tap(R.id.injuredYesTextView)

        // a photo from the camera
        shadowOf(activity.application).grantPermissions(android.Manifest.permission.CAMERA)
        addMedia(activity, 0)
        val camera = shadowOf(activity).peekNextStartedActivityForResult().intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        activity.contentResolver.openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!)!!.use {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        activity.answer(null)

        // a video from the gallery: compressed, then uploaded
        val clip = File(activity.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(4096) { it.toByte() }) }
        addMedia(activity, 2)
        activity.answer(android.content.Intent().putExtra("media_file", MediaFile().apply {
            uri = Uri.fromFile(clip); name = "clip.mp4"; mimeType = "video/mp4"; size = clip.length()
        }))
        until(20) { activity.top() is NewEventFragment && HomeStand.backend.records("videos").contains("79161100007") }

        activity.tap(R.id.sendMessageButton)
        until(20) { activity.top() is EventSentFragment }
        val event = JsonParser.parseString(HomeStand.backend.records("events")).asJsonArray.map { it.asJsonObject }
            .single { it.get("text")?.asString == "Горит сарай во дворе" }
        assertEquals(true, event.get("hasInjuredPeople").asBoolean)
        assertEquals(1, event.getAsJsonArray("images").size())
        assertEquals(1, event.getAsJsonArray("videos").size())
        assertTrue(event.getAsJsonObject("location").get("address").asString.isNotEmpty())

        // a draft: typed, kept on leaving, and the reminder's notification brings it back
        activity.tap(R.id.gotoMainAfterSendButton)
        activity.tap(R.id.eventAddButtonLayout)
        activity.type(R.id.accidentDescriptionEditText, "Открыт люк на дороге")
        activity.onBackPressed()
        ProfileStand.idle()
        assertTrue(activity.top() is HomeScreenFragment)
        // the reminder SplashActivity schedules at every start
        App.startReminderSendNewEventWorker()
        val notes = shadowOf(activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        until(20) { notes.allNotifications.isNotEmpty() }
        val note = notes.allNotifications.single()
        val opened = Robolectric.buildActivity(MainActivity::class.java, shadowOf(note.contentIntent).savedIntent).setup().get()
        until { (opened.top() as? NewEventFragment)?.view?.findViewById<EditText>(R.id.accidentDescriptionEditText)?.text.toString() == "Открыт люк на дороге" }
    }

    /** The "+" tile of the attachments, then source [which] (0 camera photo, 1 camera video, 2 gallery). */
    private fun addMedia(activity: MainActivity, which: Int) {
        val list = activity.findViewById<RecyclerView>(R.id.imagesRecycleView)
        list.getChildAt(list.childCount - 1).findViewById<View>(R.id.addNewLayout).performClick()
        ProfileStand.pickInDialog(which)
    }
}
