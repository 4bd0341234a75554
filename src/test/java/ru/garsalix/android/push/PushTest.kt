package ru.garsalix.android.push

import android.app.NotificationManager
import android.content.Intent
import androidx.fragment.app.Fragment
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.garsalix.android.R
import ru.garsalix.android.data.service.FcmPushMessagingService
import ru.garsalix.android.data.service.LocationUpdatesService
import ru.garsalix.android.contacts.ContactsStand
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.TasksApi
import ru.garsalix.android.domain.model.tasks.TaskDto
import ru.garsalix.android.profile.ProfileStand
import ru.garsalix.android.tasks.TasksStand
import ru.garsalix.android.profile.ProfileStand.top
import ru.garsalix.android.tasks.TasksStand.until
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
 * P1: the FCM service sends a new token to the server, and each push type posts a notification
 * whose tap opens MainActivity at its screen (an unknown type posts nothing).
 */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val phone = TasksStand.STAFF
    private val contact = """{"id": 7, "name": "Мама", "phone": "79161600002", "lat": 55.829, "lng": 37.318, "lastUpdate": 1714550400000}"""

    @Test
    fun sendsTokenAndOpensEachPushAtItsScreen() {
        TasksStand.signInStaff()
        val tasks = ServiceGenerator.createService(TasksApi::class.java)
        tasks.sendTask(TaskDto(title = "Проверить гидранты", description = "Двор школы № 5", executorId = phone, startedAt = "01.06.2025")).blockingGet()
        val taskId = tasks.getAllTasks().blockingGet().data!!.list!!.single().id
        val service = Robolectric.setupService(FcmPushMessagingService::class.java)
        service.onNewToken("fcm-token-1")
        ProfileStand.until { ProfileStand.backend.userValue(phone, "fcmToken") == "\"fcm-token-1\"" }

        // an unknown type posts nothing
        service.onMessageReceived(push("pushType" to "SomethingNew", "body" to "?"))
        assertEquals(0, manager.size())

        open(service, HomeScreenFragment::class.java, null, "pushType" to "UserEventStatusChange", "eventId" to "101", "statusId" to "2", "body" to "Событие опубликовано")
        open(service, AssociatedContactsFragment::class.java, "AssociatedContactsFragment", "pushType" to "RelatedContactDeletedYou", "body" to "Контакт удалил вас")
        open(service, FindMeAlarmFragment::class.java, "FindMeAlarmFragment", "pushType" to "EmergencyCallToContact", "inquiryId" to "42", "body" to "Мама просит помощи")
        open(service, VehicleParkingFineFragment::class.java, "VehicleParkingFineFragment", "pushType" to "VehicleOnParkingFine", "body" to "Автомобиль на штрафстоянке",
            "number" to "А123ВС50", "make" to "LADA", "name" to "Штрафстоянка Красногорск", "address" to "Красногорск, Ильинское ш., 2",
            "phone" to "+74955640000", "reason" to "Парковка на газоне", "latitude" to "55.81", "longitude" to "37.30")
        open(service, EventDetailFragment::class.java, "EventDetailFragment", "Сильный ветер", "pushType" to "News", "eventId" to "101", "body" to "Сильный ветер")
        open(service, null, "ContactLostDialog", "pushType" to "TracingContactIsLost", "contact" to contact)
        open(service, TaskDetailFragment::class.java, "NewTaskFragment", "Проверить гидранты", "pushType" to "ChecklistTask", "taskId" to "\"$taskId\"", "body" to "Новая задача")
        open(service, FireAutoPathFragment::class.java, "FireAutoPathFragment", "pushType" to "EmergencyServiceStatusChanged", "service" to "101",
            "state" to "3", "latitude" to "55.83", "longitude" to "37.33", "phone" to phone, "body" to "Пожарные выехали")
        open(service, AmbulanceAutoPathFragment::class.java, "AmbulanceAutoPathFragment", "pushType" to "AmbulanceStatusChanged",
            "state" to "3", "latitude" to "55.83", "longitude" to "37.33", "phone" to phone, "body" to "Скорая в пути")
        for (type in listOf("RelatedContactMonitoringPointChanged", "TracingContactDidUpdateLocation", "RelatedContactIsFine")) {
            open(service, AssociatedContactLocationFragment::class.java, "AssociatedContactLocationFragment", "pushType" to type, "contact" to contact, "body" to "Мама: $type")
        }
        for (type in listOf("EuroAccidentConfirmedInsurance", "EuroAccidentConfirmedAssistanceCenter", "EuroTowTruckDispatched")) {
            open(service, HtmlFragment::class.java, "HtmlFragment", "pushType" to type, "title" to "Извещение", "html" to "<p>$type</p>", "body" to "Извещение о ДТП")
        }

        // the confirmation code is only shown; the link opens the browser
        service.onMessageReceived(push("pushType" to "EuroConfirmationCode", "body" to "Код: 1234"))
        assertNull(last().contentIntent)
        service.onMessageReceived(push("pushType" to "EuroAccidentConfirmedLink", "link" to "https://example.org/notice/5", "body" to "Извещение"))
        val link = shadowOf(last().contentIntent).savedIntent
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("https://example.org/notice/5", link.dataString)
    }

    private fun push(vararg data: Pair<String, String>) = RemoteMessage.Builder("app@fcm").setData(mapOf(*data)).build()

    private val manager get() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))

    /** The service numbers its notifications 1, 2, ...: the last one posted. */
    private fun last() = manager.getNotification(manager.size())

    /** Receives the push, checks the notification's target and starts MainActivity with its intent as a tap does. */
    private fun open(service: FcmPushMessagingService, screen: Class<out Fragment>?, target: String?, vararg data: Pair<String, String>) =
        open(service, screen, target, null, *data)

    private fun open(service: FcmPushMessagingService, screen: Class<out Fragment>?, target: String?, shows: String?, vararg data: Pair<String, String>) {
        val before = manager.size()
        service.onMessageReceived(push(*data))
        assertEquals(before + 1, manager.size())
        val intent = shadowOf(last().contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        assertEquals(target, intent.getStringExtra("target_fragment"))

        val app = RuntimeEnvironment.getApplication()
        val location = Intent(app, LocationUpdatesService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(location.component, Robolectric.setupService(LocationUpdatesService::class.java).onBind(location))
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val activity = controller.get()
        if (screen != null) {
            activity.until { screen.isInstance(activity.top()) && (shows == null || ContactsStand.texts(activity.top()!!.view).contains(shows)) }
        } else {
            activity.until { ShadowDialog.getLatestDialog()?.isShowing == true }
            ShadowDialog.getLatestDialog().dismiss()
        }
        controller.pause().stop().destroy()
        ProfileStand.idle()
    }
}
