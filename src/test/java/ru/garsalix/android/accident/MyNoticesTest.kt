package ru.garsalix.android.accident

import android.Manifest
import android.app.DownloadManager
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.garsalix.android.R
import ru.garsalix.android.data.app.euro_protocol.items.PostParkingViolationData
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.VehicleAPI
import ru.garsalix.android.profile.ProfileStand
import ru.garsalix.android.profile.ProfileStand.tap
import ru.garsalix.android.profile.ProfileStand.top
import ru.garsalix.android.ui.mvvm.fragment.notice.NoticeParkingViolationFragment
import ru.garsalix.android.ui.mvvm.fragment.notice.NoticesFragment
import ru.garsalix.android.utils.auth.AuthManagerImpl

/** L1: Profile -> My notices -> parking violations: view one, download its PDF, e-mail them (a wrong address first). */
@RunWith(RobolectricTestRunner::class)
class MyNoticesTest {

    @Test
    fun viewDownloadAndEmailNotices() {
        val activity = AccidentStand.openMain("79163000001")
        val id = ServiceGenerator.createService(VehicleAPI::class.java).createParkingViolation(PostParkingViolationData(
            make = "Lada", model = "Vesta", plate = "А123ВС777", detected_at = "2026-12-15T10:00:00+03:00",
            place = "Красногорск, ул. Ленина, 1", overallImages = listOf(), vehicleImages = listOf(), videos = listOf(),
            reporterName = "Иванов Иван", reporterAddress = "Красногорск", reporterPhone = "79163000001")).blockingGet().data!!.id

        activity.tap(R.id.profile_button)
        activity.tap(R.id.myNoticesLayout)
        activity.tap(R.id.parkingViolationNoticeLayout)
        val list = activity.findViewById<RecyclerView>(R.id.recyclerNotices)
        ProfileStand.until { list.childCount == 1 }
        list.getChildAt(0).findViewById<View>(R.id.viewingLayout).performClick()
        ProfileStand.until { activity.top() is NoticeParkingViolationFragment }
        assertEquals("А123ВС777", activity.findViewById<TextInputLayout>(R.id.formStateRegistrationPlate).editText!!.text.toString())

        activity.onBackPressedDispatcher.onBackPressed()
        ProfileStand.until { activity.top() is NoticesFragment && activity.findViewById<RecyclerView>(R.id.recyclerNotices).childCount == 1 }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        activity.findViewById<RecyclerView>(R.id.recyclerNotices).getChildAt(0).findViewById<View>(R.id.downloadLayout).performClick()
        val download = shadowOf(shadowOf(activity.getSystemService(DownloadManager::class.java)).getRequest(0))
        assertTrue(download.uri.toString().endsWith("/api/euro112/parking/v2/notification/$id"))
        assertTrue(download.requestHeaders.any { it.first == "Authorization" && it.second == "Bearer " + AuthManagerImpl.get().accessToken })

        activity.tap(R.id.buttonSendAllNoticesByEmail)
        val email = activity.findViewById<TextInputLayout>(R.id.formEmail)
        email.editText!!.setText("ivanov@mail")
        activity.tap(R.id.buttonSend)
        assertEquals(activity.getString(R.string.email_incorrect), email.error)
        email.editText!!.setText("ivanov@mail.example")
        activity.tap(R.id.buttonSend)
        ProfileStand.until { AccidentStand.backend.records("mail") != "[]" }
        val mail = AccidentStand.backend.records("mail")
        assertTrue(mail, mail.contains("\"to\":\"ivanov@mail.example\"") && mail.contains("parkingViolations") && mail.contains("\"$id\""))
    }
}
