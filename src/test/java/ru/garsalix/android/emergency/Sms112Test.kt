/*
 * Checks the panel's SMS-to-112 intent twice: once after a GPS fix, with coordinates in the body,
 * and once with the GPS provider switched off. In the second case the body must lack the place and
 * a location_not_found toast must show. Each check reads the next started activity, so the two
 * taps must stay in this order.
 */
package ru.garsalix.android.emergency

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.emergency.EmergencyStand.moveTo
import ru.garsalix.android.emergency.EmergencyStand.open112

/** C3: SMS to 112 from the panel: the composer with the place in the text; with location off, a warning and no place. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Sms112Test {

    @Test
    fun smsTo112WithAndWithoutPlace(): Unit = Phone("sms-112").use { phone ->
        EmergencyStand.newProcess()
        phone.registeredUser("79161100010")
        phone.startApp()
        phone.signInByPhone("79161100010")
        phone.open112()

        // The tap comes before any fix exists, and the SMS intent is read only after moveTo has
        // idled the looper with 55.43,37.54.
        phone.tap(R.id.emergencyCallWithSMSLayout)
        phone.moveTo(55.43, 37.54)
        val sms = shadowOf(phone.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, sms.action)
        assertEquals("sms:112", sms.dataString)
        // The body itself is passed as the assertion message, so a failure shows the text that was
        // actually sent.
        assertTrue(sms.getStringExtra("sms_body")!!, sms.getStringExtra("sms_body")!!.startsWith("Koordinaty: 55.43, 37.54."))

        // location switched off: the user is told, the SMS goes without the place
        shadowOf(phone.activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        phone.tap(R.id.emergencyCallWithSMSLayout)
        phone.shot("sms-without-place")
        // This is the intent from the second tap, made after GPS was disabled. It must still
        // address sms:112.
        val plain = shadowOf(phone.activity).nextStartedActivity
        assertEquals("sms:112", plain.dataString)
        assertTrue(!plain.getStringExtra("sms_body")!!.contains("55.43"))
        // The warning is checked as the latest toast.
        assertEquals(phone.activity.getString(R.string.location_not_found), ShadowToast.getTextOfLatestToast())
    }
}
