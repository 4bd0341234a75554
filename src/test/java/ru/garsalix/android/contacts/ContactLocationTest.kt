package ru.garsalix.android.contacts

import android.content.Intent
import androidx.appcompat.widget.Toolbar
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.mapview.MapView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.garsalix.android.Prefs
import ru.garsalix.android.R
import ru.garsalix.android.contacts.ContactsStand.tapText
import ru.garsalix.android.contacts.ContactsStand.texts
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.ContactsAPI
import ru.garsalix.android.domain.model.request.ContactSendLocationRequest
import ru.garsalix.android.profile.ProfileStand.idle
import ru.garsalix.android.profile.ProfileStand.tap
import ru.garsalix.android.profile.ProfileStand.top
import ru.garsalix.android.profile.ProfileStand.until
import ru.garsalix.android.ui.mvp.contacts.location.AssociatedContactLocationFragment
import ru.garsalix.android.ui.mvp.contacts.location.filter.PlacesFilterFragment

/** F4: a tracked contact on the map: ask for their location, pick hospitals nearby, dial one. */
@RunWith(RobolectricTestRunner::class)
class ContactLocationTest {

    @Test
    fun contactOnMapRequestsLocationAndDialsNearbyPlace() {
        ContactsStand.signIn("79161200008", "Иван", "Кузнецов")
        ServiceGenerator.createService(ContactsAPI::class.java).sendMyLocation(ContactSendLocationRequest("55.83", "37.33", 10f)).execute()
        val husband = Prefs.accessToken
        ContactsStand.signIn("79161200007", "Анна", "Кузнецова")
        ContactsStand.track("79161200008", "Муж")

        val activity = ContactsStand.openMain()
        activity.tap(R.id.navContactsButton)
        until { texts(activity.top()?.view).contains("Муж") }
        tapText(activity.top()!!.requireView(), "Муж")
        val location = activity.top() as AssociatedContactLocationFragment

        activity.tap(R.id.requestLocationDataButton)
        until { ContactsStand.pushes(husband).contains("ObserverContactRequestLocation: Кузнецова Анна запрашивает ваше местоположение") }

        location.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.item_filter, 0)
        idle()
        val filter = activity.top() as PlacesFilterFragment
        until { texts(filter.view).contains("Больницы") }
        tapText(filter.requireView(), "Больницы")
        filter.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.done, 0)
        until { activity.top() === location && location.isResumed }

        // the hospital's marker on the map, then its phone in the sheet
        val window = location.requireView().findViewById<MapView>(R.id.mapView).mapWindow
        until {
            val at = window.worldToScreen(Point(55.829, 37.318))
            window.tap(at.x, at.y, false)
            idle()
            texts(location.view).contains("Центральная городская больница")
        }
        tapText(location.requireView(), "+74955620000")
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:%2B74955620000", dial.dataString)
    }
}
