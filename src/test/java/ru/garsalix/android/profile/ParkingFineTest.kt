package ru.garsalix.android.profile

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.VehicleAPI
import ru.garsalix.android.domain.model.request.vehicle.AddVehicleRequest
import ru.garsalix.android.domain.model.request.vehicle.v2.AddVehicleEuroRequest
import ru.garsalix.android.profile.ProfileStand.tap
import ru.garsalix.android.profile.ProfileStand.top
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvp.profile.vehicle.parking.VehicleInstructionFragment
import ru.garsalix.android.ui.mvp.profile.vehicle.parking.VehicleParkingFineFragment

/** M10: a car taken to a parking lot shows where it is and why, from the vehicle list and from the vehicle search. */
@RunWith(RobolectricTestRunner::class)
class ParkingFineTest {

    @Test
    fun showsTheParkingFineOfAnEvacuatedCar() {
        ProfileStand.signIn("79161000010")
        // the user's cars, as the profile form and the registration flow send them; Е777КХ50 is on a parking lot
        ServiceGenerator.createEuroProtocolService(VehicleAPI::class.java).createVehicle(AddVehicleEuroRequest("Kia", "Rio", true, "",
            "Е777КХ50", "5012123456", "Смирнов Олег", "Москва", "", "", null)).blockingGet()
        val legacy = ServiceGenerator.createService(VehicleAPI::class.java)
        for (number in listOf("А123ВС50", "Е777КХ50")) legacy.addVehicle(AddVehicleRequest().apply { this.number = number; name = "Мой автомобиль"; isRussian = true }).execute()

        val activity = ProfileStand.openProfile()
        activity.tap(R.id.vehiclesLayout)
        activity.tap(R.id.myVehiclesLayout)
        val list = activity.findViewById<RecyclerView>(R.id.vehicleRecyclerView)
        ProfileStand.until { ProfileStand.rows(list).any { activity.getString(R.string.vehicle_on_parking_fine_desc) in it } }
        list.getChildAt(0).findViewById<View>(R.id.vehicleSearchLayout).performClick()
        activity.checkFineShown()

        // no position known: the route is refused with a note
        activity.tap(R.id.createPathToParkingFineButton)
        assertEquals(activity.getString(R.string.location_not_found), ShadowToast.getTextOfLatestToast())
        activity.tap(R.id.parkingFineInstructionTextView)
        ProfileStand.until { activity.top() is VehicleInstructionFragment && activity.findViewById<TextView>(R.id.contentTextView).text.isNotEmpty() }
        assertTrue(activity.findViewById<TextView>(R.id.contentTextView).text.startsWith("Если ваш автомобиль эвакуирован"))

        // the vehicle search lists only the car on a parking lot
        activity.onBackPressed()
        activity.onBackPressed()
        activity.tap(R.id.searchVehicleButton)
        val found = activity.findViewById<RecyclerView>(R.id.vehicleRecyclerView)
        ProfileStand.until { ProfileStand.rows(found).any { "Е777КХ50" in it } }
        assertTrue(ProfileStand.rows(found).none { "А123ВС50" in it })
        found.getChildAt(0).findViewById<View>(R.id.vehicleClickableLayout).performClick()
        activity.checkFineShown()
    }

    private fun MainActivity.checkFineShown() {
        ProfileStand.until { top() is VehicleParkingFineFragment }
        val sheet = findViewById<View>(R.id.bottomParkingFineLayout)
        assertEquals("Красногорск, Ильинское ш., 2", sheet.findViewById<TextView>(R.id.parkingFineAddressTextView).text.toString())
        assertEquals("+74955640000", sheet.findViewById<TextView>(R.id.parkingFinePhoneTextView).text.toString())
        assertEquals("Стоянка в запрещённом месте (п. 12.4 ПДД)", sheet.findViewById<TextView>(R.id.parkingFineReasonTextView).text.toString())
    }
}
