package ru.garsalix.android.contacts

import android.Manifest
import android.app.NotificationManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.garsalix.android.Phone
import ru.garsalix.android.data.service.FcmPushMessagingService
import ru.garsalix.android.utils.location.LocationTracker

/** F7: a signed-in user's fixes reach the stand-in for their observers; an observer's location request becomes a notification. */
@RunWith(RobolectricTestRunner::class)
class ShareLocationTest {

    @Test
    fun locationGoesToObserversAndRequestIsNotified() {
        val app = RuntimeEnvironment.getApplication()
        // a fresh process: earlier tests in this JVM leave the tracker singleton on their own LocationManager
        LocationTracker::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS)
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // the process lifecycle, which the lifecycle-process provider starts on a device (App reads "in foreground" from it);
        // once started in this JVM it stays started
        if (ProcessLifecycleOwner.get().lifecycle.currentState == Lifecycle.State.INITIALIZED) {
            Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        }

        Phone("share-location").use { phone ->
            phone.tracks(phone.user("79161200016", "Ольга", "Белова"), "79161200015", "Сестра")
            phone.user("79161200015", "Вера", "Белова")
            phone.startApp()
            phone.signInByPhone("79161200015")

            // signed in, MainActivity binds the location service, which listens and sends the fix (observers exist)
            locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 55.912; longitude = 37.736; accuracy = 5f; time = System.currentTimeMillis()
            })
            phone.until { phone.backend.userValue("79161200015", "location")?.contains("55.912") == true }

            // the observer asks for the location: the push starts the worker, which notifies the user
            Robolectric.setupService(FcmPushMessagingService::class.java).onMessageReceived(RemoteMessage(Bundle().apply {
                putString("pushType", "ObserverContactRequestLocation")
                putString("observerContactPhone", "79161200016")
                putString("observerContactName", "Ольга Белова")
            }))
            val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
            phone.until { notifications.allNotifications.any { it.extras.getString("android.text") == "Ольга Белова asks you to send your location" } }
            val shown = notifications.allNotifications.single { it.extras.getString("android.text") == "Ольга Белова asks you to send your location" }
            assertEquals("ErrorFindLocationDialog", shadowOf(shown.contentIntent).savedIntent.getStringExtra("target_fragment"))
        }
    }
}
