package ru.garsalix.android.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.garsalix.android.R
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.EmergencyAPI
import ru.garsalix.android.data.realm.UserInquiryRepository
import java.time.Duration
import android.content.Context
import android.location.Location
import android.location.LocationManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.garsalix.android.contacts.ContactsStand
import ru.garsalix.android.profile.ProfileStand
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.utils.location.LocationTracker

/** Common steps of the Home and 112 tests: a signed-in user at a place, MainActivity on its Home tab. */
object HomeStand {
    val backend get() = ProfileStand.backend

    /** Signs [phone] in, grants location and notifications, puts the device at [lat],[lng] and starts MainActivity. */
    fun openHome(phone: String, lat: Double, lng: Double): MainActivity {
        ProfileStand.signIn(phone)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS)
        // a new process: no location tracker left from an earlier test's application
        LocationTracker::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        moveTo(lat, lng)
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
        touch(view, MotionEvent.ACTION_DOWN)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        ProfileStand.until(20) { ShadowDialog.getLatestDialog().let { it !== before && it is AlertDialog && it.isShowing } }
        touch(view, MotionEvent.ACTION_UP)
        ProfileStand.idle()
        return ShadowDialog.getLatestDialog() as AlertDialog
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

    /** The content view of the dialog showing now (dialogs built on their own layout). */
    fun dialogView(): View? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
}
