package ru.garsalix.android.contacts

import android.widget.EditText
import android.widget.SeekBar
import androidx.appcompat.widget.Toolbar
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.mapview.MapView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import ru.garsalix.android.R
import ru.garsalix.android.contacts.ContactsStand.tapText
import ru.garsalix.android.contacts.ContactsStand.texts
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.ContactsAPI
import ru.garsalix.android.profile.ProfileStand.idle
import ru.garsalix.android.profile.ProfileStand.tap
import ru.garsalix.android.profile.ProfileStand.top
import ru.garsalix.android.profile.ProfileStand.until
import ru.garsalix.android.ui.mvp.contacts.edit.EditAssociatedContactFragment
import ru.garsalix.android.ui.mvp.contacts.points.AddMonitoringPointFragment
import ru.garsalix.android.ui.mvp.contacts.points.EditMonitoringPointFragment

/** F3: a monitoring point for a tracked contact: set on the map with a radius, stored, then widened. */
@RunWith(RobolectricTestRunner::class)
class MonitoringPointTest {

    @Test
    fun pointSetOnMapIsStoredThenEdited() {
        ContactsStand.signIn("79161200009", "Мария", "Орлова")
        ContactsStand.track("79161200010", "Дедушка")
        val activity = ContactsStand.openMain()
        activity.tap(R.id.navContactsButton)
        until { texts(activity.top()?.view).contains("Дедушка") }
        tapText(activity.top()!!.requireView(), "Дедушка")
        activity.top()!!.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.item_edit, 0)
        idle()
        val edit = activity.top() as EditAssociatedContactFragment
        activity.tap(R.id.addMonitoringPointButton)
        val add = activity.top() as AddMonitoringPointFragment

        // no name yet: the point is not sent
        activity.tap(R.id.addOrEditPointButton)
        assertEquals("Fill in the required fields", ShadowToast.getTextOfLatestToast())

        val window = add.requireView().findViewById<MapView>(R.id.mapView).mapWindow
        val at = window.worldToScreen(Point(55.829, 37.318))
        window.tap(at.x, at.y, false)
        until { activity.findViewById<EditText>(R.id.pointAddressEditText).text.isNotEmpty() }
        activity.findViewById<EditText>(R.id.pointNameEditText).setText("Школа")
        activity.findViewById<SeekBar>(R.id.seekBarRadius).progress = 60
        activity.tap(R.id.addOrEditPointButton)
        until { activity.top() === edit && texts(edit.view).any { it.contains("Карбышева") } }
        assertEquals(60 to "Школа", stored().let { it.radius to it.name })

        tapText(edit.requireView(), texts(edit.view).first { it.contains("Карбышева") })
        activity.top() as EditMonitoringPointFragment
        activity.findViewById<SeekBar>(R.id.seekBarRadius).progress = 90
        activity.tap(R.id.addOrEditPointButton)
        until { activity.top() === edit }
        until { stored().radius == 90 }
    }

    private fun stored() = ServiceGenerator.createService(ContactsAPI::class.java).associatedContacts.execute().body()!!.data!!
        .single { it.phone == "79161200010" }.points.single()
}
