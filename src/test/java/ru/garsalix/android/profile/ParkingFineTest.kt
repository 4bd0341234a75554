/*
 * Adds cars for the user: one through createEuroProtocolService, and two plates through the older
 * vehicle API. It then checks the parking fine screen reached from the vehicle list and from the
 * vehicle search. Further checks cover the route refused without a location, the instruction text,
 * and a plate search that ends in adding a new car. checkFineShown holds the fine details that
 * both paths must show. Each back step relies on the screen stack built by the taps before it.
 */
package ru.garsalix.android.profile

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.VehicleAPI
import ru.garsalix.android.domain.model.request.vehicle.AddVehicleRequest
import ru.garsalix.android.domain.model.request.vehicle.v2.AddVehicleEuroRequest
import ru.garsalix.android.profile.ProfileStand.profile
import ru.garsalix.android.profile.ProfileStand.rows
import ru.garsalix.android.profile.ProfileStand.signIn
import ru.garsalix.android.ui.mvp.profile.vehicle.parking.VehicleInstructionFragment
import ru.garsalix.android.ui.mvp.profile.vehicle.parking.VehicleParkingFineFragment
import ru.garsalix.android.ui.mvp.profile.vehicle.search.VehicleByNumberNotFoundFragment
import ru.garsalix.android.ui.mvp.profile.vehicle.search.VehicleSearchFragment
import ru.garsalix.android.ui.mvvm.fragment.profile.VehicleFragment

/** M10: a car taken to a parking lot shows where it is and why, from the vehicle list and from the vehicle search. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ParkingFineTest {

    @Test
    fun showsTheParkingFineOfAnEvacuatedCar(): Unit = Phone("parking-fine").use { phone ->
        phone.signIn("79161000010")
        // the user's cars, as the profile form and the registration flow send them; Е777КХ50 is on a parking lot
        ServiceGenerator.createEuroProtocolService(VehicleAPI::class.java).createVehicle(AddVehicleEuroRequest("Kia", "Rio", true, "",
            "Е777КХ50", "5012123456", "Смирнов Олег", "Москва", "", "", null)).blockingGet()
        val legacy = ServiceGenerator.createService(VehicleAPI::class.java)
        // Both plates go to the older API. Before any row is tapped, the vehicle list is awaited
        // until a row shows the fine text.
        for (number in listOf("А123ВС50", "Е777КХ50")) legacy.addVehicle(AddVehicleRequest().apply { this.number = number; name = "Мой автомобиль"; isRussian = true }).execute()

        phone.profile()
        phone.tap(R.id.vehiclesLayout)
        phone.tap(R.id.myVehiclesLayout)
        phone.until { phone.screen is VehicleFragment && phone.rows(R.id.vehicleRecyclerView).any { phone.activity.getString(R.string.vehicle_on_parking_fine_desc) in it } }
        phone.shot("vehicles")
        // Taps the first row's search layout, which is expected to open the fine screen.
        phone.touch((phone.view(R.id.vehicleRecyclerView) as RecyclerView).getChildAt(0).findViewById(R.id.vehicleSearchLayout))
        checkFineShown(phone)

        // no position known: the route is refused with a note
        phone.tap(R.id.createPathToParkingFineButton)
        // No location has been simulated, so the route button only posts the location_not_found
        // toast.
        assertEquals(phone.activity.getString(R.string.location_not_found), ShadowToast.getTextOfLatestToast())
        phone.tap(R.id.parkingFineInstructionTextView)
        phone.until { phone.screen is VehicleInstructionFragment && (phone.view(R.id.contentTextView) as TextView).text.isNotEmpty() }
        // The instruction text is awaited as non-empty before its opening words are compared.
        assertTrue((phone.view(R.id.contentTextView) as TextView).text.startsWith("Если ваш автомобиль эвакуирован"))
        phone.shot("instruction")

        // the vehicle search lists only the car on a parking lot
        phone.back()
        phone.back()
        phone.until { phone.screen is VehicleFragment }
        phone.tap(R.id.searchVehicleButton)
        phone.until { phone.screen is VehicleSearchFragment && phone.rows(R.id.vehicleRecyclerView).any { "Е777КХ50" in it } }
        // The car with no fine must be absent from the search list.
        assertTrue(phone.rows(R.id.vehicleRecyclerView).none { "А123ВС50" in it })
        phone.shot("search")
        phone.touch((phone.view(R.id.vehicleRecyclerView) as RecyclerView).getChildAt(0).findViewById(R.id.vehicleClickableLayout))
        checkFineShown(phone)

        // the search by plate, from the keyboard's search key: a car with no fine opens the not-found screen and its add form
        phone.back()
        phone.until { phone.screen is VehicleSearchFragment }
        phone.tap(R.id.enterManualButton)
        phone.type(R.id.vehicleNumberEditText, "М555ОР750")
        (phone.view(R.id.vehicleNumberEditText) as EditText).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // This plate was never added, so the not-found screen opens.
        phone.until { phone.screen is VehicleByNumberNotFoundFragment }
        phone.tap(R.id.vehicleAddToProfileLayout)
        phone.type(R.id.vehicleNameEditText, "Машина жены")
        phone.shot("not-found")
        phone.tap(R.id.addVehicleButton)
        // Waits for both the return to the search screen and the new plate in the older API's
        // vehicle list.
        phone.until { phone.screen is VehicleSearchFragment && legacy.getVehicles().execute().body()!!.data!!.any { it.number == "М555ОР750" } }
    }

    /**
     * The address, phone and reason in the bottom sheet must match exactly. The same checks run
     * after both the vehicle list path and the search path.
     */
    private fun checkFineShown(phone: Phone) {
        phone.until { phone.screen is VehicleParkingFineFragment }
        val sheet = phone.view(R.id.bottomParkingFineLayout)
        assertEquals("Красногорск, Ильинское ш., 2", sheet.findViewById<TextView>(R.id.parkingFineAddressTextView).text.toString())
        assertEquals("+74955640000", sheet.findViewById<TextView>(R.id.parkingFinePhoneTextView).text.toString())
        assertEquals("Стоянка в запрещённом месте (п. 12.4 ПДД)", sheet.findViewById<TextView>(R.id.parkingFineReasonTextView).text.toString())
        phone.shot("parking-fine")
    }
}
