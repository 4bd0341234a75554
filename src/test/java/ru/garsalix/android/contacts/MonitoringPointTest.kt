/*
 * Creates a tracked contact over HTTP, then adds a monitoring point from the contact's edit
 * screen. An empty form is refused with a toast, an address search moves the map and a tap on the
 * map sets the address. A seek-bar drag then sets the radius, and saving stores the point on the
 * backend, where it is read back through the tracked list. The same point is then reopened and
 * widened. A second test calls the geocoder directly with an unknown address. The fixed 360x800 dp
 * configuration gives the map and the seek bar a known size for the drags.
 */
package ru.garsalix.android.contacts

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.SeekBar
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.mapview.MapView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.contacts.ContactsStand.texts
import ru.garsalix.android.ui.mvp.contacts.edit.EditAssociatedContactFragment
import ru.garsalix.android.ui.mvp.contacts.points.AddMonitoringPointFragment
import ru.garsalix.android.ui.mvp.contacts.points.EditMonitoringPointFragment
import ru.garsalix.android.tasks.TasksStand.pick
import ru.garsalix.android.utils.geo_coder.GeoCoderPointCallback
import ru.garsalix.android.utils.geo_coder.GeoCoderUtils

/** F3: a monitoring point for a tracked contact: refused without a name, set on the map with a radius, stored, then widened. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
class MonitoringPointTest {

    @Test
    fun pointSetOnMapIsStoredThenEdited(): Unit = Phone("monitoring-point").use { phone ->
        val me = phone.user("79161200009", "Мария", "Орлова")
        phone.tracks(me, "79161200010", "Дедушка")
        phone.startApp()
        phone.signInByPhone("79161200009")
        phone.tap(R.id.navContactsButton)
        phone.until { texts(phone.screen?.view).contains("Дедушка") }
        phone.pick("Дедушка")
        phone.menu(R.id.toolbar, R.id.item_edit)
        val edit = phone.screen as EditAssociatedContactFragment
        phone.tap(R.id.addMonitoringPointButton)
        val add = phone.screen as AddMonitoringPointFragment
        phone.shot("new-point")

        // no name yet: the point is not sent
        phone.tap(R.id.addOrEditPointButton)
        // Nothing has been typed yet, so the refusal is read from Robolectric's latest toast.
        assertEquals("Fill in the required fields", ShadowToast.getTextOfLatestToast())

        // the address field's keyboard key searches: the point goes to the address found
        phone.type(R.id.pointAddressEditText, "Карбышева, 4")
        // The field's keyboard action must be search. The wait then needs the hint card gone and
        // the name and radius layout shown.
        assertEquals(EditorInfo.IME_ACTION_SEARCH, phone.key(R.id.pointAddressEditText))
        phone.until { phone.view(R.id.pointNameRadiusLayout).isShown && phone.view(R.id.hintCardView).visibility == View.GONE }

        val map = add.requireView().findViewById<MapView>(R.id.mapView)
        // The point is projected to pixels after the search has moved the map, so the tap lands on
        // it. A drag with no dx acts as a tap.
        val at = map.mapWindow.worldToScreen(Point(55.829, 37.318))
        phone.drag(map, x = at.x, y = at.y)
        // The address for the tapped spot arrives later, so the test waits for text containing the
        // street.
        phone.until { texts(add.view).any { it.contains("Красногорск, улица Карбышева") } }
        phone.type(R.id.pointNameEditText, "Школа")
        phone.shot("point")
        radius(phone, 60)
        phone.tap(R.id.addOrEditPointButton)
        phone.until { phone.screen === edit && texts(edit.view).any { it.contains("Карбышева") } }
        phone.shot("points")
        // stored reads the one contact's one point as radius then name, so 60 shows the seek-bar
        // position became the radius.
        assertEquals("60 Школа", stored(phone, me))

        // The point is opened by its shown address line, whatever the rest of that line reads.
        phone.pick(texts(edit.view).first { it.contains("Карбышева") })
        phone.screen as EditMonitoringPointFragment
        radius(phone, 90)
        phone.tap(R.id.addOrEditPointButton)
        // stored calls single() on the points, so this also fails if editing added a second point
        // instead of changing the first.
        phone.until { phone.screen === edit && stored(phone, me) == "90 Школа" }
    }

    /** An address the geocoder does not know: the callback gets no point, as it says, and no error. */
    @Test
    fun unknownAddressGivesNullPoint(): Unit = Phone("monitoring-point-unknown").use { phone ->
        var result: String? = null
        // The callback only sets result, so until polls for it rather than reading it right after
        // the call.
        GeoCoderUtils.getGeoCode("Нигдеево", "key", object : GeoCoderPointCallback {
            override fun onSuccess(point: Point?) { result = "point $point" }
            override fun onError(e: Throwable) { result = "error $e" }
        })
        phone.until { result != null }
        // A success with a null point prints as "point null", while any error would start with
        // "error".
        assertEquals("point null", result)
    }

    /** A finger at the seek bar's place for [metres] (of its 0..100 track). */
    private fun radius(phone: Phone, metres: Int) = (phone.view(R.id.seekBarRadius) as SeekBar).let {
        // Maps metres onto the track between the paddings. With width 640 and 20 px padding on
        // each side, 60 gives x = 20 + 600 × 0.6 = 380 px.
        phone.drag(it, x = it.paddingLeft + (it.width - it.paddingLeft - it.paddingRight) * metres / 100f)
    }

    /**
     * single() on both the contact list and its points fails on more than one, so no duplicate can
     * pass.
     */
    private fun stored(phone: Phone, token: String) = phone.tracked(token).single().asJsonObject["points"].asJsonArray.single().asJsonObject
        .let { it["radius"].asInt.toString() + " " + it["name"].asString }
}
