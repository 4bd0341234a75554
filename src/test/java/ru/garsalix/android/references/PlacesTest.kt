package ru.garsalix.android.references

import android.Manifest
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.mapview.MapView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ru.garsalix.android.R
import ru.garsalix.android.contacts.ContactsStand
import ru.garsalix.android.profile.ProfileStand
import ru.garsalix.android.profile.ProfileStand.tap
import ru.garsalix.android.profile.ProfileStand.top
import ru.garsalix.android.tasks.TasksStand
import ru.garsalix.android.tasks.TasksStand.pick
import ru.garsalix.android.tasks.TasksStand.press
import ru.garsalix.android.tasks.TasksStand.screen
import ru.garsalix.android.tasks.TasksStand.text
import ru.garsalix.android.tasks.TasksStand.until
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvp.references.places.PlacesFragment
import ru.garsalix.android.ui.mvp.references.places.type.PlacesTypeMapFragment

/** O2: nearby places - by type on the map, a place's card, a call and a route (none while the place of the user is unknown). */
@RunWith(RobolectricTestRunner::class)
class PlacesTest {

    @Test
    fun showsPlacesCallsAndBuildsRoutes() {
        TasksStand.newInstall()
        ProfileStand.signIn("79161500002")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // the GPS is on, with no fix yet
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // the process lifecycle, which the lifecycle-process provider starts on a device (the location service reads "in foreground")
        TasksStand.startProcessLifecycle()
        val a = ContactsStand.openMain()
        a.tap(R.id.navInfoButton)
        a.press(R.id.nearestPlacesLayout)
        a.until { a.top() is PlacesFragment && ContactsStand.texts(a.screen()).contains("Больницы") }

        // hospitals: one on the map; its card with the phone and the hours
        a.pick("Больницы")
        a.until { a.top() is PlacesTypeMapFragment && drawn(a) }
        // the fire station is not on the hospitals' map
        tapPlace(a, 55.431, 37.552)
        assertEquals("", a.text(R.id.placeBottomSheetTitleTextView))
        tapPlace(a, 55.829, 37.318)
        assertEquals("Центральная городская больница", a.text(R.id.placeBottomSheetTitleTextView))
        assertEquals("Красногорск, ул. Карбышева, 4", a.text(R.id.placeBottomSheetAddressTextView))

        // no position of the user yet: no route, a note instead
        a.press(R.id.createPathToPlaceButton)
        assertEquals(a.getString(R.string.location_not_found), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(a).nextStartedActivity)

        a.pick("+74955620000")
        val dial = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals(Uri.fromParts("tel", "+74955620000", null), dial.data)

        // the user is near Podolsk: the route from there to the fire station on the map of all places
        TasksStand.moveTo(55.43, 37.54)
        a.onBackPressed()
        a.until { a.top() is PlacesFragment }
        a.press(R.id.showOnMapButton)
        a.until { a.top() is PlacesTypeMapFragment && drawn(a) }
        tapPlace(a, 55.431, 37.552)
        assertEquals("Пожарно-спасательная часть № 7", a.text(R.id.placeBottomSheetTitleTextView))
        a.press(R.id.createPathToPlaceButton)
        val route = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, route.action)
        assertEquals("yandexmaps://maps.yandex.ru/?rtext=55.43,37.54~55.431,37.552&rtt=auto", route.dataString)
    }

    private fun map(a: MainActivity) = a.screen().findViewById<MapView>(R.id.mapView)

    private fun drawn(a: MainActivity) = a.screen().findViewById<android.view.View>(R.id.progressBar).visibility == android.view.View.GONE

    /** Taps the map where the place at [lat],[lng] is drawn. */
    private fun tapPlace(a: MainActivity, lat: Double, lng: Double) {
        map(a).map.move(com.yandex.mapkit.map.CameraPosition(Point(lat, lng), 14f, 0f, 0f), com.yandex.mapkit.Animation(com.yandex.mapkit.Animation.Type.SMOOTH, 0f), null)
        val at = map(a).mapWindow.worldToScreen(Point(lat, lng))
        map(a).mapWindow.tap(at.x, at.y, false)
        ProfileStand.idle()
    }
}
