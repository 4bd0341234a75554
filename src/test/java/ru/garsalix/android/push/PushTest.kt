/*
 * Signs a staff account in, then drives FcmPushMessagingService directly. Two new tokens must each
 * reach the backend, and an unknown push type must post nothing. Each known type must post exactly
 * one notification whose tap opens MainActivity on the expected fragment, or on a dialog for a
 * lost contact. Notifications are read through the Robolectric notification manager shadow, and
 * the local open helper is the single path for all screen checks. The last two types are checked
 * only by their pending intent: none for the code, a browser view for the link.
 */
package ru.garsalix.android.push

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.content.res.Configuration
import androidx.fragment.app.Fragment
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.util.Locale
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.TasksApi
import ru.garsalix.android.data.service.FcmPushMessagingService
import ru.garsalix.android.domain.model.tasks.TaskDto
import ru.garsalix.android.ui.mvp.contacts.AssociatedContactsFragment
import ru.garsalix.android.ui.mvp.contacts.location.AssociatedContactLocationFragment
import ru.garsalix.android.ui.mvp.emergency.alarm.FindMeAlarmFragment
import ru.garsalix.android.ui.mvp.home.HomeScreenFragment
import ru.garsalix.android.ui.mvp.home.eventDetail.EventDetailFragment
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvp.profile.vehicle.parking.VehicleParkingFineFragment
import ru.garsalix.android.ui.mvp.tracking.cars.ambulance.AmbulanceAutoPathFragment
import ru.garsalix.android.ui.mvp.tracking.cars.fire.FireAutoPathFragment
import ru.garsalix.android.ui.mvvm.fragment.accident.HtmlFragment
import ru.garsalix.android.ui.mvvm.fragment.tasks.TaskDetailFragment

/**
 * P1: on a signed-in phone the FCM service sends each new token to the server, and each push type
 * posts a notification whose tap opens MainActivity at its screen (an unknown type posts nothing).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PushTest {
    private val staff = "79990000112"
    /**
     * One contact JSON is the contact value for every contact push; its name is asserted in the
     * lost-contact notification text.
     */
    private val contact = """{"id": 7, "name": "Мама", "phone": "79161600002", "lat": 55.829, "lng": 37.318, "lastUpdate": 1714550400000}"""
    /**
     * A getter, so each use takes a fresh shadow of the current application's manager.
     */
    private val manager get() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))

    @Test
    fun sendsTokenAndOpensEachPushAtItsScreen(): Unit = Phone("push").use { phone ->
        WorkStand.newProcess()
        phone.registeredUser(staff)
        phone.startApp()
        phone.signInByPhone(staff)
        val tasks = ServiceGenerator.createService(TasksApi::class.java)
        // A task for staff is created first so the ChecklistTask push below can carry an existing
        // id.
        tasks.sendTask(TaskDto(title = "Проверить гидранты", description = "Двор школы № 5", executorId = staff, startedAt = "01.06.2025")).blockingGet()
        // single() requires exactly one task on this fresh backend.
        val taskId = tasks.getAllTasks().blockingGet().data!!.list!!.single().id
        val service = Robolectric.setupService(FcmPushMessagingService::class.java)
        for (token in listOf("fcm-token-1", "fcm-token-2")) {
            service.onNewToken(token)
            // The backend keeps the token as a JSON string, hence the quotes. Awaiting each token
            // before sending the next shows that the second replaces the first.
            phone.until { phone.backend.userValue(staff, "fcmToken") == "\"$token\"" }
        }

        // an unknown type posts nothing
        service.onMessageReceived(push("pushType" to "SomethingNew", "body" to "?"))
        // The count is zero because no push was sent before; the later counts rely on this
        // starting point.
        assertEquals(0, manager.size())

        // Sends one push, requires exactly one more notification and taps it. It then checks where
        // MainActivity lands: a fragment class, optionally showing a text, or, when screen is
        // null, a dialog closed with the iKnow button.
        fun open(screen: Class<out Fragment>?, shows: String?, vararg data: Pair<String, String>) {
            val before = manager.size()
            service.onMessageReceived(push(*data))
            assertEquals(before + 1, manager.size())
            // ShadowNotificationManager.getNotification looks up by notification id, so this reads
            // the newest one only while the app gives the n-th notification id n.
            val main = phone.tapNotification(manager.getNotification(manager.size()))
            assertEquals(MainActivity::class.java, main.javaClass)
            if (screen == null) {
                phone.until { phone.dialog != null }
                phone.shot("contact-lost")
                phone.tap(R.id.iKnowTextView)
            } else {
                // textsIn collects the fragment view's texts; orEmpty treats a fragment with no
                // view yet as showing nothing, so the wait goes on.
                phone.until { screen.isInstance(phone.screen) && (shows == null || phone.screen!!.view?.let(phone::textsIn).orEmpty().contains(shows)) }
            }
        }
        open(HomeScreenFragment::class.java, null, "pushType" to "UserEventStatusChange", "eventId" to "101", "statusId" to "2", "body" to "Событие опубликовано")
        open(AssociatedContactsFragment::class.java, null, "pushType" to "RelatedContactDeletedYou", "body" to "Контакт удалил вас")
        open(FindMeAlarmFragment::class.java, null, "pushType" to "EmergencyCallToContact", "inquiryId" to "42", "body" to "Мама просит помощи")
        open(VehicleParkingFineFragment::class.java, null, "pushType" to "VehicleOnParkingFine", "body" to "Автомобиль на штрафстоянке",
            "number" to "А123ВС50", "make" to "LADA", "name" to "Штрафстоянка Красногорск", "address" to "Красногорск, Ильинское ш., 2",
            "phone" to "+74955640000", "reason" to "Парковка на газоне", "latitude" to "55.81", "longitude" to "37.30")
        open(EventDetailFragment::class.java, "Сильный ветер", "pushType" to "News", "eventId" to "101", "body" to "Сильный ветер")
        // No body is sent here, so the name checked below can only come from the contact JSON.
        open(null, null, "pushType" to "TracingContactIsLost", "contact" to contact)
        // it names the contact who stopped, in either language
        assertTrue(manager.getNotification(manager.size()).extras.getCharSequence(Notification.EXTRA_TEXT)!!.contains("Мама"))
        // Both the Russian and English resources must keep the %1 placeholder that the name fills.
        for (lang in listOf("ru", "en")) assertTrue(lang, RuntimeEnvironment.getApplication().createConfigurationContext(
            Configuration().apply { setLocale(Locale(lang)) }).getString(R.string.contact_stopped_tracking).contains("%1"))
        // The task id is sent wrapped in quotes, as a JSON string value.
        open(TaskDetailFragment::class.java, "Проверить гидранты", "pushType" to "ChecklistTask", "taskId" to "\"$taskId\"", "body" to "Новая задача")
        open(FireAutoPathFragment::class.java, null, "pushType" to "EmergencyServiceStatusChanged", "service" to "101",
            "state" to "3", "latitude" to "55.83", "longitude" to "37.33", "phone" to staff, "body" to "Пожарные выехали")
        open(AmbulanceAutoPathFragment::class.java, null, "pushType" to "AmbulanceStatusChanged",
            "state" to "3", "latitude" to "55.83", "longitude" to "37.33", "phone" to staff, "body" to "Скорая в пути")
        // Three contact push types all open the contact's location screen.
        for (type in listOf("RelatedContactMonitoringPointChanged", "TracingContactDidUpdateLocation", "RelatedContactIsFine")) {
            open(AssociatedContactLocationFragment::class.java, null, "pushType" to type, "contact" to contact, "body" to "Мама: $type")
        }
        // Each insurance-flow type opens the HTML screen with its title and html values.
        for (type in listOf("EuroAccidentConfirmedInsurance", "EuroAccidentConfirmedAssistanceCenter", "EuroTowTruckDispatched")) {
            open(HtmlFragment::class.java, null, "pushType" to type, "title" to "Извещение", "html" to "<p>$type</p>", "body" to "Извещение о ДТП")
        }
        phone.shot("last-push-opened")

        // the confirmation code is only shown; the link opens the browser
        service.onMessageReceived(push("pushType" to "EuroConfirmationCode", "body" to "Код: 1234"))
        // With no content intent, tapping the code notification opens nothing.
        assertNull(manager.getNotification(manager.size()).contentIntent)
        service.onMessageReceived(push("pushType" to "EuroAccidentConfirmedLink", "link" to "https://example.org/notice/5", "body" to "Извещение"))
        // savedIntent is the Intent wrapped by the PendingIntent, so its action and URL can be
        // read.
        val link = shadowOf(manager.getNotification(manager.size()).contentIntent).savedIntent
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("https://example.org/notice/5", link.dataString)
    }

    /**
     * Builds a data-only message; the builder's argument is just the recipient it requires.
     */
    private fun push(vararg data: Pair<String, String>) = RemoteMessage.Builder("app@fcm").setData(mapOf(*data)).build()
}
