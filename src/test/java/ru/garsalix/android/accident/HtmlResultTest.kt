package ru.garsalix.android.accident

import android.Manifest
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.webkit.WebView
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
import ru.garsalix.android.Prefs
import ru.garsalix.android.R
import ru.garsalix.android.accident.AccidentStand.services
import ru.garsalix.android.accident.AccidentStand.tapIn
import ru.garsalix.android.data.app.euro_protocol.enums.AccidentFlowState
import ru.garsalix.android.data.app.euro_protocol.enums.AccidentStage
import ru.garsalix.android.data.app.vehicle.AccidentNavigateCommand
import ru.garsalix.android.data.app.vehicle.AccidentProvider
import ru.garsalix.android.data.service.FcmPushMessagingService
import ru.garsalix.android.profile.ProfileStand
import ru.garsalix.android.profile.ProfileStand.tap
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvvm.activity.SimplifiedAccidentActivity
import ru.garsalix.android.ui.mvvm.fragment.accident.HtmlFragment

/** I5: the nearest traffic-police centre page when the notice is not signed electronically; the operator's result pushes: a page, a link. */
@RunWith(RobolectricTestRunner::class)
class HtmlResultTest {

    @Test
    fun operatorResultPageAndLinks() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val main = AccidentStand.openMain("79169000001")
        // a draft notice left at "sign electronically?" by an earlier start of the app
        AccidentProvider.getInstance().data.placeOfAccident = "Красногорск, Волоколамское ш., 1"
        Prefs.lastVehicleAccidentData = AccidentProvider.getInstance().data
        Prefs.accidentCurrentState = AccidentNavigateCommand(AccidentFlowState.SAVED, AccidentStage.FINAL_CHECK_SIGN_NOTICE)

        main.services().tap(R.id.roadAccidentLayout)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()   // resume the draft
        ProfileStand.idle()
        val accident = Robolectric.buildActivity(SimplifiedAccidentActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        ProfileStand.idle()
        accident.tapIn(R.id.viewCheckSignNotice, R.id.buttonNo)   // not electronically: the nearest centre
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 55.75; longitude = 37.61; time = System.currentTimeMillis() })
        ProfileStand.until { accident.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is HtmlFragment }
        val page = shadowOf(accident.findViewById<WebView>(R.id.webView)).lastLoadData.data
        assertTrue(page, page.contains("Центр безопасности дорожного движения") && page.contains("+74950000111"))

        // the operator's pushes: a result page opens in the app, a link in the browser
        val fcm = Robolectric.setupService(FcmPushMessagingService::class.java)
        fcm.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("pushType", "EuroAccidentConfirmedInsurance"); putString("title", "Извещение о ДТП")
            putString("body", "Извещение передано страховщику"); putString("html", "<h3>Извещение № 17 передано в АО «Страховщик»</h3>")
        }))
        fcm.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("pushType", "EuroAccidentConfirmedLink"); putString("body", "Подробности на сайте"); putString("link", "https://insurer.example/case/17")
        }))
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        val link = shadowOf(notifications.last().contentIntent).savedIntent
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("https://insurer.example/case/17", link.dataString)
        val opened = Robolectric.buildActivity(MainActivity::class.java, shadowOf(notifications[notifications.size - 2].contentIntent).savedIntent).setup().get()
        ProfileStand.until { opened.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is HtmlFragment }
        assertEquals("<h3>Извещение № 17 передано в АО «Страховщик»</h3>", shadowOf(opened.findViewById<WebView>(R.id.webView)).lastLoadData.data)
    }
}
