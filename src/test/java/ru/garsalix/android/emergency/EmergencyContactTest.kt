package ru.garsalix.android.emergency

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ru.garsalix.android.Phone
import ru.garsalix.android.Prefs
import ru.garsalix.android.R
import ru.garsalix.android.emergency.EmergencyStand.moveTo
import ru.garsalix.android.emergency.EmergencyStand.open112
import ru.garsalix.android.emergency.EmergencyStand.records
import ru.garsalix.android.emergency.EmergencyStand.texts
import ru.garsalix.android.emergency.EmergencyStand.watches
import ru.garsalix.android.ui.mvp.emergency.contact.EmergencyContactFragment
import ru.garsalix.android.ui.mvp.emergency.inquiry.InquiryRegisteredFragment
import ru.garsalix.android.tasks.TasksStand.pick

/** C5: a 112 call on behalf of a tracked contact: pick one of the contacts, the inquiry in their name, the confirmation with them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EmergencyContactTest {

    @Test
    fun callOnBehalfOfTrackedContact(): Unit = Phone("emergency-contact").use { phone ->
        EmergencyStand.newProcess()
        // the user watches a grandmother's and a brother's phones
        phone.registeredUser("79161100013")
        // watches confirms each contact with the SMS code that contact's number received, so both
        // names exist on the backend before the app loads them.
        phone.watches("79161100013", "79161100014", "Бабушка")
        phone.watches("79161100013", "79161100015", "Брат")
        phone.startApp()
        phone.signInByPhone("79161100013")
        phone.moveTo(55.75, 37.62)
        phone.open112()
        // The contact entry is tapped only after Prefs.isExistsObservables turns true.
        phone.until { Prefs.isExistsObservables }
        phone.tap(R.id.emergencyCallToContactClickLayout)
        // Both names must be shown, which proves that each of the two watches reached the list.
        phone.until { phone.screen is EmergencyContactFragment && "Бабушка" in phone.texts() && "Брат" in phone.texts() }
        phone.shot("list")

        // nobody picked yet
        phone.tap(R.id.callForHelpButton)
        // Pressing the button with no selection opens a dialog containing contact_not_selected,
        // and button1, the positive button, closes it.
        assertTrue(phone.activity.getString(R.string.contact_not_selected) in phone.dialogText())
        phone.tap(android.R.id.button1)

        phone.pick("Бабушка")
        phone.tap(R.id.callForHelpButton)
        phone.until { phone.activity.getString(R.string.request_was_sended) in phone.dialogText() }
        // The confirmation's positive button is touched through the AlertDialog itself rather than
        // tapped by id.
        phone.touch((phone.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        phone.until { phone.screen is InquiryRegisteredFragment && "Бабушка" in phone.texts() }

        // single() fails on zero or several matches, so this also proves the refused first press
        // created no inquiry.
        val inquiry = phone.records("inquiries", "owner", "79161100013").single()
        // The inquiry carries the grandmother's number, 79161100014, not the signed-in user's
        // 79161100013.
        assertEquals("79161100014", inquiry.get("phone").asString)
        // the call is for the contact: no dialer for the user
        assertTrue(shadowOf(phone.activity).peekNextStartedActivity()?.action != Intent.ACTION_CALL)
    }
}
