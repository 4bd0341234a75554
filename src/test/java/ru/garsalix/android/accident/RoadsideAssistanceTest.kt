package ru.garsalix.android.accident

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ru.garsalix.android.R
import ru.garsalix.android.accident.AccidentStand.addPhoto
import ru.garsalix.android.accident.AccidentStand.camera
import ru.garsalix.android.accident.AccidentStand.runForResult
import ru.garsalix.android.accident.AccidentStand.services
import ru.garsalix.android.accident.AccidentStand.tapIn
import ru.garsalix.android.accident.AccidentStand.type
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.VehicleAPI
import ru.garsalix.android.domain.model.request.vehicle.v2.AddVehicleEuroRequest
import ru.garsalix.android.profile.ProfileStand
import ru.garsalix.android.profile.ProfileStand.tap

/** K1: Services -> Roadside assistance: none without a vehicle in the profile; with one: phone, place on the map, photos, sent. */
@RunWith(RobolectricTestRunner::class)
class RoadsideAssistanceTest {

    @Test
    fun orderTowTruck() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val activity = AccidentStand.openMain("79165000001").services()
        activity.tap(R.id.roadsideAssistanceLayout)
        ProfileStand.until { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.vehicles_not_found_fill_in_vehicle_details_in_profile) }

        ServiceGenerator.createService(VehicleAPI::class.java).createVehicle(AddVehicleEuroRequest("Hyundai", "Solaris", true, "Z94CT41DBFR123456",
            "Е777КХ750", "5012345678", "Сидоров Сидор", "Красногорск", "79165000001", "", null)).blockingGet()
        activity.tap(R.id.roadsideAssistanceLayout)
        ProfileStand.until { activity.findViewById<TextInputLayout>(R.id.formVehicleBrand)?.editText?.text.toString() == "Hyundai" }
        activity.tap(R.id.buttonGenerateNotice)
        activity.type(R.id.formPhone, "+7 (916) 500-00-01")
        AccidentStand.settle()
        activity.tap(R.id.buttonGenerateNotice)

        activity.findViewById<TextInputLayout>(R.id.formLocationOfVehicle).editText!!.performClick()
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 55.829; longitude = 37.318; time = System.currentTimeMillis() })
        activity.runForResult { map ->
            ProfileStand.until { map.findViewById<TextView>(R.id.editTextAddress).text.isNotEmpty() }
            map.findViewById<View>(R.id.addAddressButton).performClick()
        }
        activity.findViewById<View>(R.id.checkBoxVehicleBreakdown).performClick()
        repeat(4) { photo(activity, R.id.recyclerGeneralPhotos, it + 2) }
        photo(activity, R.id.recyclerVehiclePhotos, 2)
        activity.findViewById<TextView>(R.id.editTextOtherDetails).text = "Не заводится, стоит у обочины"
        AccidentStand.settle()
        activity.tap(R.id.buttonGenerateNotice)

        activity.tapIn(R.id.viewInteractiveAccidentAssistantCheck, R.id.buttonYes)
        activity.tapIn(R.id.viewInteractiveAccidentAssistantCheck, R.id.buttonYes)
        ProfileStand.until { AccidentStand.backend.records("towRequests") != "[]" }
        val stored = AccidentStand.backend.records("towRequests")
        assertTrue(stored, listOf("\"phone\":\"79165000001\"", "Е777КХ750", "Не заводится", "\"overall_images\":[\"http").all { stored.contains(it) })
        assertEquals(4, Regex("/files/").findAll(stored.substringAfter("overall_images").substringBefore("vehicle_images")).count())
    }

    /** One photo from the camera into a strip; waits until it is uploaded and shown ([count] tiles with the add tile). */
    private fun photo(activity: android.app.Activity, recycler: Int, count: Int) {
        activity.addPhoto(recycler)
        AccidentStand.chooseInDialog(0)
        activity.camera()
        ProfileStand.until { activity.findViewById<RecyclerView>(recycler).adapter!!.itemCount == count }
    }
}
