/*
 * Rates a finished ambulance call starting from a push. A data message is handed straight to the
 * app's FCM service, which posts one notification; tapping it opens the app on a rating dialog.
 * Picking the fourth rate opens the comment screen, where sending without a comment shows a toast
 * and sending with one stores the rate and comment in the backend's dispatches records.
 */
package ru.garsalix.android.tracking

import android.app.NotificationManager
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.data.service.FcmPushMessagingService
import ru.garsalix.android.ui.mvp.tracking.cars.ambulance.AmbulanceRateCallFragment

/** G2: the "call finished" push -> its notification opens the app on the rating -> 4 -> a comment (none first) -> stored. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RateCrewTest {

    @Test
    fun ratesFinishedAmbulanceCall(): Unit = Phone("rate-crew").use { phone ->
        phone.registeredUser("79991112233")
        phone.startApp()
        phone.signInByPhone("79991112233")

        // setupService creates the service under Robolectric; calling onMessageReceived stands in
        // for delivery from FCM, with the Bundle as the message's data.
        Robolectric.setupService(FcmPushMessagingService::class.java).onMessageReceived(RemoteMessage(Bundle().apply {
            putString("pushType", "AmbulanceStatusChanged"); putString("body", "Вызов завершён. Оцените работу бригады")
            putString("state", "4"); putString("latitude", "55.829"); putString("longitude", "37.318")
            putString("phone", "79991112233"); putString("caseId", "A-1001")
        }))
        // single fails unless the push produced exactly one notification.
        val notes = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        phone.tapNotification(notes.allNotifications.single())
        // The rating dialog may appear a little after the activity, so the test waits for the
        // fourth rate view.
        phone.until { phone.dialog?.findViewById<android.view.View>(R.id.rateBackground4View) != null }
        phone.shot("rate-dialog")

        phone.tap(R.id.rateBackground4View)
        phone.until { phone.screen is AmbulanceRateCallFragment }
        phone.tap(R.id.sendButton)
        // The toast is checked right after the tap, so the empty-comment check runs in the same
        // pass as the tap.
        assertEquals("Please write a comment", ShadowToast.getTextOfLatestToast())
        phone.type(R.id.commentTextView, "Приехали быстро, спасибо")
        phone.shot("comment")
        phone.tap(R.id.sendButton)
        phone.until { phone.backend.records("dispatches").contains("Приехали быстро, спасибо") }
        // The rate is stored as the number 4, not as the string "4".
        assertTrue(phone.backend.records("dispatches").contains("\"rate\":4"))
    }
}
