package ru.garsalix.android.push

import android.Manifest
import android.content.Intent
import androidx.work.WorkInfo
import androidx.work.impl.background.systemalarm.RescheduleReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.ui.mvp.profile.ProfileFragment
import ru.garsalix.android.ui.mvvm.fragment.esia.ESIADisclaimerFragment
import ru.garsalix.android.utils.location.LocationTracker

/**
 * P5: the periodic worker the splash schedules (below API 29) sends the device's place while
 * someone observes the user; signed out it sends nothing.
 */
@RunWith(RobolectricTestRunner::class)
class SendCoordinatesTest {
    private val user = "79162200001"

    @Test
    fun sendsThePlaceToObservers(): Unit = Phone("send-coordinates").use { phone ->
        WorkStand.newProcess()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        phone.registeredUser(user)
        WorkStand.observes(phone, "79162200002", user, "Сын")
        phone.startApp()
        phone.signInByPhone(user)
        // what App does at a process start with the permission given: the tracker listens (on the main thread)
        LocationTracker.get().startListening(app)

        // the next start on Android 9: the splash schedules the worker; the GPS reports until it has sent a fix
        phone.closeAll()
        WorkStand.onApi(28) { phone.launch() }
        phone.next()
        phone.until(20) {
            WorkStand.moveTo(55.912, 37.736)
            phone.backend.userValue(user, "location")?.contains("55.912") == true
        }
        assertTrue(WorkStand.ran("SendCoordinatesWorker"))
        // a phone restart reaches WorkManager, which puts the work back
        val boot = app.packageManager.queryBroadcastReceivers(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName), 0)
        assertTrue(boot.any { it.activityInfo.name == RescheduleReceiver::class.java.name })

        // signed out from the profile menu: the next start's period sends nothing
        phone.tap(R.id.profile_button)
        phone.until { phone.screen is ProfileFragment }
        phone.menu(R.id.toolbar, R.id.actionLogout)
        phone.tap(android.R.id.button1)
        phone.until { phone.screen is ESIADisclaimerFragment }
        WorkStand.moveTo(55.43, 37.54)
        phone.closeAll()
        WorkStand.onApi(28) { phone.launch() }
        phone.until(20) { WorkStand.ran("SendCoordinatesWorker") }
        phone.idle()
        assertTrue(phone.backend.userValue(user, "location")!!.contains("55.912"))
        assertEquals(WorkInfo.State.ENQUEUED, WorkStand.work("SendCoordinatesWorker")!!.state)
    }
}
