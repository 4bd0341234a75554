/*
 * Orders roadside assistance from Services twice. With no vehicle in the profile, the tap only
 * shows a toast. After a vehicle is created through VehicleAPI, the form opens filled with that
 * vehicle's brand. The test then fills the phone, the place from the map, the breakdown box, four
 * general photos, one vehicle photo and details, confirms twice, and checks the stored tow
 * request. The private photo helper awaits each upload by counting the strip's items before and
 * after.
 */
package ru.garsalix.android.accident

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.accident.AccidentStand.addPhoto
import ru.garsalix.android.accident.AccidentStand.camera
import ru.garsalix.android.accident.AccidentStand.count
import ru.garsalix.android.accident.AccidentStand.fill
import ru.garsalix.android.accident.AccidentStand.located
import ru.garsalix.android.accident.AccidentStand.services
import ru.garsalix.android.accident.AccidentStand.signedIn
import ru.garsalix.android.accident.AccidentStand.tapField
import ru.garsalix.android.accident.AccidentStand.tapIn
import ru.garsalix.android.accident.AccidentStand.text
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.VehicleAPI
import ru.garsalix.android.domain.model.request.vehicle.v2.AddVehicleEuroRequest
import ru.garsalix.android.profile.ProfileStand.pickInDialog

/** K1: Services -> Roadside assistance: none without a vehicle in the profile; with one: phone, place on the map, photos, sent. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RoadsideAssistanceTest {

    @Test
    fun orderTowTruck(): Unit = Phone("roadside-assistance").use { phone ->
        phone.signedIn("79165000001")
        phone.services()
        phone.tap(R.id.roadsideAssistanceLayout)
        // Without a profile vehicle the only outcome awaited is this toast.
        phone.until { ShadowToast.getTextOfLatestToast() == phone.activity.getString(R.string.vehicles_not_found_fill_in_vehicle_details_in_profile) }

        // a vehicle added to the profile
        ServiceGenerator.createService(VehicleAPI::class.java).createVehicle(AddVehicleEuroRequest("Hyundai", "Solaris", true, "Z94CT41DBFR123456",
            "Е777КХ750", "5012345678", "Сидоров Сидор", "Красногорск", "79165000001", "", null)).blockingGet()
        // The same tap now finds the vehicle created just above.
        phone.tap(R.id.roadsideAssistanceLayout)
        // runCatching makes any failure reading the field count as "not yet" while the form is
        // still appearing.
        phone.until { runCatching { phone.text(R.id.formVehicleBrand) }.getOrNull() == "Hyundai" }
        phone.tap(R.id.buttonGenerateNotice)
        phone.fill(R.id.formPhone, "+7 (916) 500-00-01")
        phone.tap(R.id.buttonGenerateNotice)

        phone.tapField(R.id.formLocationOfVehicle)
        // A location is set before the map opens.
        located(55.829, 37.318)
        val map = phone.next()
        // The map screen counts as ready once its address field holds text.
        phone.until { map.findViewById<TextView>(R.id.editTextAddress).text.isNotEmpty() }
        phone.shot("place")
        phone.tap(R.id.addAddressButton)
        phone.returned()
        phone.tap(R.id.checkBoxVehicleBreakdown)
        // Four calls put four photos into the general strip. Each call waits for its own upload.
        repeat(4) { phone.photo(R.id.recyclerGeneralPhotos) }
        phone.photo(R.id.recyclerVehiclePhotos)
        phone.type(R.id.editTextOtherDetails, "Не заводится, стоит у обочины")
        // A short pause gives the typed details time to settle before the form is sent.
        phone.idle(700)
        phone.tap(R.id.buttonGenerateNotice)

        phone.shot("check")
        phone.tapIn(R.id.viewInteractiveAccidentAssistantCheck, R.id.buttonYes)
        phone.tapIn(R.id.viewInteractiveAccidentAssistantCheck, R.id.buttonYes)
        // The empty JSON array means nothing is stored yet.
        phone.until { phone.backend.records("towRequests") != "[]" }
        phone.shot("sent")
        val stored = phone.backend.records("towRequests")
        // The stored phone is the digits-only signed-in number. overall_images must begin with an
        // uploaded file path.
        assertTrue(stored, listOf("\"phone\":\"79165000001\"", "Е777КХ750", "Не заводится", "\"overall_images\":[\"/files/").all { stored.contains(it) })
        // Only the text between overall_images and vehicle_images is searched, so the four general
        // photos give 4. The one vehicle photo lies after vehicle_images when the keys come in
        // that order.
        assertEquals(4, Regex("/files/").findAll(stored.substringAfter("overall_images").substringBefore("vehicle_images")).count())
    }

    /** One photo from the camera into a strip; waits until it is uploaded and shown. */
    private fun Phone.photo(recycler: Int) {
        // Taking the count first lets the wait below work whatever the strip already holds, e.g. 3
        // before gives 4 after.
        val count = count(recycler)
        addPhoto(recycler)
        // The first entry of the source dialog is chosen; camera() then supplies the shot.
        pickInDialog(0)
        camera()
        until { count(recycler) == count + 1 }
    }
}
