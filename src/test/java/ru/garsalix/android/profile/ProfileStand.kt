package ru.garsalix.android.profile

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServerConfig
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.AccountAPI
import ru.garsalix.android.data.service.LocationUpdatesService
import ru.garsalix.android.domain.model.realm.LocationName
import ru.garsalix.android.domain.model.request.LoginUser
import ru.garsalix.android.domain.model.request.RegisterUser
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.utils.auth.AuthManagerImpl
import stub.backend.BackendStandIn

/** The profile tests' common steps: the backend stand-in, a signed-in user, MainActivity -> Home -> Profile. */
object ProfileStand {
    val backend: BackendStandIn by lazy { BackendStandIn.start(0) }

    /** Registers [phone] through the app's AccountAPI with the SMS code and keeps the token as the app does. */
    fun signIn(phone: String) {
        ServerConfig.host = backend.baseUrl()
        val api = ServiceGenerator.createService(AccountAPI::class.java)
        val reg = RegisterUser().apply { this.phone = phone }
        api.register(reg).execute()
        val login = LoginUser().apply { this.phone = phone; code = backend.lastCode(phone); os = "android"; lang = "ru" }
        AuthManagerImpl.get().onSuccessReg(reg, LocationName(2, "Красногорск"), api.login(login).execute().body()!!.data!!.accessToken)
    }

    /** Starts MainActivity (Home tab) and taps Profile in the Home toolbar. */
    fun openProfile(): MainActivity {
        // the host hands MainActivity the location service's binder, as a device does on bindService
        val app = RuntimeEnvironment.getApplication()
        val service = Intent(app, LocationUpdatesService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(service.component, Robolectric.setupService(LocationUpdatesService::class.java).onBind(service))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        activity.findViewById<View>(R.id.profile_button).performClick()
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

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun MainActivity.top(): Fragment? = supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    fun MainActivity.tap(id: Int) {
        idle()
        findViewById<View>(id).performClick()
        idle()
    }
}
