package ru.garsalix.android.home

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import androidx.recyclerview.widget.RecyclerView
import io.realm.Realm
import java.time.Duration
import org.greenrobot.eventbus.EventBus
import org.junit.rules.TestWatcher
import org.junit.runner.Description
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.garsalix.android.R
import ru.garsalix.android.contacts.ContactsStand
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.EmergencyAPI
import ru.garsalix.android.data.realm.UserInquiryRepository
import ru.garsalix.android.profile.ProfileStand
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.utils.location.LocationTracker

/** Common steps of the Home and 112 tests: a signed-in user at a place, MainActivity on its Home tab. */
object HomeStand {
    val backend get() = ProfileStand.backend

    /** Signs [phone] in, grants location and notifications, puts the device at [lat],[lng] and starts MainActivity. */
    fun openHome(phone: String, lat: Double, lng: Double): MainActivity {
        // a new install: nothing kept in the app's database (feed filter, drafts, inquiries) from an earlier test
        (Realm::class.java.getDeclaredField("STORES").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        ProfileStand.signIn(phone)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS)
        // a new process: no location tracker and no event-bus subscribers left from an earlier test's application
        LocationTracker::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        moveTo(lat, lng)
        // as a device starts the app's process: the manifest's lifecycle-process provider (the app's foreground
        // state), counting this process's activities from none
        val owner = ProcessLifecycleOwner.get()
        mapOf("mStartedCounter" to 0, "mResumedCounter" to 0, "mPauseSent" to true, "mStopSent" to true)
            .forEach { (f, v) -> owner.javaClass.getDeclaredField(f).apply { isAccessible = true }.set(owner, v) }
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java, "ru.garsalix.android.lifecycle-process")
        return ContactsStand.openMain().also { moveTo(lat, lng); ProfileStand.idle() }
    }

    private var fixes = 0L

    /** The device's GPS reports [lat],[lng] (an hour after its last fix, so every listener takes it). */
    fun moveTo(lat: Double, lng: Double) {
        fixes++
        val lm = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lng; accuracy = 10f; time = System.currentTimeMillis()
            elapsedRealtimeNanos = fixes * 3_600_000_000_000L }
        lm.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        lm.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
        lm.simulateLocation(fix)
    }

    /** Presses [view] for [holdMs] on the main looper's clock (the app's hold buttons start after 150 ms). */
    fun press(view: View, holdMs: Long) {
        touch(view, MotionEvent.ACTION_DOWN)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMs))
        touch(view, MotionEvent.ACTION_UP)
        ProfileStand.idle()
    }

    /** Holds a 112 button until its 5 s countdown has sent the inquiry; the "request sent" dialog. */
    fun hold112(view: View): AlertDialog {
        val before = ShadowDialog.getLatestDialog()
        hold(view) { ShadowDialog.getLatestDialog().let { it !== before && it is AlertDialog && it.isShowing } }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /** Holds [view] (past the app's 150 ms hold start) until [done], then lets go. */
    fun hold(view: View, done: () -> Boolean) {
        touch(view, MotionEvent.ACTION_DOWN)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        ProfileStand.until(20, done)
        // a screen that closed under the finger gets no lift
        if (view.isAttachedToWindow) touch(view, MotionEvent.ACTION_UP)
        ProfileStand.idle()
    }

    private fun touch(view: View, action: Int) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 1f, 1f, 0))
    }

    /** The code of the app's latest stored inquiry. */
    val lastInquiryCode: String get() = UserInquiryRepository().fetchAllInquiry().maxBy { it.id }.code

    /** The inquiry's status as the backend keeps it, asked through the app's EmergencyAPI. */
    fun inquiryStatus(code: String): String =
        ServiceGenerator.createService(EmergencyAPI::class.java).checkInquiryStatus(code).blockingGet().data!!.status

    /** The next activity [activity] started (dialer, SMS, share...), waiting up to [seconds]. */
    fun nextStarted(activity: Activity, seconds: Int = 10): Intent {
        ProfileStand.until(seconds) { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    /** Taps the shown text [text] under [root] where a user would: its nearest clickable parent. */
    fun tapText(root: View, text: String) {
        var v: View? = ContactsStand.withText(root, text) ?: throw AssertionError("no \"$text\" shown")
        while (v != null && !v.hasOnClickListeners() && v.parent !is RecyclerView) v = v.parent as? View
        // a feed row takes its taps on its rootLayout
        (if (v!!.hasOnClickListeners()) v else v.findViewById(R.id.rootLayout)).performClick()
        ProfileStand.idle()
    }

    /** The message of the dialog showing now, if any. */
    fun dialogMessage(): String? = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
        ?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** Types [text] into the EditText [id] of [activity]. */
    fun MainActivity.type(id: Int, text: String) {
        findViewById<EditText>(id).setText(text)
        ProfileStand.idle()
    }


    /** The next start of service [cls] by [activity]'s app (other starts are skipped), waiting up to [seconds]. */
    fun nextService(activity: Activity, cls: Class<*>, seconds: Int = 10): Intent {
        val app = shadowOf(activity.application)
        var found: Intent? = null
        ProfileStand.until(seconds) {
            found = generateSequence { app.nextStartedService }.firstOrNull { it.component?.className == cls.name }
            found != null
        }
        return found!!
    }

    /** Scrolls the Home feed down, as a user looks for it, until [text] shows (other tests' reports may sit above). */
    fun findInFeed(activity: MainActivity, text: String) {
        val feed = activity.findViewById<RecyclerView>(R.id.eventsRecyclerView)
        feed.scrollToPosition(0)
        ProfileStand.until(20) {
            ContactsStand.texts(activity.window.decorView).contains(text).also { if (!it) feed.scrollBy(0, 300) }
        }
    }

    /** Ends each test as its process would end: no event-bus subscribers left for the next test's app. */
    class Process : TestWatcher() {
        override fun finished(description: Description) {
            EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        }
    }
}
