package ru.garsalix.android.emergency

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.telephony.ServiceState
import android.telephony.TelephonyManager
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServerConfig
import ru.garsalix.android.home.HomeStand
import ru.garsalix.android.profile.ProfileStand
import ru.garsalix.android.profile.ProfileStand.tap
import ru.garsalix.android.profile.ProfileStand.top
import ru.garsalix.android.profile.ProfileStand.until
import ru.garsalix.android.ui.mvp.emergency.EmergencyFragment
import ru.garsalix.android.ui.mvp.emergency.inquiry.InquiryRegisteredFragment
import ru.garsalix.android.ui.mvp.main.MainActivity
import stub.backend.BackendStandIn

/** C1: the 112 panel's hold-to-call: inquiry, confirmation, the call; a call lost out of service is kept and sent at the next start. */
@RunWith(RobolectricTestRunner::class)
class Call112Test {
    @get:Rule val process = HomeStand.Process()


    @Test
    fun holdCallsThenFailedCallIsKeptAndResent() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE)
        val activity = HomeStand.openHome("79161100008", 55.43, 37.54)
        activity.tap(R.id.redButton112)
        until { activity.supportFragmentManager.findFragmentById(R.id.emergencyFragmentContainer) is EmergencyFragment }

        HomeStand.hold112(activity.findViewById(R.id.emergencyCallWithPhoneLayout)).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until { activity.top() is InquiryRegisteredFragment }
        val code = HomeStand.lastInquiryCode
        assertEquals(code, activity.findViewById<TextView>(R.id.inquiryCodeTextView).text.toString())
        assertEquals("new", HomeStand.inquiryStatus(code))
        val call = HomeStand.nextStarted(activity)
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:112", call.dataString)

        // the call drops out of service while the network is down: the record stays on the phone
        val down = BackendStandIn.start(0).also { it.stop() }
        ServerConfig.host = down.baseUrl()
        val phone = shadowOf(activity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
        phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK)
        phone.setServiceState(ServiceState().apply { state = ServiceState.STATE_OUT_OF_SERVICE })
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE)
        until { ru.garsalix.android.data.realm.FailedPhoneCallsRepository().getAllFailedPhoneCalls()?.isNotEmpty() == true }
        assertTrue(!HomeStand.backend.records("failedCalls").contains("79161100008"))

        // the next start sends it
        ServerConfig.host = HomeStand.backend.baseUrl()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        until { HomeStand.backend.records("failedCalls").contains("79161100008") }
        assertTrue(HomeStand.backend.records("failedCalls").contains("\"serviceStateAfterCall\":1"))
    }
}
