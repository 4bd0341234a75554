package ru.garsalix.android.home

import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.EmergencyAPI
import ru.garsalix.android.profile.ProfileStand.top
import ru.garsalix.android.profile.ProfileStand.until
import ru.garsalix.android.ui.mvp.emergency.inquiry.InquiryRegisteredFragment

/** B7: holding the Home header card 5 s sends an inquiry; OK opens the confirmation and the dialer, cancel withdraws it. */
@RunWith(RobolectricTestRunner::class)
class HoldToCall112Test {
    @get:Rule val process = HomeStand.Process()


    @Test
    fun holdSendsInquiryThenDialerOrCancel() {
        val activity = HomeStand.openHome("79161100003", 55.91, 37.73)
        val card = activity.findViewById<android.view.View>(R.id.titleContainer)

        // a short tap does nothing
        HomeStand.press(card, holdMs = 50)
        assertTrue(ShadowDialog.getLatestDialog() == null)

        // held: the countdown replaces the alert card, then the inquiry goes out; "cancel" withdraws it
        val first = HomeStand.hold112(card)
        first.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        until { (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text == activity.getString(R.string.request_was_canceled) }
        assertEquals("rejected", HomeStand.inquiryStatus(HomeStand.lastInquiryCode))

        // held again, OK: the confirmation with the inquiry code, and the dialer with 112
        val second = HomeStand.hold112(card)
        second.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until { activity.top() is InquiryRegisteredFragment }
        until { activity.top()!!.requireView().findViewById<TextView>(R.id.inquiryCodeTextView).text.isNotEmpty() }
        val dialed = HomeStand.nextStarted(activity, 10)
        assertEquals(Intent.ACTION_DIAL, dialed.action)
        assertEquals("tel:112", dialed.dataString)
    }
}
