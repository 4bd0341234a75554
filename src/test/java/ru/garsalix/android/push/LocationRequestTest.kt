package ru.garsalix.android.push

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.garsalix.android.R
import ru.garsalix.android.contacts.ContactsStand
import ru.garsalix.android.data.service.FcmPushMessagingService
import ru.garsalix.android.profile.ProfileStand
import ru.garsalix.android.tasks.TasksStand
import ru.garsalix.android.utils.location.LocationTracker

/**
 * P4: an observer's request for the location (a push) runs a worker: below Android 10 it sends the
 * place and says so; from Android 10 it asks the user, and the notification opens that request.
 */
@RunWith(RobolectricTestRunner::class)
class LocationRequestTest {
    private val phone = "79162300001"
    private val app get() = RuntimeEnvironment.getApplication()
    private val notes get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Test
    fun sendsOrAsksOnObserversRequest() {
        TasksStand.newInstall()
        ContactsStand.signIn("79162300002", "Ольга", "Белова")
        ContactsStand.track(phone, "Сын")
        ContactsStand.signIn(phone, "Павел", "Белов")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        TasksStand.moveTo(55.912, 37.736)
        // what App does at a process start with the permission given: the tracker listens
        LocationTracker.get().startListening(app)
        val service = Robolectric.setupService(FcmPushMessagingService::class.java)

        // Android 9: the place goes to the server, the user is told
        WorkStand.onApi(28) {
            service.onMessageReceived(request("79162300002", "Ольга Белова"))
            ProfileStand.until(20) {
                TasksStand.moveTo(55.912, 37.736)
                notes.size() == 1
            }
        }
        assertEquals(true, ContactsStand.backend.userValue(phone, "location")?.contains("55.912"))
        assertEquals(app.getString(R.string.your_location_has_been_updated_by_contact_request).replace("%1", "Ольга Белова"), text(notes.allNotifications.single()))

        // Android 10 and later: the user is asked; the notification opens the request with the observer
        service.onMessageReceived(request("79162300002", "Ольга Белова"))
        val ask = app.getString(R.string.asks_you_to_send_your_location).replace("%1", "Ольга Белова")
        ProfileStand.until(20) { notes.allNotifications.any { text(it) == ask } }
        val asked = notes.allNotifications.single { text(it) == ask }
        val main = ContactsStand.openMain(shadowOf(asked.contentIntent).savedIntent)
        val dialog = TasksStand.shown().last()
        assertEquals("Ольга Белова", dialog.findViewById<TextView>(R.id.contactNameTextView).text.toString())
        assertEquals("+7 916 230 0002", dialog.findViewById<TextView>(R.id.contactPhoneTextView).text.toString().trim())
        dialog.findViewById<View>(R.id.settingButtonTextView).performClick()
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).nextStartedActivityForResult.intent.action)

        // a request that names no observer opens no dialog
        service.onMessageReceived(request(null, "Ольга Белова"))
        val anonymous = { notes.allNotifications.singleOrNull { text(it) == ask && shadowOf(it.contentIntent).savedIntent.getStringExtra("observer_phone") == null } }
        ProfileStand.until(20) { anonymous() != null }
        val before = TasksStand.shown().size
        ContactsStand.openMain(shadowOf(anonymous()!!.contentIntent).savedIntent)
        assertEquals(before, TasksStand.shown().size)
    }

    private fun request(observerPhone: String?, observerName: String) = RemoteMessage.Builder("app@fcm").setData(
        listOfNotNull("pushType" to "ObserverContactRequestLocation", "observerContactName" to observerName,
            observerPhone?.let { "observerContactPhone" to it }).toMap()
    ).build()

    private fun text(n: Notification) = n.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString()
}
