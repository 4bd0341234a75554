/*
 * Runs the 112 panel's relative search. Two people are seeded and the second one signs in, then
 * makes the first a tracked contact through the app's own contacts API. The test picks that
 * contact, fills the required gender, and checks the found hospital card: its dates and the intent
 * to dial the hospital. It then changes the surname so that nothing is found, holds the 112
 * button, confirms the dialog, and checks the stored inquiry and the dial of 112.
 */
package ru.garsalix.android.relatives

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import ru.garsalix.android.Phone
import ru.garsalix.android.Prefs
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.ContactsAPI
import ru.garsalix.android.domain.model.request.contact.AddContactRequest
import ru.garsalix.android.domain.model.request.contact.AddContactWithCodeRequest
import ru.garsalix.android.tasks.TasksStand.person
import ru.garsalix.android.tasks.TasksStand.texts
import ru.garsalix.android.ui.mvp.emergency.inquiry.InquiryRegisteredFragment
import ru.garsalix.android.ui.mvvm.fragment.search_relative.RelativeContactDetailFragment
import ru.garsalix.android.ui.mvvm.fragment.search_relative.RelativeSearchResultFragment
import ru.garsalix.android.tasks.TasksStand.pick

/** H1: 112 panel -> search for a relative among my tracked contacts: one found in a hospital (dial it); one not found -> hold to call 112. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchRelativeTest {

    @Test
    fun findsRelativeInHospitalElseCalls112(): Unit = Phone("search-relative").use { phone ->
        phone.person("79161200019", "Иван", "Петров", birthdate = "1980-04-12T00:00:00.000000Z")
        // The person without a birth date is the one who signs in; the first is the one searched
        // for.
        phone.person("79161200020", "Анна", "Петрова")
        phone.startApp()
        phone.signInByPhone("79161200020")
        // Анна tracks Иван (he confirmed with his SMS code)
        val contacts = ServiceGenerator.createService(ContactsAPI::class.java)
        // The first call has the backend send a code to the contact's phone; the second repeats
        // the request with that code, read from the backend stand. `execute()` runs each call
        // synchronously.
        contacts.addContact(AddContactRequest("79161200019", "Иван", emptyList())).execute()
        contacts.sendAddContactCode(AddContactWithCodeRequest("79161200019", "Иван", phone.backend.lastCode("79161200019"), emptyList())).execute()

        phone.tap(R.id.redButton112)
        // The flag turns true once the app knows of a tracked contact, so the search list has an
        // entry to pick.
        phone.until { Prefs.isExistsObservables }
        phone.tap(R.id.searchRelativeClickLayout)
        phone.pick("Иван")
        phone.until { phone.screen is RelativeContactDetailFragment }
        assertEquals("Петров", (phone.view(R.id.relativeSurnameEditText) as EditText).text.toString())

        // gender is required: refused, then picked from the bottom sheet
        phone.tap(R.id.buttonSearch)
        // Searching without a gender only sets the field's error, and the screen stays as it is.
        assertEquals("Required field", (phone.view(R.id.relativeGenderEditText) as EditText).error)
        // The gender picker opens from the end icon of the input layout, so the touch goes to
        // Material's icon view.
        phone.touch(phone.view(R.id.relativeGenderInputLayout).findViewById(com.google.android.material.R.id.text_input_end_icon))
        phone.pick(phone.activity.getString(R.string.male))
        phone.shot("relative")

        phone.tap(R.id.buttonSearch)
        phone.until { phone.screen is RelativeSearchResultFragment && phone.texts().contains("Петров Иван Сергеевич") }
        phone.shot("found")
        // the card shows the birth date and the admission time (served in UTC, shown in the phone's time zone)
        val admitted = SimpleDateFormat("dd.MM.yyyy HH:mm").format(Date(Instant.parse("2024-05-03T18:40:00Z").toEpochMilli()))
        assertEquals("12.04.1980", (phone.view(R.id.birthdateInput) as TextView).text.toString())
        // The expected time is formatted in the JVM's default zone, as the app shows it: in UTC+3,
        // 18:40Z reads 03.05.2024 21:40.
        assertEquals(admitted, (phone.view(R.id.admittedHospitalDateInput) as TextView).text.toString())
        phone.tap(R.id.callHospitalButton)
        // The plus sign of the phone number is percent-encoded as %2B in the tel URI.
        assertEquals("tel:%2B74955620000", shadowOf(phone.activity).nextStartedActivity.dataString)

        // not found: hold the button five seconds to call 112
        phone.back()
        // No record matches the changed surname.
        phone.type(R.id.relativeSurnameEditText, "Петрова")
        phone.tap(R.id.buttonSearch)
        // The result screen may appear before the answer arrives, so the wait also needs the 112
        // button to be shown.
        phone.until { phone.screen is RelativeSearchResultFragment && phone.screen?.view?.findViewById<View>(R.id.callOperator112Button)?.isShown == true }
        phone.shot("not-found")
        // The touch lasts until the confirmation dialog appears, which is what holding the button
        // means here.
        phone.touch(phone.view(R.id.callOperator112Button)) { (phone.dialog as? AlertDialog) != null }
        // The inquiry is already stored before the dialog is confirmed, and it carries the
        // signed-in user's phone.
        assertTrue(phone.backend.records("inquiries").contains("\"phone\":\"79161200020\""))
        phone.touch((phone.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        phone.until { phone.screen is InquiryRegisteredFragment }
        // `peek` waits without taking the intent off the queue, so the next line can still read
        // it.
        phone.until { shadowOf(phone.activity).peekNextStartedActivity()?.dataString == "tel:112" }
        assertEquals(Intent.ACTION_DIAL, shadowOf(phone.activity).nextStartedActivity.action)
    }
}
