package ru.garsalix.android.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import org.greenrobot.eventbus.EventBus
import org.junit.rules.TestWatcher
import org.junit.runner.Description
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.contacts.ContactsStand
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.EmergencyAPI
import ru.garsalix.android.data.realm.UserInquiryRepository
import ru.garsalix.android.data.service.FcmPushMessagingService
import ru.garsalix.android.domain.cache.state.AppState
import ru.garsalix.android.profile.ProfileStand
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.utils.location.LocationTracker

/** Common steps of the Home tests: the phone's location, holds and taps on Home (with the phone's finger), the pushes and permission prompts they answer. */
object HomeStand {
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

    /** Holds a 112 button with [phone]'s finger until its 5 s countdown has sent the inquiry; the "request sent" dialog. */
    fun hold112(phone: Phone, view: View): AlertDialog {
        val before = ShadowDialog.getLatestDialog()
        phone.touch(view) { ShadowDialog.getLatestDialog().let { it !== before && it is AlertDialog && it.isShowing } }
        return ShadowDialog.getLatestDialog() as AlertDialog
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

    /** Taps the shown text [text] under [root] with [phone]'s finger; the row or button under it takes the touch. */
    fun tapText(phone: Phone, root: View, text: String) =
        phone.touch(ContactsStand.withText(root, text) ?: throw AssertionError("no \"$text\" shown"))

    /** The message of the dialog showing now, if any. */
    fun dialogMessage(): String? = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
        ?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** Scrolls the Home feed down, as a user looks for it, until [text] shows (other tests' reports may sit above). */
    fun findInFeed(activity: MainActivity, text: String) {
        val feed = activity.findViewById<RecyclerView>(R.id.eventsRecyclerView)
        feed.scrollToPosition(0)
        ProfileStand.until(20) {
            ContactsStand.texts(activity.window.decorView).contains(text).also { if (!it) feed.scrollBy(0, 300) }
        }
        // then up to the feed's top, clear of the 112 button over the feed's bottom
        val at = IntArray(2).also { ContactsStand.withText(activity.window.decorView, text)!!.getLocationInWindow(it) }
        feed.scrollBy(0, at[1] - IntArray(2).also { feed.getLocationInWindow(it) }[1])
        ProfileStand.idle()
    }

    /** The user answers "Allow" on the system's prompt for the permissions the app asked for last. */
    fun Phone.allowAsked() {
        val asked = shadowOf(activity).lastRequestedPermission ?: error("no permission prompt")
        // the prompt is answered: it is no longer among the started screens
        while (shadowOf(activity).peekNextStartedActivity()?.action == PackageManager.ACTION_REQUEST_PERMISSIONS) shadowOf(activity).nextStartedActivity
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*asked.requestedPermissions)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        idle()
    }

    /** From the app's start: job A4's sign-in to Home, the location prompt allowed, the phone at [lat],[lng]. */
    fun Phone.home(number: String, lat: Double, lng: Double) {
        registeredUser(number)
        startApp()
        signInByPhone(number)
        allowAsked()
        moveTo(lat, lng)
        idle()
    }

    /** The phone's location switch: GPS and network location on or off. */
    fun location(on: Boolean) {
        val lm = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        lm.setProviderEnabled(LocationManager.GPS_PROVIDER, on)
        lm.setProviderEnabled(LocationManager.NETWORK_PROVIDER, on)
    }

    /** An FCM "News" push with a notification, as Firebase hands it to the app's messaging service. */
    fun newsPush(eventId: Long, text: String) {
        Robolectric.setupService(FcmPushMessagingService::class.java).onMessageReceived(RemoteMessage(Bundle().apply {
            putString("pushType", "News"); putString("eventId", eventId.toString()); putString("body", text)
            putString("gcm.n.e", "1"); putString("gcm.n.body", text)
        }))
    }

    /** Runs each test in a new process: no location tracker, event-bus subscribers or app state left from an earlier test. */
    class Process : TestWatcher() {
        override fun starting(description: Description) {
            LocationTracker::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
            EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
            AppState.get().isNeedShowAlertAboutLocationDisabled = true
            AppState.get().isNeedUpdateEvents = false
        }

        override fun finished(description: Description) {
            EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        }
    }
}
