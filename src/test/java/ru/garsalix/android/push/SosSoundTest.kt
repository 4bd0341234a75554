package ru.garsalix.android.push

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import android.view.WindowManager.LayoutParams.TYPE_APPLICATION_PANEL
import android.widget.Button
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowMediaPlayer
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.data.service.PlaySosSoundService
import ru.garsalix.android.ui.mvp.emergency.EmergencyFragment
import ru.garsalix.android.ui.mvp.emergency.alarm.FindMeAlarmFragment

/**
 * P7: the alarm of the user's own "I need help" plays through the sound service, whose notification
 * pauses, plays and stops it; stopping closes the alarm screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SosSoundTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun playsPausesAndStopsFromTheNotification(): Unit = Phone("sos-sound").use { phone ->
        WorkStand.newProcess()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS)
        phone.registeredUser("79161900001")
        phone.startApp()
        phone.signInByPhone("79161900001")
        WorkStand.moveTo(55.91, 37.73)
        phone.tap(R.id.redButton112)
        phone.until { (phone.activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.emergencyFragmentContainer) is EmergencyFragment }
        phone.touch(phone.view(R.id.emergencyINeedHelpLayout)) { phone.screen is FindMeAlarmFragment }

        // after the countdown MainActivity starts the service; the system runs it in the foreground
        val start = nextService(phone)
        assertEquals("sos.action.start", start.action)
        val service = Robolectric.buildService(PlaySosSoundService::class.java, start).create().startCommand(0, 1)
        assertEquals(3023, PlaySosSoundService.getState())
        val control = phone.view(R.id.controlSoundButton) as Button
        phone.until { control.text == app.getString(R.string.turn_off) }
        phone.shot("playing")

        // the notification's button pauses, then plays again
        tap(phone, R.id.playSoundButton)
        service.withIntent(nextService(phone).also { assertEquals("sos.action.pause", it.action) }).startCommand(0, 2)
        assertEquals(3022, PlaySosSoundService.getState())
        phone.until { control.text == app.getString(R.string.turn_on) }
        tap(phone, R.id.playSoundButton)
        service.withIntent(nextService(phone).also { assertEquals("sos.action.play", it.action) }).startCommand(0, 3)
        assertEquals(3023, PlaySosSoundService.getState())
        phone.until { control.text == app.getString(R.string.turn_off) }

        // its close button stops the service and the alarm screen goes
        tap(phone, R.id.closeServiceButton)
        service.withIntent(nextService(phone).also { assertEquals("sos.action.stop", it.action) }).startCommand(0, 4)
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
        phone.until { phone.screen !is FindMeAlarmFragment }
        service.destroy()
        assertEquals(3021, PlaySosSoundService.getState())

        // a start without a known action only stops it again
        val again = Robolectric.buildService(PlaySosSoundService::class.java, Intent(app, PlaySosSoundService::class.java).setAction("sos.action.other"))
            .create().startCommand(0, 1)
        assertTrue(shadowOf(again.get()).isStoppedBySelf)
    }

    /** Taps a button of the service's notification as the status bar shows it: in a window across the top of the screen. */
    private fun tap(phone: Phone, id: Int) {
        val shown: Notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(8876543)
        val view = shown.contentView.apply(app, FrameLayout(app))
        phone.activity.windowManager.addView(view, WindowManager.LayoutParams(MATCH_PARENT, WRAP_CONTENT, TYPE_APPLICATION_PANEL, 0, 0).apply { gravity = Gravity.TOP })
        phone.idle()
        phone.shot("notification-" + app.resources.getResourceEntryName(id), view)
        phone.touch(view.findViewById(id))
        phone.activity.windowManager.removeView(view)
    }

    /** The next start of the sound service that the app asked Android for. */
    private fun nextService(phone: Phone): Intent {
        var found: Intent? = null
        phone.until(15) {
            found = generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className == PlaySosSoundService::class.java.name }
            found != null
        }
        return found!!
    }
}
