package ru.garsalix.android.emergency

import android.widget.Button
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.data.service.PlaySosSoundService
import ru.garsalix.android.emergency.EmergencyStand.hold
import ru.garsalix.android.emergency.EmergencyStand.moveTo
import ru.garsalix.android.emergency.EmergencyStand.nextService
import ru.garsalix.android.emergency.EmergencyStand.open112
import ru.garsalix.android.emergency.EmergencyStand.records
import ru.garsalix.android.ui.mvp.emergency.alarm.FindMeAlarmFragment

/** C2: "I need help": held 5 s it sends find-me with the place, the alarm counts down and the SOS sound plays and pauses. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FindMeSosTest {

    @Test
    fun needHelpSendsFindMeAndPlaysSos(): Unit = Phone("find-me").use { phone ->
        // the device plays the SOS clip (one second long)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        EmergencyStand.newProcess()
        phone.registeredUser("79161100009")
        phone.startApp()
        phone.signInByPhone("79161100009")
        phone.moveTo(55.91, 37.73)
        phone.open112()

        // a short tap sends nothing
        phone.hold(R.id.emergencyINeedHelpLayout, millis = 50)
        assertTrue(phone.records("inquiries", "phone", "79161100009").isEmpty())

        phone.hold(R.id.emergencyINeedHelpLayout) { phone.screen is FindMeAlarmFragment }
        val inquiry = phone.records("inquiries", "phone", "79161100009").single()
        assertEquals(true, inquiry.get("findMe").asBoolean)
        assertEquals("55.91000,37.73000", inquiry.get("coordinates").asString)

        // after the 5 s countdown the SOS sound service is started; the host runs it
        val start = phone.nextService(PlaySosSoundService::class.java)
        assertEquals("sos.action.start", start.action)
        val service = Robolectric.buildService(PlaySosSoundService::class.java, start).create().startCommand(0, 1)
        val control = phone.view(R.id.controlSoundButton) as Button
        phone.until { control.text == phone.activity.getString(R.string.turn_off) && phone.view(R.id.alarmBeepLayout).isShown }
        assertEquals(3023, PlaySosSoundService.getState())
        phone.shot("alarm")

        // "turn off" pauses it through the service
        phone.tap(R.id.controlSoundButton)
        val pause = phone.nextService(PlaySosSoundService::class.java)
        assertEquals("sos.action.pause", pause.action)
        service.withIntent(pause).startCommand(0, 2)
        phone.until { control.text == phone.activity.getString(R.string.turn_on) }
        service.destroy()
    }
}
