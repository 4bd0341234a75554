package ru.garsalix.android.push

import android.Manifest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.garsalix.android.App
import ru.garsalix.android.contacts.ContactsStand
import ru.garsalix.android.profile.ProfileStand
import ru.garsalix.android.tasks.TasksStand
import ru.garsalix.android.utils.auth.AuthManagerImpl
import ru.garsalix.android.utils.location.LocationTracker

/**
 * P5: the periodic worker the splash schedules (below API 29) sends the device's place while
 * someone observes the user; signed out it sends nothing.
 */
@RunWith(RobolectricTestRunner::class)
class SendCoordinatesTest {
    private val phone = "79162200001"

    @Test
    fun sendsThePlaceToObservers() {
        TasksStand.newInstall()
        ContactsStand.signIn("79162200002", "Ольга", "Белова")
        ContactsStand.track(phone, "Сын")
        ContactsStand.signIn(phone, "Павел", "Белов")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        TasksStand.moveTo(55.912, 37.736)
        // what App does at a process start with the permission given: the tracker listens (on the main thread)
        LocationTracker.get().startListening(RuntimeEnvironment.getApplication())

        WorkStand.onApi(28) { App.startSendCoordinatesWorker() }
        // the GPS reports until the worker's search has sent a fix
        ProfileStand.until(20) {
            TasksStand.moveTo(55.912, 37.736)
            ContactsStand.backend.userValue(phone, "location")?.contains("55.912") == true
        }
        assertTrue(WorkStand.ran("SendCoordinatesWorker"))

        // signed out: the next period sends nothing
        AuthManagerImpl.get().logOut()
        TasksStand.moveTo(55.43, 37.54)
        WorkStand.onApi(28) { App.startSendCoordinatesWorker() }
        ProfileStand.until(20) { WorkStand.ran("SendCoordinatesWorker") }
        ProfileStand.idle()
        assertTrue(ContactsStand.backend.userValue(phone, "location")!!.contains("55.912"))
        assertEquals(androidx.work.WorkInfo.State.ENQUEUED, WorkStand.work("SendCoordinatesWorker")!!.state)
    }
}
