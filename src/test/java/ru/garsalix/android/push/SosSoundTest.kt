package ru.garsalix.android.push

import android.app.Notification
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowMediaPlayer
import ru.garsalix.android.R
import ru.garsalix.android.data.service.LocationUpdatesService
import ru.garsalix.android.data.service.PlaySosSoundService
import ru.garsalix.android.profile.ProfileStand
import ru.garsalix.android.tasks.TasksStand
import ru.garsalix.android.profile.ProfileStand.top
import ru.garsalix.android.tasks.TasksStand.until
import ru.garsalix.android.ui.mvp.emergency.alarm.FindMeAlarmFragment
import ru.garsalix.android.ui.mvp.main.MainActivity

/**
 * P7: the SOS alarm a contact's push opens plays through the sound service, whose notification
 * pauses, plays and stops it; stopping closes the alarm screen.
 */
@RunWith(RobolectricTestRunner::class)
class SosSoundTest {

    @Test
    fun playsPausesAndStopsFromTheNotification() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        TasksStand.newInstall()
        ProfileStand.signIn("79161900001")
        val app = RuntimeEnvironment.getApplication()
        val location = Intent(app, LocationUpdatesService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(location.component, Robolectric.setupService(LocationUpdatesService::class.java).onBind(location))
        val push = Intent(app, MainActivity::class.java).putExtra("target_fragment", "FindMeAlarmFragment").putExtra("inquiry_id", "42")
        val activity = Robolectric.buildActivity(MainActivity::class.java, push).setup().get()
        activity.until { activity.top() is FindMeAlarmFragment }

        // after the countdown MainActivity starts the service; the system runs it in the foreground
        val start = nextService(activity)
        assertEquals("sos.action.start", start.action)
        val service = Robolectric.buildService(PlaySosSoundService::class.java, start).create().startCommand(0, 1)
        assertEquals(3023, PlaySosSoundService.getState())
        val control = activity.findViewById<android.widget.Button>(R.id.controlSoundButton)
        activity.until { control.text == activity.getString(R.string.turn_off) }

        // the notification's button pauses, then plays again
        tap(service, R.id.playSoundButton)
        service.withIntent(nextService(activity).also { assertEquals("sos.action.pause", it.action) }).startCommand(0, 2)
        assertEquals(3022, PlaySosSoundService.getState())
        activity.until { control.text == activity.getString(R.string.turn_on) }
        tap(service, R.id.playSoundButton)
        service.withIntent(nextService(activity).also { assertEquals("sos.action.play", it.action) }).startCommand(0, 3)
        assertEquals(3023, PlaySosSoundService.getState())
        activity.until { control.text == activity.getString(R.string.turn_off) }

        // its close button stops the service and the alarm screen goes
        tap(service, R.id.closeServiceButton)
        service.withIntent(nextService(activity).also { assertEquals("sos.action.stop", it.action) }).startCommand(0, 4)
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
        activity.until { activity.top() !is FindMeAlarmFragment }
        service.destroy()
        assertEquals(3021, PlaySosSoundService.getState())

        // a start without a known action only stops it again
        val again = Robolectric.buildService(PlaySosSoundService::class.java, Intent(app, PlaySosSoundService::class.java).setAction("sos.action.other"))
            .create().startCommand(0, 1)
        assertTrue(shadowOf(again.get()).isStoppedBySelf)
    }

    /** Taps a button of the service's notification as the status bar shows it. */
    private fun tap(service: ServiceController<PlaySosSoundService>, id: Int) {
        val app = RuntimeEnvironment.getApplication()
        val shown: Notification = shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).getNotification(8876543)
        val view = shown.contentView.apply(app, FrameLayout(app))
        view.findViewById<View>(id).performClick()
        ProfileStand.idle()
    }

    private fun nextService(activity: MainActivity): Intent {
        val app = shadowOf(activity.application)
        var found: Intent? = null
        activity.until(15) {
            found = generateSequence { app.nextStartedService }.firstOrNull { it.component?.className == PlaySosSoundService::class.java.name }
            found != null
        }
        return found!!
    }
}
