package ru.garsalix.android.emergency

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.greenrobot.eventbus.EventBus
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.ui.mvp.emergency.EmergencyFragment
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.utils.location.LocationTracker

/** What the 112-panel tests add to Phone: a new process with location allowed, GPS fixes, holding a button, other users. */
object EmergencyStand {
    private var fixes = 0L

    /** A new process (no location tracker or event-bus subscribers of an earlier test's app); the user allowed [granted] and location. */
    fun newProcess(vararg granted: String) {
        LocationTracker::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        // FileProvider keeps the file roots of the first test's app folders in a static cache
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS, *granted)
    }

    /** The device's GPS reports [lat],[lng] (newer than any earlier fix, so every listener takes it). */
    fun Phone.moveTo(lat: Double, lng: Double) {
        val lm = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lng; accuracy = 10f
            time = System.currentTimeMillis(); elapsedRealtimeNanos = ++fixes * 3_600_000_000_000L }
        lm.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        lm.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
        lm.simulateLocation(fix)
        idle()
    }

    /** The red 112 button: the emergency panel over the main screen. */
    fun Phone.open112() {
        tap(R.id.redButton112)
        until { (activity as MainActivity).supportFragmentManager.findFragmentById(R.id.emergencyFragmentContainer) is EmergencyFragment }
    }

    /** Puts a finger on [id] and lifts it after [millis] (as the clock runs), or once [done] holds when given. */
    fun Phone.hold(id: Int, millis: Long = 0, done: (() -> Boolean)? = null) = touch(view(id), millis, done = done)

    /** The next start of the app's service [type] (other starts are skipped). */
    fun Phone.nextService(type: Class<*>): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var found: Intent? = null
        until { found = generateSequence { app.nextStartedService }.firstOrNull { it.component?.className == type.name }; found != null }
        return found!!
    }

    /** Every text shown on the screen (dialogs aside). */
    fun Phone.texts(): List<String> = shown(activity.window.decorView).map { it.text.toString() }

    private fun shown(v: View): List<TextView> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v)
        v is ViewGroup -> (0 until v.childCount).flatMap { shown(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The app that the activity on top started for a result (camera, file picker) hands back [result]. */
    fun Phone.answer(result: Intent?) {
        val started = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).nextStartedActivity
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result)
        idle()
    }

    /** The records the backend stand-in keeps in [table] whose [key] is [value]. */
    fun Phone.records(table: String, key: String, value: String): List<JsonObject> =
        JsonParser.parseString(backend.records(table)).asJsonArray.map { it.asJsonObject }
            .filter { it.get(key)?.asString == value }

    /** [observer] (a registered user, on another phone) starts watching [phone] under [name], with the SMS code [phone] got. */
    fun Phone.watches(observer: String, phone: String, name: String) {
        post("citizen112/account/v3/auth", obj("phone" to observer))
        val token = post("citizen112/account/v3/auth-confirm", obj("phone" to observer, "code" to backend.lastCode(observer)))
            .getAsJsonObject("data").get("accessToken").asString
        post("citizen112/contacts/add-contact", obj("phone" to phone, "name" to name), token)
        check(post("citizen112/contacts/add-contact", obj("phone" to phone, "name" to name, "code" to backend.lastCode(phone)), token)
            .get("isSuccess").asBoolean)
    }

    private fun obj(vararg fields: Pair<String, String>) = JsonObject().apply { fields.forEach { addProperty(it.first, it.second) } }
}
