package ru.garsalix.android.push

import android.Manifest
import androidx.fragment.app.FragmentActivity
import androidx.work.WorkInfo
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.EmergencyAPI
import ru.garsalix.android.data.realm.UserInquiryRepository
import ru.garsalix.android.domain.model.request.CancelCallRequest
import ru.garsalix.android.ui.mvp.emergency.EmergencyFragment
import ru.garsalix.android.ui.mvp.emergency.alarm.FindMeAlarmFragment

/**
 * P2: after "I need help" the periodic worker sends the place for the open call (the app schedules
 * it below Android 10, at each start of the main screen); once the call is closed it stops the call's sending, then itself.
 */
@RunWith(RobolectricTestRunner::class)
class NeedHelpCoordinatesTest {
    private val name = "SendINeedHelpCoordinatesWorker"

    @Test
    fun sendsThePlaceWhileTheCallIsOpen(): Unit = Phone("need-help").use { phone ->
        WorkStand.newProcess()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        phone.registeredUser("79162400001")
        phone.startApp()
        phone.signInByPhone("79162400001")
        WorkStand.moveTo(55.91, 37.73)
        phone.tap(R.id.redButton112)
        phone.until { (phone.activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.emergencyFragmentContainer) is EmergencyFragment }
        phone.touch(phone.view(R.id.emergencyINeedHelpLayout)) { phone.screen is FindMeAlarmFragment }
        val inquiry = UserInquiryRepository().actualFindMeInquiryList.single().id
        // from Android 10 the app does not schedule it
        assertNull(WorkStand.work(name))

        // on Android 9 each start of the app schedules it anew, and each period sends where the phone is now
        restartOnApi28(phone)
        phone.until(20) {
            WorkStand.moveTo(55.92, 37.74)
            lastLocation(phone, inquiry)?.get("lat")?.asDouble == 55.92
        }
        assertEquals(WorkInfo.State.ENQUEUED, WorkStand.work(name)!!.state)

        // the call closed: the server needs no more, the next period ends the sending, the one after stops the work
        ServiceGenerator.createService(EmergencyAPI::class.java).cancelCall(CancelCallRequest(inquiry)).execute()
        restartOnApi28(phone)
        phone.until(20) {
            WorkStand.moveTo(55.93, 37.75)
            UserInquiryRepository().actualFindMeInquiryList.isEmpty()
        }
        restartOnApi28(phone)
        phone.until(20) { WorkStand.work(name)!!.state == WorkInfo.State.CANCELLED }
    }

    private fun restartOnApi28(phone: Phone) {
        phone.closeAll()
        WorkStand.onApi(28) { phone.startApp() }
    }

    /** The last place the server has for the call [id]. */
    private fun lastLocation(phone: Phone, id: Long) = JsonParser.parseString(phone.backend.records("inquiries")).asJsonArray
        .map { it.asJsonObject }.single { it.get("id").asLong == id }.getAsJsonObject("lastLocation")
}
