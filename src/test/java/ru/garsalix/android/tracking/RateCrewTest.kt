package ru.garsalix.android.tracking

import android.app.NotificationManager
import android.os.Bundle
import android.widget.EditText
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ru.garsalix.android.R
import ru.garsalix.android.contacts.ContactsStand
import ru.garsalix.android.data.service.FcmPushMessagingService
import ru.garsalix.android.profile.ProfileStand.tap
import ru.garsalix.android.profile.ProfileStand.top
import ru.garsalix.android.profile.ProfileStand.until
import ru.garsalix.android.ui.mvp.tracking.cars.ambulance.AmbulanceRateCallFragment

/** G2: the "call finished" push -> its notification opens the app on the rating -> 4 -> a comment (none first) -> stored. */
@RunWith(RobolectricTestRunner::class)
class RateCrewTest {

    @Test
    fun ratesFinishedAmbulanceCall() {
        ContactsStand.signIn("79991112233", "Нина", "Ковалёва")
        Robolectric.setupService(FcmPushMessagingService::class.java).onMessageReceived(RemoteMessage(Bundle().apply {
            putString("pushType", "AmbulanceStatusChanged"); putString("body", "Вызов завершён. Оцените работу бригады")
            putString("state", "4"); putString("latitude", "55.829"); putString("longitude", "37.318")
            putString("phone", "79991112233"); putString("caseId", "A-1001")
        }))
        val app = RuntimeEnvironment.getApplication()
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        val activity = ContactsStand.openMain(shadowOf(notification.contentIntent).savedIntent)

        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.rateBackground4View).performClick()
        until { activity.top() is AmbulanceRateCallFragment }
        activity.tap(R.id.sendButton)
        assertEquals("Please write a comment", ShadowToast.getTextOfLatestToast())
        activity.findViewById<EditText>(R.id.commentTextView).setText("Приехали быстро, спасибо")
        activity.tap(R.id.sendButton)
        until { ContactsStand.backend.records("dispatches").contains("Приехали быстро, спасибо") }
        assertTrue(ContactsStand.backend.records("dispatches").contains("\"rate\":4"))
    }
}
