/*
 * Checks the profile name sent through AccountAPI and the share-coordinates action under three
 * location states: no provider on, GPS on with a fresh fix, and a repeat tap that reuses the last
 * fix. Location permissions are granted and both providers are turned off before the profile
 * opens. The shadow LocationManager is kept so GPS can be switched on later.
 */
package ru.garsalix.android.profile

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.AccountAPI
import ru.garsalix.android.domain.model.request.user.ProfileRequest
import ru.garsalix.android.profile.ProfileStand.profile
import ru.garsalix.android.profile.ProfileStand.signIn

/** M1: the profile shows the server's data; "share my coordinates" hands a map link to the share sheet. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileShareTest {

    @Test
    fun profileShowsServerDataAndSharesCoordinates(): Unit = Phone("profile-share").use { phone ->
        phone.signIn("79161000001")
        // the name as the profile form sends it
        ServiceGenerator.createService(AccountAPI::class.java)
            .sendProfileData(ProfileRequest().apply { firstName = "Анна"; lastName = "Иванова"; patronymicName = "Петровна" }).execute()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val lm = shadowOf(app.getSystemService(LocationManager::class.java))
        lm.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        lm.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)

        phone.profile()
        // The shown name is last name, first name and patronymic, with surrounding spaces trimmed.
        phone.until { (phone.view(R.id.userNameTextView) as TextView).text.toString().trim() == "Иванова Анна Петровна" }
        phone.shot("profile")

        // no provider on: the GPS prompt instead of a share sheet
        while (shadowOf(phone.activity).nextStartedActivity != null) continue
        phone.tap(R.id.shareCoordsLayout)
        // With both providers off, no share sheet is started.
        assertNull(shadowOf(phone.activity).nextStartedActivity)

        lm.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        phone.tap(R.id.shareCoordsLayout)
        // The fix arrives after the tap, so the share waits for it. The wait ends as soon as any
        // activity is started.
        lm.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 55.829; longitude = 37.318; time = System.currentTimeMillis() })
        phone.until { shadowOf(phone.activity).peekNextStartedActivity() != null }
        // The link carries latitude, then longitude, with the same decimals as the fix.
        assertEquals("http://maps.yandex.ru/?text=55.829,37.318", shared(shadowOf(phone.activity).nextStartedActivity))

        // a later tap shares the last known position at once
        phone.tap(R.id.shareCoordsLayout)
        // There is no wait here: the chooser must be started straight after the tap.
        assertEquals("http://maps.yandex.ru/?text=55.829,37.318", shared(shadowOf(phone.activity).nextStartedActivity))
    }

    /**
     * Unwraps the share sheet: the intent must be a chooser, and the text of the intent it wraps
     * is returned. A missing extra throws.
     */
    private fun shared(chooser: Intent): String {
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        return chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
    }
}
