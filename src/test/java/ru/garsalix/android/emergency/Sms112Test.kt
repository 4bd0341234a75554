package ru.garsalix.android.emergency

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ru.garsalix.android.R
import ru.garsalix.android.home.HomeStand
import ru.garsalix.android.profile.ProfileStand
import ru.garsalix.android.profile.ProfileStand.tap
import ru.garsalix.android.profile.ProfileStand.until
import ru.garsalix.android.ui.mvp.emergency.EmergencyFragment

/** C3: SMS to 112 from the panel: the composer with the place in the text; with location off, a warning and no place. */
@RunWith(RobolectricTestRunner::class)
class Sms112Test {
    @get:Rule val process = HomeStand.Process()


    @Test
    fun smsTo112WithAndWithoutPlace() {
        val activity = HomeStand.openHome("79161100010", 55.43, 37.54)
        activity.tap(R.id.redButton112)
        until { activity.supportFragmentManager.findFragmentById(R.id.emergencyFragmentContainer) is EmergencyFragment }

        activity.tap(R.id.emergencyCallWithSMSLayout)
        HomeStand.moveTo(55.43, 37.54)
        val sms = HomeStand.nextStarted(activity)
        assertEquals(Intent.ACTION_VIEW, sms.action)
        assertEquals("sms:112", sms.dataString)
        assertTrue(sms.getStringExtra("sms_body")!!, sms.getStringExtra("sms_body")!!.contains("55.43, 37.54"))

        // location switched off: the user is told, the SMS goes without the place
        shadowOf(activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        activity.tap(R.id.emergencyCallWithSMSLayout)
        val plain = HomeStand.nextStarted(activity)
        assertEquals("sms:112", plain.dataString)
        assertTrue(!plain.getStringExtra("sms_body")!!.contains("55.43"))
        assertEquals(activity.getString(R.string.location_not_found), ShadowToast.getTextOfLatestToast())
        ProfileStand.idle()
    }
}
