package ru.garsalix.android.home

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.contacts.ContactsStand.texts
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.ContentAPI
import ru.garsalix.android.domain.model.request.AddEventRequest
import ru.garsalix.android.home.HomeStand.allowAsked
import ru.garsalix.android.ui.common.adapter.event.EventAdapter

/**
 * B1: the Home feed after sign-in; with location off the app sends the user to the location
 * settings, then shows the weather and the municipality where the phone is, the alert level, and
 * reloads on a "News" push (the newEvents broadcast).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1400dp")
class HomeFeedTest {
    @get:Rule val process = HomeStand.Process()

    @Test
    fun feedShowsWeatherAlertLevelAndNewEvents(): Unit = Phone("home-feed").use { phone ->
        phone.registeredUser("79161100001")
        phone.startApp()
        phone.signInByPhone("79161100001")
        val home = phone.activity.window.decorView
        phone.until { texts(home).containsAll(listOf("Сильный ветер", "Отключение горячей воды")) }

        // location is off: allowing it leads to the phone's location settings
        HomeStand.location(false)
        phone.allowAsked()
        phone.until { phone.dialogText().contains(phone.activity.getString(R.string.geolocation_in_settings)) }
        phone.shot("location-off")
        phone.tap(R.id.positive_button)
        val settings = shadowOf(phone.activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.action)
        HomeStand.location(true)
        shadowOf(phone.activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        HomeStand.moveTo(55.43, 37.54)
        phone.until { texts(home).containsAll(listOf("Подольск", "15.2℃", "80 %", "Low")) }
        phone.shot("podolsk")

        // a burst pipe is reported (through the app's API); the News push reloads the feed, and the weather where the phone is now
        ServiceGenerator.createService(ContentAPI::class.java).sendEvent(AddEventRequest().apply {
            type = 3; text = "Прорыв трубы во дворе"; coordinates = "55.83,37.33"; address = "Красногорск, ул. Ленина, 5"
        }).execute()
        HomeStand.newsPush(1001, "Прорыв трубы во дворе")
        HomeStand.moveTo(55.83, 37.33)
        phone.until { feed(phone).contains("Прорыв трубы во дворе") && texts(home).containsAll(listOf("Красногорск", "17.0℃", "62 %")) }
        phone.shot("krasnogorsk")
        // the urgent event pinned at the top is listed once
        assertEquals(1, feed(phone).count { it?.startsWith("Ожидается усиление ветра") == true })
    }

    @Test
    fun locationDeniedThenAllowedInAppSettings(): Unit = Phone("home-app-settings").use { phone ->
        phone.registeredUser("79161100002")
        phone.startApp()
        phone.signInByPhone("79161100002")
        val home = phone.activity.window.decorView

        // the user denies the location prompt; the app offers its settings page
        val asked = shadowOf(phone.activity).lastRequestedPermission!!
        while (shadowOf(phone.activity).peekNextStartedActivity()?.action == PackageManager.ACTION_REQUEST_PERMISSIONS) shadowOf(phone.activity).nextStartedActivity
        phone.activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        phone.until { phone.dialogText().contains(phone.activity.getString(R.string.notification_or_location_permission_denied_explanation_q)) }
        phone.tap(R.id.positive_button)
        val settings = shadowOf(phone.activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.action)
        assertEquals("package:" + phone.activity.packageName, settings.intent.data.toString())
        // Android answers a screen started for a result in a new task at once, cancelled, and not when the user comes back
        assertEquals(0, settings.intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK)

        // there the user allows them and comes back: Home shows the weather where the phone is
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*asked.requestedPermissions)
        shadowOf(phone.activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        HomeStand.moveTo(55.43, 37.54)
        phone.until { texts(home).containsAll(listOf("Подольск", "15.2℃")) }
    }

    /** The texts of the events the Home feed has loaded. */
    private fun feed(phone: Phone): List<String?> =
        ((phone.view(R.id.eventsRecyclerView) as RecyclerView).adapter as EventAdapter).currentList?.snapshot().orEmpty().map { it?.text }
}
