package ru.garsalix.android.profile

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import com.google.android.material.textfield.TextInputLayout
import androidx.fragment.app.Fragment
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServerConfig
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.AccountAPI
import ru.garsalix.android.data.service.LocationUpdatesService
import ru.garsalix.android.domain.model.realm.LocationName
import ru.garsalix.android.domain.model.request.AuthorizeUser
import ru.garsalix.android.domain.model.request.LoginUser
import ru.garsalix.android.domain.model.request.RegisterUser
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvp.profile.ProfileFragment
import ru.garsalix.android.utils.auth.AuthManagerImpl
import ru.garsalix.android.utils.location.LocationTracker
import stub.backend.BackendStandIn

/** The profile tests' common steps: the backend stand-in, a signed-in user, MainActivity -> Home -> Profile. */
object ProfileStand {
    val backend: BackendStandIn by lazy { BackendStandIn.start(0) }

    /**
     * Registers [phone] through the app's AccountAPI with the SMS code and keeps the token as the app does;
     * a phone already registered (an earlier test in this JVM) logs in by SMS code instead.
     */
    fun signIn(phone: String) {
        ServerConfig.host = backend.baseUrl()
        // a new process: FileProvider keeps the file roots of the first test's app folders in a static cache
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        val api = ServiceGenerator.createService(AccountAPI::class.java)
        val reg = RegisterUser().apply { this.phone = phone }
        if (api.register(reg).execute().body()?.isSuccess == true) {
            val login = LoginUser().apply { this.phone = phone; code = backend.lastCode(phone); os = "android"; lang = "ru" }
            AuthManagerImpl.get().onSuccessReg(reg, LocationName(2, "Красногорск"), api.login(login).execute().body()!!.data!!.accessToken)
        } else {
            api.auth(AuthorizeUser().apply { this.phone = phone }).execute()
            val login = LoginUser().apply { this.phone = phone; code = backend.lastCode(phone); os = "android"; lang = "ru" }
            val token = api.authConfirm(login).execute().body()!!.data!!
            AuthManagerImpl.get().onSuccessAuth(token.accessToken, token.userData)
        }
    }

    /** Starts MainActivity (Home tab) and taps Profile in the Home toolbar on [phone]. */
    fun openProfile(phone: Phone): MainActivity {
        // a new process: no location tracker left from an earlier test's application
        LocationTracker::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // the host hands MainActivity the location service's binder, as a device does on bindService
        val app = RuntimeEnvironment.getApplication()
        val service = Intent(app, LocationUpdatesService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(service.component, Robolectric.setupService(LocationUpdatesService::class.java).onBind(service))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        phone.touch(activity.findViewById(R.id.profile_button))
        until { activity.findViewById<View>(R.id.profileLayout)?.visibility == View.VISIBLE }
        return activity
    }

    /** Runs the main looper until [done] holds (network answers arrive on other threads). */
    fun until(seconds: Int = 10, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            idle()
            if (done()) return
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    /** Plays the app started for a result ([cls]): runs it when given, else hands back [result]. */
    fun MainActivity.answer(result: Intent?, code: Int = Activity.RESULT_OK, cls: Class<out Activity>? = null) {
        idle()
        val started = shadowOf(this).nextStartedActivityForResult
        if (cls == null) {
            shadowOf(this).receiveResult(started.intent, code, result)
        } else {
            val other = Robolectric.buildActivity(cls, started.intent).create().get()
            shadowOf(this).receiveResult(started.intent, shadowOf(other).resultCode, shadowOf(other).resultIntent)
        }
        idle()
    }

    /** Gives the shown texts of [list]'s rows; a list not laid out yet is laid out on a phone-sized screen first. */
    fun rows(list: RecyclerView): List<List<String>> {
        if (list.width == 0) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
        }
        return (0 until list.childCount).map { texts(list.getChildAt(it)) }
    }

    fun texts(view: View?): List<String> = when (view) {
        is TextView -> if (view.visibility == View.VISIBLE) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> if (view.visibility == View.VISIBLE) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()
        else -> emptyList()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun MainActivity.top(): Fragment? = supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    fun MainActivity.tap(phone: Phone, id: Int) {
        idle()
        phone.touch(findViewById(id))
    }

    /**
     * On the [Phone]: a user who registered earlier ([number]) starts the app, logs in by phone and
     * taps Profile in the Home toolbar. Statics of an earlier test's process are dropped first.
     */
    fun Phone.openProfile(number: String) {
        this.signIn(number)
        this.profile()
    }

    /** A user who registered earlier ([number]) starts the app and logs in by phone, in a new process. */
    fun Phone.signIn(number: String) {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        LocationTracker::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        registeredUser(number)
        startApp()
        signInByPhone(number)
        allowAsked()
    }

    /** Answers "allow" to the permissions the app has asked for (location, notifications at the start). */
    fun Phone.allowAsked() {
        idle()
        val asked = generateSequence { shadowOf(activity).nextStartedActivityForResult }
            .filter { it.intent.action == "android.content.pm.action.REQUEST_PERMISSIONS" }.toList()
        for (request in asked) {
            val names = request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
            shadowOf(activity.application).grantPermissions(*names)
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size)))
        }
        idle()
    }

    /** Taps Profile in the Home toolbar and waits for the profile. */
    fun Phone.profile() {
        tap(R.id.profile_button)
        until { screen is ProfileFragment && view(R.id.profileLayout).visibility == View.VISIBLE }
    }

    /** Hands the activity on top the answer of the app it started for a result (camera, file picker). */
    fun Phone.answer(result: Intent?, code: Int = Activity.RESULT_OK) {
        idle()
        // the latest one (the list pops the latest first); earlier ones are the start's history
        val started = shadowOf(activity).nextStartedActivityForResult
        while (shadowOf(activity).nextStartedActivityForResult != null) continue
        while (shadowOf(activity).nextStartedActivity != null) continue
        shadowOf(activity).receiveResult(started.intent, code, result)
        idle()
    }

    /** Taps row [position] of the list in the dialog now on screen. */
    fun Phone.pickInDialog(position: Int) {
        val list = (dialog as? AlertDialog)?.listView ?: dialog!!.findViewById<ListView>(R.id.listView)
        list.smoothScrollToPosition(position)
        idle()
        touch(list.getChildAt(position - list.firstVisiblePosition))
    }

    /** The search screen started for a result: waits for its row showing [text], taps it and returns. */
    fun Phone.pickIn(text: String) {
        next()
        val list = activity.findViewById<RecyclerView>(R.id.searchRecycleView)
        until { rows(list).any { text in it } }
        touch(list.getChildAt(rows(list).indexOfFirst { text in it }).findViewById(R.id.itemLayout))
        returned()
    }

    /** The rows' shown texts of the list [id] on screen. */
    fun Phone.rows(id: Int): List<List<String>> = rows(view(id) as RecyclerView)

    /** Taps the end icon of the text field [layout]. */
    fun Phone.endIcon(layout: Int) {
        touch((view(layout) as TextInputLayout).findViewById(com.google.android.material.R.id.text_input_end_icon))
    }
}
