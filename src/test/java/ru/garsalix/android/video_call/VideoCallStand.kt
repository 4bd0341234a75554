package ru.garsalix.android.video_call

import android.Manifest
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import ru.garsalix.android.Phone
import ru.garsalix.android.utils.location.LocationTracker

/** What the video-call tests add to Phone: the call's permissions, a GPS fix, and the call services run as Android runs them. */
object VideoCallStand {

    /** A new process (no location tracker left from an earlier test's application), and the user allowed camera, microphone, phone state and location. */
    fun grantCallPermissions() {
        LocationTracker::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    /** The phone's Wi-Fi reaches the internet (the app checks it before playing a recording). */
    fun online() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
    }

    /** Creates the service the manifest names, for a later bindService to get its binder. */
    fun <T : Service> bindable(type: Class<T>): T {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, type)
        val service = Robolectric.buildService(type, intent).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, type), service.onBind(intent))
        return service
    }

    /** Hands [service] the start command the app sent it (Robolectric only records it). */
    fun Phone.deliverStart(service: Service) {
        var start: Intent? = null
        until {
            while (start == null) {
                val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService ?: break
                if (next.component?.className == service.javaClass.name) start = next
            }
            start != null
        }
        service.onStartCommand(start, 0, 1)
        idle()
    }
}
