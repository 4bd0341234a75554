package ru.garsalix.android.push

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.provider.Settings
import android.widget.TextView
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.data.service.FcmPushMessagingService
import ru.garsalix.android.utils.location.LocationTracker

/**
 * P4: an observer's request for the location (a push) runs a worker: below Android 10 it sends the
 * place and says so; from Android 10 it asks the user, and the notification opens that request.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LocationRequestTest {
    private val user = "79162300001"
    private val observer = "79162300002"
    private val app get() = RuntimeEnvironment.getApplication()
    private val notes get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Test
    fun sendsOrAsksOnObserversRequest(): Unit = Phone("location-request").use { phone ->
        WorkStand.newProcess()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        phone.registeredUser(user)
        WorkStand.observes(phone, observer, user, "Сын")
        phone.startApp()
        phone.signInByPhone(user)
        // what App does at a process start with the permission given: the tracker listens
        LocationTracker.get().startListening(app)
        val service = Robolectric.setupService(FcmPushMessagingService::class.java)

        // Android 9: the place goes to the server, the user is told
        val updated = app.getString(R.string.your_location_has_been_updated_by_contact_request).replace("%1", "Ольга Белова")
        WorkStand.onApi(28) {
            service.onMessageReceived(request(observer, "Ольга Белова"))
            phone.until(20) {
                WorkStand.moveTo(55.912, 37.736)
                notes.allNotifications.any { text(it) == updated }
            }
        }
        assertEquals(true, phone.backend.userValue(user, "location")?.contains("55.912"))

        // Android 10 and later: the user is asked; the notification opens the request with the observer
        service.onMessageReceived(request(observer, "Ольга Белова"))
        val ask = app.getString(R.string.asks_you_to_send_your_location).replace("%1", "Ольга Белова")
        phone.until(20) { notes.allNotifications.any { text(it) == ask } }
        phone.tapNotification(notes.allNotifications.single { text(it) == ask })
        phone.until { phone.dialog != null }
        phone.shot("asked")
        assertEquals("Ольга Белова", (phone.view(R.id.contactNameTextView) as TextView).text.toString())
        assertEquals("+7 916 230 0002", (phone.view(R.id.contactPhoneTextView) as TextView).text.toString().trim())
        phone.tap(R.id.settingButtonTextView)
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(phone.activity).nextStartedActivityForResult.intent.action)

        // a request that names no observer opens no dialog
        phone.dialog?.dismiss()
        service.onMessageReceived(request(null, "Ольга Белова"))
        val anonymous = { notes.allNotifications.singleOrNull { text(it) == ask && shadowOf(it.contentIntent).savedIntent.getStringExtra("observer_phone") == null } }
        phone.until(20) { anonymous() != null }
        phone.tapNotification(anonymous()!!)
        phone.idle()
        assertNull(phone.dialog)
    }

    private fun request(observerPhone: String?, observerName: String) = RemoteMessage.Builder("app@fcm").setData(
        listOfNotNull("pushType" to "ObserverContactRequestLocation", "observerContactName" to observerName,
            observerPhone?.let { "observerContactPhone" to it }).toMap()
    ).build()

    private fun text(n: Notification) = n.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString()
}
