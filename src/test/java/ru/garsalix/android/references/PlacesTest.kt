package ru.garsalix.android.references

import android.Manifest
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.view.View
import com.yandex.mapkit.Animation
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.mapview.MapView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.tasks.TasksStand
import ru.garsalix.android.tasks.TasksStand.pick
import ru.garsalix.android.contacts.drag
import ru.garsalix.android.tasks.TasksStand.text
import ru.garsalix.android.tasks.TasksStand.texts
import ru.garsalix.android.ui.mvp.references.places.PlacesFragment
import ru.garsalix.android.ui.mvp.references.places.type.PlacesTypeMapFragment

/** O2: Info -> nearby places - by type on the map, a place's card, a call and a route (none while the place of the user is unknown). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")   // the place's card lists its phones below its hours
class PlacesTest {

    @Test
    fun showsPlacesCallsAndBuildsRoutes(): Unit = Phone("places").use { phone ->
        TasksStand.newProcess()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // the GPS is on, with no fix yet
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        TasksStand.startProcessLifecycle()
        phone.registeredUser("79161500002")
        phone.startApp()
        phone.signInByPhone("79161500002")
        phone.tap(R.id.navInfoButton)
        phone.tap(R.id.nearestPlacesLayout)
        phone.until { phone.screen is PlacesFragment && phone.texts().contains("Больницы") }
        phone.shot("types")

        // hospitals: one on the map; its card with the phone and the hours
        phone.pick("Больницы")
        phone.until { phone.screen is PlacesTypeMapFragment && drawn(phone) }
        phone.shot("map")
        // the fire station is not on the hospitals' map
        tapPlace(phone, 55.431, 37.552)
        assertEquals("", phone.text(R.id.placeBottomSheetTitleTextView))
        tapPlace(phone, 55.829, 37.318)
        assertEquals("Центральная городская больница", phone.text(R.id.placeBottomSheetTitleTextView))
        assertEquals("Красногорск, ул. Карбышева, 4", phone.text(R.id.placeBottomSheetAddressTextView))
        phone.shot("hospital")

        // no position of the user yet: no route, a note instead
        phone.tap(R.id.createPathToPlaceButton)
        assertEquals(phone.activity.getString(R.string.location_not_found), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(phone.activity).nextStartedActivity)

        phone.pick("+74955620000")
        val dial = shadowOf(phone.activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals(Uri.fromParts("tel", "+74955620000", null), dial.data)

        // the user is near Podolsk: the route from there to the fire station on the map of all places
        TasksStand.moveTo(55.43, 37.54)
        phone.back()
        phone.until { phone.screen is PlacesFragment }
        phone.tap(R.id.showOnMapButton)
        phone.until { phone.screen is PlacesTypeMapFragment && drawn(phone) }
        tapPlace(phone, 55.431, 37.552)
        assertEquals("Пожарно-спасательная часть № 7", phone.text(R.id.placeBottomSheetTitleTextView))
        phone.shot("fire-station")
        phone.tap(R.id.createPathToPlaceButton)
        val route = shadowOf(phone.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, route.action)
        assertEquals("yandexmaps://maps.yandex.ru/?rtext=55.43,37.54~55.431,37.552&rtt=auto", route.dataString)
    }

    private fun map(phone: Phone) = phone.view(R.id.mapView) as MapView

    private fun drawn(phone: Phone) = phone.screen?.view?.findViewById<View>(R.id.progressBar)?.visibility == View.GONE

    /** Taps the map where the place at [lat],[lng] is drawn. */
    private fun tapPlace(phone: Phone, lat: Double, lng: Double) {
        map(phone).map.move(CameraPosition(Point(lat, lng), 14f, 0f, 0f), Animation(Animation.Type.SMOOTH, 0f), null)
        val at = map(phone).mapWindow.worldToScreen(Point(lat, lng))
        phone.drag(map(phone), 0f, at.x, at.y)   // a finger on the map where the place is drawn
        phone.idle()
    }
}
