package ru.garsalix.android.tasks

import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.garsalix.android.Phone
import ru.garsalix.android.R

/** Steps of the tracking, relatives, tasks and references tests on the [Phone]: users of the backend stand-in, rows and pickers touched, the GPS. */
object TasksStand {
    const val STAFF = "79990000112"

    /** A new process: no location tracker nor FileProvider roots left from an earlier test's application (tests share one JVM). */
    fun newProcess() {
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        ru.garsalix.android.utils.location.LocationTracker::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /** As a device starts the app's process: the lifecycle-process provider (the app's foreground state), from no activity. */
    fun startProcessLifecycle() {
        val owner = androidx.lifecycle.ProcessLifecycleOwner.get()
        mapOf("mStartedCounter" to 0, "mResumedCounter" to 0, "mPauseSent" to true, "mStopSent" to true)
            .forEach { (f, v) -> owner.javaClass.getDeclaredField(f).apply { isAccessible = true }.set(owner, v) }
        org.robolectric.Robolectric.setupContentProvider(androidx.lifecycle.ProcessLifecycleOwnerInitializer::class.java, "ru.garsalix.android.lifecycle-process")
    }

    /** A user who registered earlier on another phone and filled in the profile's name (and birth date). */
    fun Phone.person(phone: String, first: String, last: String, patronymic: String? = null, birthdate: String? = null) {
        post("citizen112/account/v3/register", JsonObject().apply { addProperty("phone", phone) })
        val login = post("citizen112/account/v3/login", JsonObject().apply {
            addProperty("phone", phone); addProperty("code", backend.lastCode(phone))
        })
        val token = login["data"].asJsonObject["accessToken"].asString
        post("citizen112/account/v3/profile", JsonObject().apply {
            addProperty("firstName", first); addProperty("lastName", last)
            addProperty("patronymicName", patronymic); addProperty("birthdate", birthdate)
        }, token)
    }

    /** Every shown text under [view] (the screen on top by default). */
    fun Phone.texts(view: View? = screen?.view): List<String> = when {
        view == null || !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun Phone.text(id: Int): String = (view(id) as TextView).text.toString()

    /** Waits for a shown [text] on the dialog on top (else the screen on top) and touches it (a row, a button). */
    fun Phone.pick(text: String, seconds: Long = 10) {
        until(seconds) { find(text) != null }
        touch(find(text)!!)
    }

    private fun Phone.find(text: String): View? {
        val root = dialog?.window?.decorView ?: screen?.view ?: return null
        withText(root, text)?.let { return it }
        for (list in lists(root)) {
            for (i in 0 until (list.adapter?.itemCount ?: 0)) {
                list.scrollToPosition(i)
                list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
                list.layout(list.left, list.top, list.right, list.bottom)
                withText(root, text)?.let { return it }
            }
        }
        return null
    }

    fun withText(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { withText(view.getChildAt(it), text) }
        else -> null
    }

    private fun lists(v: View): List<RecyclerView> = when (v) {
        is RecyclerView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { lists(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The device's GPS reports [lat],[lng] (a new fix, later than the last one a listener got). */
    fun moveTo(lat: Double, lng: Double) {
        val lm = shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java))
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6))
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lng; accuracy = 10f; time = System.currentTimeMillis()
            elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
        }
        lm.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        lm.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
        lm.simulateLocation(fix)
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    fun shown(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

    /** Answers the date picker (and the time picker that may follow) now on screen. */
    fun Phone.pickDate(year: Int, month: Int, day: Int, hour: Int? = null, minute: Int = 0) {
        idle()
        val date = shown().filterIsInstance<DatePickerDialog>().last()
        date.updateDate(year, month - 1, day)
        touch(date.getButton(DialogInterface.BUTTON_POSITIVE))
        if (hour != null) {
            val time = shown().filterIsInstance<TimePickerDialog>().last()
            time.updateTime(hour, minute)
            touch(time.getButton(DialogInterface.BUTTON_POSITIVE))
        }
    }

    /** Types into the search field of the screen's toolbar. */
    fun Phone.search(query: String) {
        idle()
        ((view(R.id.toolbar) as Toolbar).menu.findItem(R.id.search).actionView as SearchView).setQuery(query, false)
    }
}
