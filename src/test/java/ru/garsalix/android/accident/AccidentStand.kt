package ru.garsalix.android.accident

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.garsalix.android.R
import ru.garsalix.android.data.service.AccidentService
import ru.garsalix.android.data.service.LocationUpdatesService
import ru.garsalix.android.profile.ProfileStand
import ru.garsalix.android.ui.mvp.main.MainActivity

/** The accident/parking/roadside/notice tests' steps on top of ProfileStand: MainActivity and its tabs. */
object AccidentStand {
    val backend get() = ProfileStand.backend

    /** Signs [phone] in (when given) and starts MainActivity on the Home tab. */
    fun openMain(phone: String?): MainActivity {
        phone?.let { ProfileStand.signIn(it) }
        val app = RuntimeEnvironment.getApplication()
        val service = Intent(app, LocationUpdatesService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(service, service.component, Robolectric.setupService(LocationUpdatesService::class.java).onBind(service))
        val accident = Intent(app, AccidentService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(accident, accident.component, Robolectric.setupService(AccidentService::class.java).onBind(accident))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ProfileStand.idle()
        return activity
    }

    /** Clicks the view [id] inside the view [parent] (screens that include one layout twice). */
    fun MainActivity.tapIn(parent: Int, id: Int) {
        ProfileStand.idle()
        findViewById<View>(parent).findViewById<View>(id).performClick()
        ProfileStand.idle()
    }

    /** A finger put down on a view that answers touches rather than clicks. */
    fun View.touchDown() {
        dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        ProfileStand.idle()
    }

    fun MainActivity.services() = apply { findViewById<View>(R.id.navChooseServiceButton).performClick(); ProfileStand.idle() }
}
