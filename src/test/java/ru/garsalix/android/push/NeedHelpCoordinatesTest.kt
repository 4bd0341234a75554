package ru.garsalix.android.push

import android.view.View
import androidx.work.WorkInfo
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer
import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.EmergencyAPI
import ru.garsalix.android.data.realm.UserInquiryRepository
import ru.garsalix.android.domain.model.request.CancelCallRequest
import ru.garsalix.android.home.HomeStand
import ru.garsalix.android.profile.ProfileStand
import ru.garsalix.android.profile.ProfileStand.tap
import ru.garsalix.android.profile.ProfileStand.top
import ru.garsalix.android.tasks.TasksStand.until
import ru.garsalix.android.ui.mvp.emergency.EmergencyFragment
import ru.garsalix.android.ui.mvp.emergency.alarm.FindMeAlarmFragment

/**
 * P2: after "I need help" the periodic worker sends the place for the open call (the app schedules
 * it below Android 10); once the call is closed it stops the call's sending, then itself.
 */
@RunWith(RobolectricTestRunner::class)
class NeedHelpCoordinatesTest {
    private val name = "SendINeedHelpCoordinatesWorker"

    @Test
    fun sendsThePlaceWhileTheCallIsOpen() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val a = HomeStand.openHome("79162400001", 55.91, 37.73)
        a.tap(R.id.redButton112)
        a.until { a.supportFragmentManager.findFragmentById(R.id.emergencyFragmentContainer) is EmergencyFragment }
        HomeStand.hold(a.findViewById<View>(R.id.emergencyINeedHelpLayout)) { a.top() is FindMeAlarmFragment }
        val inquiry = UserInquiryRepository().actualFindMeInquiryList.single().id
        // from Android 10 the app does not schedule it
        assertNull(WorkStand.work(name))

        // as on Android 9: each period sends where the phone is now
        WorkStand.onApi(28) {
            App.startSendINeedHelpCoordinatesWorker()
            ProfileStand.until(20) {
                HomeStand.moveTo(55.92, 37.74)
                lastLocation(inquiry)?.get("lat")?.asDouble == 55.92
            }
        }
        assertEquals(WorkInfo.State.ENQUEUED, WorkStand.work(name)!!.state)

        // the call closed: the server needs no more, the next period ends the sending, the one after stops the work
        ServiceGenerator.createService(EmergencyAPI::class.java).cancelCall(CancelCallRequest(inquiry)).execute()
        WorkStand.onApi(28) {
            App.startSendINeedHelpCoordinatesWorker()
            ProfileStand.until(20) {
                HomeStand.moveTo(55.93, 37.75)
                UserInquiryRepository().actualFindMeInquiryList.isEmpty()
            }
            App.startSendINeedHelpCoordinatesWorker()
            ProfileStand.until(20) { WorkStand.work(name)!!.state == WorkInfo.State.CANCELLED }
        }
    }

    /** The last place the server has for the call [id]. */
    private fun lastLocation(id: Long) = JsonParser.parseString(HomeStand.backend.records("inquiries")).asJsonArray
        .map { it.asJsonObject }.single { it.get("id").asLong == id }.getAsJsonObject("lastLocation")
}
