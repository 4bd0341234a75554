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
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.AccountAPI
import ru.garsalix.android.domain.model.request.user.ProfileRequest
import ru.garsalix.android.profile.ProfileStand.tap

/** M1: the profile shows the server's data; "share my coordinates" hands a map link to the share sheet. */
@RunWith(RobolectricTestRunner::class)
class ProfileShareTest {

    @Test
    fun profileShowsServerDataAndSharesCoordinates() {
        ProfileStand.signIn("79161000001")
        ServiceGenerator.createService(AccountAPI::class.java)
            .sendProfileData(ProfileRequest().apply { firstName = "Анна"; lastName = "Иванова"; patronymicName = "Петровна" }).execute()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val lm = shadowOf(app.getSystemService(LocationManager::class.java))
        lm.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        lm.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)

        val activity = ProfileStand.openProfile()
        ProfileStand.until { activity.findViewById<TextView>(R.id.userNameTextView).text.toString().trim() == "Иванова Анна Петровна" }

        // no provider on: the GPS prompt instead of a share sheet
        activity.tap(R.id.shareCoordsLayout)
        assertNull(shadowOf(activity).nextStartedActivity)

        lm.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        activity.tap(R.id.shareCoordsLayout)
        lm.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 55.829; longitude = 37.318; time = System.currentTimeMillis() })
        ProfileStand.until { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("http://maps.yandex.ru/?text=55.829,37.318", shared(shadowOf(activity).nextStartedActivity))

        // a later tap shares the last known position at once
        activity.tap(R.id.shareCoordsLayout)
        assertEquals("http://maps.yandex.ru/?text=55.829,37.318", shared(shadowOf(activity).nextStartedActivity))
    }

    private fun shared(chooser: Intent): String {
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        return chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
    }
}
