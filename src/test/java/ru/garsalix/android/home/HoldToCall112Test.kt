package ru.garsalix.android.home

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.telephony.TelephonyManager
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.home.HomeStand.home
import ru.garsalix.android.ui.mvp.emergency.inquiry.InquiryRegisteredFragment

/** B7: holding the Home header card 5 s sends an inquiry; OK opens the confirmation and the dialer, cancel withdraws it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HoldToCall112Test {
    @get:Rule val process = HomeStand.Process()

    @Test
    fun holdSendsInquiryThenDialerOrCancel(): Unit = Phone("hold-112").use { phone ->
        phone.home("79161100003", 55.91, 37.73)
        val card = phone.view(R.id.titleContainer)

        // a short tap does nothing
        phone.touch(card)
        assertTrue(phone.dialog == null && phone.view(R.id.emergencyCallLayout).visibility != View.VISIBLE)

        // held into the countdown, then the gesture is taken over (as a scroll does): nothing is sent or dialed
        phone.touch(card, lift = MotionEvent.ACTION_CANCEL) { phone.view(R.id.emergencyCallLayout).isShown }
        phone.idle(7000)
        assertTrue(phone.dialog == null && shadowOf(phone.activity).peekNextStartedActivity() == null)

        // held: the countdown replaces the alert card, then the inquiry goes out; "cancel" withdraws it
        val first = HomeStand.hold112(phone, card)
        phone.shot("request-sent")
        phone.touch(first.getButton(DialogInterface.BUTTON_NEGATIVE))
        phone.until { (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text == phone.activity.getString(R.string.request_was_canceled) }
        assertEquals("rejected", HomeStand.inquiryStatus(HomeStand.lastInquiryCode))

        // held again, OK: the confirmation with the inquiry code, and the dialer with 112
        val second = HomeStand.hold112(phone, card)
        phone.touch(second.getButton(DialogInterface.BUTTON_POSITIVE))
        phone.until { phone.screen is InquiryRegisteredFragment && (phone.view(R.id.inquiryCodeTextView) as TextView).text.isNotEmpty() }
        assertTrue((phone.view(R.id.inquiryCodeTextView) as TextView).text.contains(HomeStand.lastInquiryCode))
        phone.shot("inquiry-registered")
        val dialed = HomeStand.nextStarted(phone.activity)
        assertEquals(Intent.ACTION_DIAL, dialed.action)
        assertEquals("tel:112", dialed.dataString)

        // the user calls from the dialer and hangs up: back in the app, the confirmation still shows
        val telephony = shadowOf(phone.activity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
        telephony.setCallState(TelephonyManager.CALL_STATE_OFFHOOK)
        telephony.setCallState(TelephonyManager.CALL_STATE_IDLE)
        phone.idle()
        assertTrue(phone.screen is InquiryRegisteredFragment)
    }
}
