/*
 * Drives the road-accident flow from a saved draft to the nearest traffic-police centre page, then
 * feeds operator push messages to the app. The draft is placed in `AccidentProvider` and `Prefs`
 * before navigation, so that choosing Road accident offers to resume it. The test first checks
 * that the screen refuses without the second driver's name, even after a new location arrives. It
 * then checks that the non-electronic path loads an HTML page with the centre's details. Last, two
 * pushes go straight to `FcmPushMessagingService`: the link push must produce a browser
 * `ACTION_VIEW` notification, and tapping the HTML push must show its markup in `HtmlFragment`.
 */
package ru.garsalix.android.accident

import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.widget.TextView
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
import ru.garsalix.android.Phone
import ru.garsalix.android.Prefs
import ru.garsalix.android.R
import ru.garsalix.android.accident.AccidentStand.dialogButton
import ru.garsalix.android.accident.AccidentStand.located
import ru.garsalix.android.accident.AccidentStand.services
import ru.garsalix.android.accident.AccidentStand.signedIn
import ru.garsalix.android.accident.AccidentStand.tapIn
import ru.garsalix.android.data.app.euro_protocol.enums.AccidentFlowState
import ru.garsalix.android.data.app.euro_protocol.enums.AccidentStage
import ru.garsalix.android.data.app.vehicle.AccidentNavigateCommand
import ru.garsalix.android.data.app.vehicle.AccidentProvider
import ru.garsalix.android.data.service.FcmPushMessagingService
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvvm.activity.SimplifiedAccidentActivity
import ru.garsalix.android.ui.mvvm.fragment.notice.MyNoticesFragment
import ru.garsalix.android.ui.mvvm.fragment.accident.CheckSignNoticeFragment
import ru.garsalix.android.ui.mvvm.fragment.accident.HtmlFragment

/** I5: the nearest traffic-police centre page when the notice is not signed electronically, its link to my notices; the operator's result pushes: a page, a link. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HtmlResultTest {

    @Test
    fun operatorResultPageAndLinks(): Unit = Phone("html-result").use { phone ->
        phone.signedIn("79169000001")
        // a draft notice left at "sign electronically?" by an earlier start of the app
        AccidentProvider.getInstance().data.placeOfAccident = "Красногорск, Волоколамское ш., 1"
        // The fields are set before the data is stored in `Prefs`, so the stored draft includes
        // the place and the first driver's name.
        AccidentProvider.getInstance().data.oneMemberData.driversLicenseData.fullNameVehicleDriver = "Иванов Иван Иванович"
        Prefs.lastVehicleAccidentData = AccidentProvider.getInstance().data
        // A SAVED state is what makes the app ask whether to resume when Road accident is chosen.
        Prefs.accidentCurrentState = AccidentNavigateCommand(AccidentFlowState.SAVED, AccidentStage.FINAL_CHECK_SIGN_NOTICE)

        phone.services()
        phone.tap(R.id.roadAccidentLayout)
        // The positive button resumes the draft instead of starting a new notice.
        phone.dialogButton()   // resume the draft
        assertTrue(phone.next() is SimplifiedAccidentActivity)
        // without the second driver's name it is refused: no search, the screen stays
        phone.tapIn(R.id.viewCheckSignNotice, R.id.buttonNo)
        // The snackbar text view is absent until the snackbar shows, hence the safe calls while
        // polling.
        phone.until { phone.activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() == phone.activity.getString(R.string.need_enter_full_name_members) }
        // A location delivered after the refusal must not move the flow on: 1.5 s later the same
        // screen is still shown.
        located(55.75, 37.61)
        phone.idle(1500)
        assertTrue(phone.screen is CheckSignNoticeFragment)
        // The missing name is set on the provider data directly, and then the same button is
        // tapped again.
        AccidentProvider.getInstance().data.twoMemberData.driversLicenseData.fullNameVehicleDriver = "Петров Пётр Петрович"
        phone.tapIn(R.id.viewCheckSignNotice, R.id.buttonNo)   // not electronically: the nearest centre
        // `located` moves the clock 6 s ahead, past the 5 s interval between location requests, so
        // this location counts as new.
        located(55.75, 37.61)
        phone.until { phone.screen is HtmlFragment }
        // The shadow's `lastLoadData` holds the markup passed to the web view, and it is printed
        // as the failure message.
        val page = shadowOf(phone.view(R.id.webView) as WebView).lastLoadData.data
        assertTrue(page, page.contains("Центр безопасности дорожного движения") && page.contains("+74950000111"))
        // its "my notices" link closes the notice and opens them on the main screen
        phone.tap(R.id.buttonMyNotices)
        // `returned` yields the activity shown after the notice activity closes.
        assertTrue(phone.returned() is MainActivity)
        phone.until { phone.screen is MyNoticesFragment }

        // the operator's pushes: a result page opens in the app, a link in the browser
        val fcm = Robolectric.setupService(FcmPushMessagingService::class.java)
        // An insurer-confirmed push carries a title, a body and an `html` field that holds the
        // result page.
        fcm.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("pushType", "EuroAccidentConfirmedInsurance"); putString("title", "Извещение о ДТП")
            putString("body", "Извещение передано страховщику"); putString("html", "<h3>Извещение № 17 передано в АО «Страховщик»</h3>")
        }))
        // A link push has only a body and a `link` field.
        fcm.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("pushType", "EuroAccidentConfirmedLink"); putString("body", "Подробности на сайте"); putString("link", "https://insurer.example/case/17")
        }))
        // The assertions below rely on posting order: the link push's notification is last, and
        // the HTML push's is the one before it.
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications
        // The saved intent of the content `PendingIntent` is the intent that a tap would send.
        val link = shadowOf(notifications.last().contentIntent).savedIntent
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("https://insurer.example/case/17", link.dataString)
        // The second-to-last notification is the HTML push's.
        phone.tapNotification(notifications[notifications.size - 2])
        phone.until { phone.screen is HtmlFragment }
        phone.shot("operator-result")
        // The web view must show exactly the pushed markup.
        assertEquals("<h3>Извещение № 17 передано в АО «Страховщик»</h3>", shadowOf(phone.view(R.id.webView) as WebView).lastLoadData.data)
    }
}
