/*
 * Drives one Robolectric phone through the tracked-contact map. The contact and their location are
 * created over HTTP first. The observer then signs in, opens the contact, asks for their location,
 * filters places to hospitals and dials a hospital from its sheet. Each step waits with
 * phone.until on what the screen or the backend shows, because the app answers asynchronously.
 */
package ru.garsalix.android.contacts

import android.content.Intent
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.mapview.MapView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.contacts.ContactsStand.texts
import ru.garsalix.android.ui.mvp.contacts.location.AssociatedContactLocationFragment
import ru.garsalix.android.ui.mvp.contacts.location.filter.PlacesFilterFragment
import ru.garsalix.android.tasks.TasksStand.pick

/** F4: a tracked contact on the map: ask for their location, pick hospitals nearby, dial one. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ContactLocationTest {

    @Test
    fun contactOnMapRequestsLocationAndDialsNearbyPlace(): Unit = Phone("contact-location").use { phone ->
        val husband = phone.user("79161200008", "Иван", "Кузнецов")
        // The contact's position is posted with the contact's own token before the observer
        // account exists, so the map has a location to show.
        phone.locate(husband, 55.83, 37.33)
        val me = phone.user("79161200007", "Анна", "Кузнецова")
        // The second add carries the SMS code sent to the contact's number, which confirms the
        // tracking.
        phone.tracks(me, "79161200008", "Муж")
        phone.startApp()
        phone.signInByPhone("79161200007")
        phone.tap(R.id.navContactsButton)
        phone.until { texts(phone.screen?.view).contains("Муж") }
        phone.pick("Муж")
        // The cast fails the test if the pick opened another screen. The instance is kept so the
        // return from the filter can be checked by identity.
        val location = phone.screen as AssociatedContactLocationFragment

        phone.shot("map")
        phone.tap(R.id.requestLocationDataButton)
        // The request is checked on the contact's side, in the push history read with their token.
        phone.until { phone.pushesOf(husband).contains("ObserverContactRequestLocation: Кузнецова Анна запрашивает ваше местоположение") }
        phone.tap(R.id.closeButtonTextView)

        phone.menu(R.id.toolbar, R.id.item_filter)
        val filter = phone.screen as PlacesFilterFragment
        phone.until { texts(filter.view).contains("Больницы") }
        phone.shot("filter")
        phone.pick("Больницы")
        phone.menu(R.id.toolbar, R.id.done)
        phone.until { phone.screen === location && location.isResumed }

        // the hospital lies west of the contact, off the map: a finger drags the map to it, taps its marker, then its phone in the sheet
        val map = location.requireView().findViewById<MapView>(R.id.mapView)
        // The drag equals the distance from the map's centre to the hospital's screen x. With a
        // 1080 px map and the point at -300 px, it drags 540 + 300 = 840 px to the right.
        phone.drag(map, map.width / 2f - map.mapWindow.worldToScreen(Point(55.829, 37.318)).x)
        phone.until {
            val at = map.mapWindow.worldToScreen(Point(55.829, 37.318))
            // The point is projected again on each round because the map may still be moving. A
            // drag with no sideways move acts as a tap on the marker's current spot.
            phone.drag(map, x = at.x, y = at.y)
            texts(location.view).contains("Центральная городская больница")
        }
        phone.shot("place")
        phone.pick("+74955620000")
        val dial = shadowOf(phone.activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The plus sign arrives percent-encoded in the dial URI, so the expected data holds %2B.
        assertEquals("tel:%2B74955620000", dial.dataString)
    }
}
