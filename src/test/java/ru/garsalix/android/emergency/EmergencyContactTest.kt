package ru.garsalix.android.emergency

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.garsalix.android.Prefs
import ru.garsalix.android.R
import ru.garsalix.android.contacts.ContactsStand
import ru.garsalix.android.contacts.ContactsStand.texts
import ru.garsalix.android.home.HomeStand
import ru.garsalix.android.profile.ProfileStand.tap
import ru.garsalix.android.profile.ProfileStand.top
import ru.garsalix.android.profile.ProfileStand.until
import ru.garsalix.android.ui.mvp.emergency.EmergencyFragment
import ru.garsalix.android.ui.mvp.emergency.contact.EmergencyContactFragment
import ru.garsalix.android.ui.mvp.emergency.inquiry.InquiryRegisteredFragment

/** C5: a 112 call on behalf of a tracked contact: pick the contact, the inquiry in their name, the confirmation with them. */
@RunWith(RobolectricTestRunner::class)
class EmergencyContactTest {
    @get:Rule val process = HomeStand.Process()


    @Test
    fun callOnBehalfOfTrackedContact() {
        val activity = HomeStand.openHome("79161100013", 55.75, 37.62)
        ContactsStand.track("79161100014", "Бабушка")
        val root = activity.window.decorView
        activity.tap(R.id.redButton112)
        until { activity.supportFragmentManager.findFragmentById(R.id.emergencyFragmentContainer) is EmergencyFragment && Prefs.isExistsObservables }
        activity.tap(R.id.emergencyCallToContactClickLayout)
        until { activity.top() is EmergencyContactFragment && texts(root).contains("Бабушка") }

        // nobody picked yet
        activity.tap(R.id.callForHelpButton)
        assertEquals(activity.getString(R.string.contact_not_selected), (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)

        HomeStand.tapText(root, "Бабушка")
        activity.tap(R.id.callForHelpButton)
        until { (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text == activity.getString(R.string.request_was_sended) }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until { activity.top() is InquiryRegisteredFragment && texts(root).contains("Бабушка") }

        val inquiry = JsonParser.parseString(HomeStand.backend.records("inquiries")).asJsonArray.map { it.asJsonObject }
            .single { it.get("owner").asString == "79161100013" }
        assertEquals("79161100014", inquiry.get("phone").asString)
        // the call is for the contact: no dialer for the user
        assertTrue(shadowOf(activity).peekNextStartedActivity()?.action != android.content.Intent.ACTION_CALL)
    }
}
