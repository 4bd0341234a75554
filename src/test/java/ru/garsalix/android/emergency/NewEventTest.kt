/*
 * Walks the incident form through its refusals, attachments, sending and draft recovery in
 * Robolectric. The form's refusals come in a fixed order: first a dialog for the missing subject,
 * then a field error for the missing text. The address is set from the map screen, first by the
 * geocoder and then by a typed search. The camera photo is written straight to the URI the app
 * supplies, and the gallery video is served from the cache folder by the nested Documents provider
 * through FilePickerActivity. The sent event is then checked in the backend records, and finally a
 * typed draft is recovered after a restart by tapping the reminder notification.
 */
package ru.garsalix.android.emergency

import android.app.NotificationManager
import android.content.ContentProvider
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.quabetor.activity.FilePickerActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.emergency.EmergencyStand.answer
import ru.garsalix.android.emergency.EmergencyStand.moveTo
import ru.garsalix.android.emergency.EmergencyStand.records
import ru.garsalix.android.emergency.EmergencyStand.texts
import ru.garsalix.android.home.HomeStand
import ru.garsalix.android.ui.mvp.emergency.event.NewEventFragment
import ru.garsalix.android.ui.mvp.emergency.inquiry.sent.EventSentFragment
import ru.garsalix.android.ui.mvp.home.HomeScreenFragment

/** B6: report an incident with subject, text, address, injured, a camera photo and a gallery video; a draft and its reminder. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NewEventTest {

    @Test
    fun reportIncidentWithMediaThenDraftReminder(): Unit = Phone("new-event").use { phone ->
        EmergencyStand.newProcess(android.Manifest.permission.CAMERA)
        phone.registeredUser("79161100007")
        phone.startApp()
        phone.signInByPhone("79161100007")
        phone.moveTo(55.83, 37.33)
        phone.tap(R.id.eventAddButtonLayout)
        phone.until { phone.screen is NewEventFragment }

        // no subject yet: refused
        phone.tap(R.id.sendMessageButton)
        // The first send, with no subject set, is refused by a dialog, and button1 closes it.
        assertTrue(phone.activity.getString(R.string.need_set_theme_of_message) in phone.dialogText())
        phone.tap(android.R.id.button1)
        phone.tap(R.id.accidentTypeEditText)
        // The subject field opens a list, and "Пожар" is tapped by its text once it is shown.
        phone.until { "Пожар" in phone.texts() }
        HomeStand.tapText(phone, phone.activity.window.decorView, "Пожар")
        phone.until { phone.screen is NewEventFragment }
        assertEquals("Пожар", (phone.view(R.id.accidentTypeEditText) as EditText).text.toString())

        // no text: the field asks for it
        phone.tap(R.id.sendMessageButton)
        // Once the subject is set, an empty description gives the second refusal, this time as the
        // TextInputLayout error required_field instead of a dialog.
        assertEquals(phone.activity.getString(R.string.required_field), (phone.view(R.id.accidentDescriptionInputLayout) as TextInputLayout).error)
        phone.type(R.id.accidentDescriptionEditText, "Горит сарай во дворе")

        // the address from the map (the geocoder names the place under the device)
        phone.tap(R.id.accidentAddressEditText)
        // The map screen fills its address field for the fix given by moveTo, 55.83,37.33, before
        // the test types over it.
        phone.until { (phone.view(R.id.pointAddressEditText) as EditText).text.isNotEmpty() }
        // another address, searched from the keyboard with the action the one-line field asks for
        phone.type(R.id.pointAddressEditText, "Подольск, улица Кирова")
        // The assertion expects phone.key on the one-line field to report IME_ACTION_SEARCH.
        assertEquals(EditorInfo.IME_ACTION_SEARCH, phone.key(R.id.pointAddressEditText))
        // The wait ends once the coordinates label shows the searched address's latitude,
        // 55.43100.
        phone.until { (phone.view(R.id.coordinatesTextView) as TextView).text.contains("55.43100") }
        phone.shot("address")
        phone.tap(R.id.addAddressButton)
        phone.until { phone.screen is NewEventFragment && (phone.view(R.id.accidentAddressEditText) as EditText).text.isNotEmpty() }

        // Opens the injured choice and picks yes, which the later check expects as
        // hasInjuredPeople true.
        phone.tap(R.id.accidentInjuredEditText)
        phone.tap(R.id.injuredYesTextView)

        // a photo from the camera
        addMedia(phone, 0)
        // peek leaves the camera intent queued, so answer can still take it with
        // nextStartedActivityForResult.
        val camera = shadowOf(phone.activity).peekNextStartedActivityForResult().intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        // Acting as the camera, the test writes a 40×40 JPEG to the app's EXTRA_OUTPUT URI, and
        // answer(null) then returns RESULT_OK with no data.
        phone.activity.contentResolver.openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!)!!.use {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        phone.answer(null)
        phone.shot("form-with-photo")

        // a video from the gallery: the app's picker asks the documents app, then it is compressed and uploaded
        val clip = File(phone.activity.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(4096) { it.toByte() }) }
        Robolectric.setupContentProvider(Documents::class.java, "documents")
        // Adds a documents UI activity whose filter takes ACTION_OPEN_DOCUMENT for any type, so
        // the picker's request finds an activity that can handle it.
        val documentsUi = ComponentName("com.android.documentsui", "com.android.documentsui.picker.PickActivity")
        shadowOf(phone.activity.packageManager).addActivityIfNotPresent(documentsUi)
        shadowOf(phone.activity.packageManager).addIntentFilterForActivity(documentsUi, IntentFilter(Intent.ACTION_OPEN_DOCUMENT, "*/*"))
        addMedia(phone, 2)
        // Choosing entry 2 (gallery) starts the app's FilePickerActivity rather than the documents
        // app itself.
        assertTrue(phone.next() is FilePickerActivity)
        phone.answer(Intent().setData(Uri.parse("content://documents/" + clip.name)))
        phone.returned()
        // Sending waits until a videos record owned by the user exists on the backend, so the
        // upload has finished before the event goes out.
        phone.until(20) { phone.screen is NewEventFragment && phone.records("videos", "owner", "79161100007").isNotEmpty() }

        phone.tap(R.id.sendMessageButton)
        phone.until(20) { phone.screen is EventSentFragment }
        // Exactly one event must have this text, with one image and one video, matching the single
        // photo and clip. Its address must come from the typed search, not from the first geocode.
        val event = phone.records("events", "text", "Горит сарай во дворе").single()
        assertEquals(true, event.get("hasInjuredPeople").asBoolean)
        assertEquals(1, event.getAsJsonArray("images").size())
        assertEquals(1, event.getAsJsonArray("videos").size())
        assertTrue(event.getAsJsonObject("location").get("address").asString.contains("улица Кирова"))

        // a draft: typed, kept on leaving; at the next start the reminder's notification brings it back
        phone.tap(R.id.gotoMainAfterSendButton)
        // The draft text is typed, and back leaves the form for Home.
        phone.tap(R.id.eventAddButtonLayout)
        phone.type(R.id.accidentDescriptionEditText, "Открыт люк на дороге")
        phone.back()
        assertTrue(phone.screen is HomeScreenFragment)
        phone.closeAll()
        phone.startApp()
        val notes = shadowOf(phone.activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // single() requires exactly one notification after the restart, and tapping it must reopen
        // the form with the description restored.
        phone.until(20) { notes.allNotifications.isNotEmpty() }
        phone.tapNotification(notes.allNotifications.single())
        phone.until { (phone.screen as? NewEventFragment)?.view?.findViewById<EditText>(R.id.accidentDescriptionEditText)?.text.toString() == "Открыт люк на дороге" }
    }

    /** The documents app's side: the files of the app's cache folder with the columns MediaStore gives. */
    class Documents : ContentProvider() {
        override fun onCreate() = true
        private fun file(uri: Uri) = File(context!!.cacheDir, uri.lastPathSegment!!)
        /**
         * Builds one row in the caller's projection order. _display_name, _data, _size and
         * mime_type get the file's values, and any other column gets 1L. A null projection throws.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply {
                addRow(projection!!.map { when (it) { "_display_name" -> file(uri).name; "_data" -> file(uri).path; "_size" -> file(uri).length()
                    "mime_type" -> "video/mp4"; else -> 1L } })
            }
        /**
         * Always opens the file read-only, whatever mode is asked for.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY)
        override fun getType(uri: Uri) = "video/mp4"
        /**
         * Writes are not supported: insert returns null, and delete and update report 0 rows.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    /** The "+" tile of the attachments, then source [which] (0 camera photo, 1 camera video, 2 gallery). */
    private fun addMedia(phone: Phone, which: Int) {
        val list = phone.view(R.id.imagesRecycleView) as RecyclerView
        // The "+" tile is taken as the list's last laid-out child.
        phone.touch(list.getChildAt(list.childCount - 1).findViewById(R.id.addNewLayout))
        // Touches the dialog's row at index which: 0 for camera photo, 1 for camera video, 2 for
        // gallery.
        phone.touch((phone.dialog as AlertDialog).listView.getChildAt(which))
    }
}
