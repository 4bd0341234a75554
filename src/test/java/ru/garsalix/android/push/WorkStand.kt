package ru.garsalix.android.push

import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.SystemClock
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import ru.garsalix.android.Phone
import kotlin.concurrent.thread

/** Steps of the worker tests: WorkManager as the app set it up (App's configuration), and the API level a schedule needs. */
object WorkStand {
    private val app get() = RuntimeEnvironment.getApplication()

    /** The app's unique work [name] as WorkManager keeps it (the latest request). */
    fun work(name: String): WorkInfo? = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().lastOrNull()

    /** True once WorkManager has run a period of the periodic work [name] (its period start is set after a run). */
    fun ran(name: String): Boolean {
        val id = work(name)?.id?.toString() ?: return false
        var start = 0L
        // WorkManager's database is not read on the main thread
        thread { start = WorkManagerImpl.getInstance(app).workDatabase.workSpecDao().getWorkSpec(id)?.periodStartTime ?: 0L }.join()
        return start > 0
    }

    /** Runs [block] as on a phone with API level [sdk] (the app schedules some workers only below API 29). */
    fun <T> onApi(sdk: Int, block: () -> T): T {
        val real = Build.VERSION.SDK_INT
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        try {
            return block()
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", real)
        }
    }

    /** On another phone [observer] signs up and starts observing [user] (named [name]) with the SMS code [user] got. */
    fun observes(phone: Phone, observer: String, user: String, name: String) {
        post(phone, "citizen112/account/v3/register", null, "phone" to observer)
        val token = post(phone, "citizen112/account/v3/login", null, "phone" to observer, "code" to phone.backend.lastCode(observer))
            .getAsJsonObject("data").get("accessToken").asString
        post(phone, "citizen112/contacts/add-contact", token, "phone" to user, "name" to name)
        post(phone, "citizen112/contacts/add-contact", token, "phone" to user, "name" to name, "code" to phone.backend.lastCode(user))
    }

    private fun post(phone: Phone, path: String, token: String?, vararg fields: Pair<String, String>): JsonObject {
        val c = URL(phone.backend.baseUrl() + "api/" + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
        val body = JsonObject().apply { fields.forEach { addProperty(it.first, it.second) } }
        c.outputStream.use { it.write(body.toString().toByteArray()) }
        return JsonParser.parseString(c.inputStream.bufferedReader().readText()).asJsonObject.also {
            check(it.get("isSuccess").asBoolean) { "$path: $it" }
        }
    }

    /** A new process of the app: no location tracker (with the last test's location manager), event-bus subscribers or WorkManager left in static fields (tests share one JVM). */
    fun newProcess() {
        ru.garsalix.android.utils.location.LocationTracker::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        org.greenrobot.eventbus.EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        // WorkManager starts again on first use, on this app's folder
        listOf("sDelegatedInstance", "sDefaultInstance").forEach { WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null) }
    }

    private var fixes = 0L

    /** The device's GPS reports [lat],[lng] (an hour after its last fix, so every listener takes it). */
    fun moveTo(lat: Double, lng: Double) {
        fixes++
        val lm = shadowOf(app.getSystemService(LocationManager::class.java))
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lng; accuracy = 10f; time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos() + fixes * 3_600_000_000_000L
        }
        lm.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        lm.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
        lm.simulateLocation(fix)
    }
}
