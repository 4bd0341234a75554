package ru.garsalix.android.emergency

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.telephony.ServiceState
import android.telephony.TelephonyManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServerConfig
import ru.garsalix.android.data.realm.FailedPhoneCallsRepository
import ru.garsalix.android.emergency.EmergencyStand.hold
import ru.garsalix.android.emergency.EmergencyStand.moveTo
import ru.garsalix.android.emergency.EmergencyStand.open112
import ru.garsalix.android.emergency.EmergencyStand.records
import ru.garsalix.android.ui.mvp.emergency.inquiry.InquiryRegisteredFragment
import stub.backend.BackendStandIn

/**
 * C1: the 112 panel's hold-to-call: let go early and nothing is sent; the inquiry, cancelled from
 * the "request sent" dialog; again, confirmed, and the call; a call lost out of service is kept and
 * sent at the next start.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Call112Test {

    @Test
    fun holdCallsThenFailedCallIsKeptAndResent(): Unit = Phone("call-112").use { phone ->
        EmergencyStand.newProcess(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE)
        phone.registeredUser("79161100008")
        phone.startApp()
        phone.signInByPhone("79161100008")
        phone.moveTo(55.43, 37.54)
        phone.open112()
        val sent = phone.activity.getString(R.string.request_was_sended)

        // let go during the countdown: the other actions give way to it, and nothing is sent
        phone.hold(R.id.emergencyCallWithPhoneLayout) {
            val counting = (phone.view(R.id.callCounterTextView) as TextView).let { it.isShown && it.text == "3" }
            if (counting) {
                assertFalse(phone.view(R.id.emergencyCallWithSMSCardView).isShown)
                phone.shot("countdown")
            }
            counting
        }
        assertTrue(phone.records("inquiries", "phone", "79161100008").isEmpty())

        // held to the end, then cancelled in the "request sent" dialog
        phone.hold(R.id.emergencyCallWithPhoneLayout) { sent in phone.dialogText() }
        phone.touch((phone.dialog as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE))
        phone.until { phone.activity.getString(R.string.request_was_canceled) in phone.dialogText() }
        assertEquals("rejected", phone.records("inquiries", "phone", "79161100008").single().get("status").asString)
        phone.tap(android.R.id.button1)

        phone.hold(R.id.emergencyCallWithPhoneLayout) { sent in phone.dialogText() }
        phone.touch((phone.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        phone.until { phone.screen is InquiryRegisteredFragment }
        val inquiry = phone.records("inquiries", "phone", "79161100008").last()
        assertEquals(inquiry.get("code").asString, (phone.view(R.id.inquiryCodeTextView) as TextView).text.toString())
        // the dialer, three seconds after the confirmation shows
        phone.until { shadowOf(phone.activity).peekNextStartedActivity() != null }
        val call = shadowOf(phone.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:112", call.dataString)

        // the call drops out of service while the network is down: the record stays on the phone
        ServerConfig.host = BackendStandIn.start(0).also { it.stop() }.baseUrl()
        val telephony = shadowOf(phone.activity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
        telephony.setCallState(TelephonyManager.CALL_STATE_OFFHOOK)
        telephony.setServiceState(ServiceState().apply { state = ServiceState.STATE_OUT_OF_SERVICE })
        telephony.setCallState(TelephonyManager.CALL_STATE_IDLE)
        phone.until { FailedPhoneCallsRepository().getAllFailedPhoneCalls()?.isNotEmpty() == true }
        assertEquals("[]", phone.backend.records("failedCalls"))

        // the next start sends it
        ServerConfig.host = phone.backend.baseUrl()
        phone.closeAll()
        phone.startApp()
        phone.until { phone.records("failedCalls", "owner", "79161100008").isNotEmpty() }
        assertEquals(ServiceState.STATE_OUT_OF_SERVICE, phone.records("failedCalls", "owner", "79161100008").single().get("serviceStateAfterCall").asInt)
    }
}
