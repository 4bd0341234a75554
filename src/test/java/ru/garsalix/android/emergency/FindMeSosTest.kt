package ru.garsalix.android.emergency

import android.view.View
import android.widget.Button
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import ru.garsalix.android.R
import ru.garsalix.android.data.service.PlaySosSoundService
import ru.garsalix.android.home.HomeStand
import ru.garsalix.android.profile.ProfileStand.tap
import ru.garsalix.android.profile.ProfileStand.top
import ru.garsalix.android.profile.ProfileStand.until
import ru.garsalix.android.ui.mvp.emergency.EmergencyFragment
import ru.garsalix.android.ui.mvp.emergency.alarm.FindMeAlarmFragment

/** C2: "I need help": held 5 s it sends find-me with the place, the alarm counts down and the SOS sound plays and pauses. */
@RunWith(RobolectricTestRunner::class)
class FindMeSosTest {
    @get:Rule val process = HomeStand.Process()


    @Test
    fun needHelpSendsFindMeAndPlaysSos() {
        // the device plays the SOS clip (one second long)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val activity = HomeStand.openHome("79161100009", 55.91, 37.73)
        activity.tap(R.id.redButton112)
        until { activity.supportFragmentManager.findFragmentById(R.id.emergencyFragmentContainer) is EmergencyFragment }
        val button = activity.findViewById<View>(R.id.emergencyINeedHelpLayout)

        // a short tap sends nothing
        HomeStand.press(button, holdMs = 50)
        assertTrue(!HomeStand.backend.records("inquiries").contains("79161100009"))

        HomeStand.hold(button) { activity.top() is FindMeAlarmFragment }
        val inquiry = JsonParser.parseString(HomeStand.backend.records("inquiries")).asJsonArray.map { it.asJsonObject }
            .single { it.get("phone").asString == "79161100009" }
        assertEquals(true, inquiry.get("findMe").asBoolean)
        assertEquals("55.91000,37.73000", inquiry.get("coordinates").asString)

        // after the 5 s countdown the SOS sound service is started; the host runs it
        val start = HomeStand.nextService(activity, PlaySosSoundService::class.java)
        assertEquals("sos.action.start", start.action)
        val service = Robolectric.buildService(PlaySosSoundService::class.java, start).create().startCommand(0, 1)
        val control = activity.findViewById<Button>(R.id.controlSoundButton)
        until { control.text == activity.getString(R.string.turn_off) && activity.findViewById<View>(R.id.alarmBeepLayout).isShown }
        assertEquals(3023, PlaySosSoundService.getState())

        // "turn off" pauses it through the service
        control.performClick()
        val pause = HomeStand.nextService(activity, PlaySosSoundService::class.java)
        assertEquals("sos.action.pause", pause.action)
        service.withIntent(pause).startCommand(0, 2)
        until { control.text == activity.getString(R.string.turn_on) }
        service.destroy()
    }
}
