package ru.garsalix.android.home

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.garsalix.android.contacts.ContactsStand.texts
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.ContentAPI
import ru.garsalix.android.domain.model.request.AddEventRequest
import ru.garsalix.android.profile.ProfileStand
import ru.garsalix.android.profile.ProfileStand.until

/** B1: the Home feed with the weather, the municipality and the alert level, refreshed on the newEvents broadcast. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class HomeFeedTest {
    @get:Rule val process = HomeStand.Process()


    @Test
    fun feedShowsWeatherAlertLevelAndNewEvents() {
        val activity = HomeStand.openHome("79161100001", 55.43, 37.54)
        val home = activity.window.decorView
        until { texts(home).containsAll(listOf("Сильный ветер", "Low")) }
        HomeStand.findInFeed(activity, "ДТП на Волоколамском шоссе")

        // someone reports a burst pipe; the push "newEvents" makes the feed, the place and the weather reload
        ServiceGenerator.createService(ContentAPI::class.java).sendEvent(AddEventRequest().apply {
            type = 3; text = "Прорыв трубы во дворе"; coordinates = "55.43,37.54"; address = "Подольск, ул. Ленина, 5"
        }).execute()
        newEventsPush(activity, 55.43, 37.54)
        until { texts(home).containsAll(listOf("Коммунальная авария", "Подольск", "15.2℃", "80 %")) }

        // in another town the same pull shows its weather
        newEventsPush(activity, 55.83, 37.33)
        until { texts(home).containsAll(listOf("Красногорск", "17.0℃", "62 %")) }
    }

    /** The FCM service's local broadcast, then the GPS fix the refresh waits for. */
    private fun newEventsPush(context: Context, lat: Double, lng: Double) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("newEvents"))
        ProfileStand.idle()
        HomeStand.moveTo(lat, lng)
    }
}
