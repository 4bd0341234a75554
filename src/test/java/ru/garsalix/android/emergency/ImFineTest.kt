package ru.garsalix.android.emergency

import android.widget.TextView
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.emergency.EmergencyStand.moveTo
import ru.garsalix.android.emergency.EmergencyStand.open112
import ru.garsalix.android.emergency.EmergencyStand.records
import ru.garsalix.android.emergency.EmergencyStand.watches

/** C4: "I'm fine" from the 112 panel: nothing goes while nobody watches the user; once a mother does, she gets it with the user's place. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImFineTest {

    @Test
    fun imFineTellsObservers(): Unit = Phone("im-fine").use { phone ->
        EmergencyStand.newProcess()
        phone.registeredUser("79161100012")
        phone.startApp()
        phone.signInByPhone("79161100012")
        phone.moveTo(55.83, 37.33)
        phone.open112()

        // nobody watches the user yet: the button says so and sends nothing
        val description = phone.view(R.id.imFineDescriptionTextView) as TextView
        phone.until { description.text == phone.activity.getString(R.string.no_watching_you) }
        phone.shot("panel")
        phone.tap(R.id.emergencyIamFineClickLayout)
        assertTrue(phone.records("pushes", "pushType", "RelatedContactIsFine").isEmpty())

        // a mother starts watching her son's phone; the panel, opened again, offers the button
        phone.registeredUser("79161100011")
        phone.watches("79161100011", "79161100012", "Сын")
        phone.tap(R.id.closeEmergencyPanelLayout)
        phone.open112()
        phone.until { (phone.view(R.id.imFineDescriptionTextView) as TextView).text == phone.activity.getString(R.string.send_location_to_contacts) }
        phone.tap(R.id.emergencyIamFineClickLayout)
        phone.moveTo(55.84, 37.34)
        phone.until { phone.records("pushes", "pushType", "RelatedContactIsFine").isNotEmpty() }
        assertEquals("79161100011", phone.records("pushes", "pushType", "RelatedContactIsFine").single().get("owner").asString)
        val place = JsonParser.parseString(phone.backend.userValue("79161100012", "location")).asJsonObject
        assertEquals(55.84, place.get("lat").asDouble, 1e-6)
    }
}
