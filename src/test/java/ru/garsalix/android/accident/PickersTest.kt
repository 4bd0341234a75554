package ru.garsalix.android.accident

import android.content.DialogInterface
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.garsalix.android.R
import ru.garsalix.android.accident.AccidentStand.openAccident
import ru.garsalix.android.accident.AccidentStand.pick
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.VehicleAPI
import ru.garsalix.android.domain.model.request.vehicle.v2.AddVehicleEuroRequest
import ru.garsalix.android.profile.ProfileStand

/** I3: the notice's pickers: one of my profile vehicles, the owner's address from the address book, brand and model from the directory. */
@RunWith(RobolectricTestRunner::class)
class PickersTest {

    @Test
    fun pickVehicleAddressBrandAndModel() {
        val main = AccidentStand.openMain("79166000001")
        val api = ServiceGenerator.createService(VehicleAPI::class.java)
        api.createVehicle(AddVehicleEuroRequest("Kia", "Rio", true, "", "А111АА750", "5011111111", "Орлов Олег", "Химки", "79166000001", "", null)).blockingGet()
        api.createVehicle(AddVehicleEuroRequest("Hyundai", "Creta", true, "", "В222ВВ750", "5022222222", "Орлов Олег", "Химки", "79166000001", "", null)).blockingGet()

        val accident = main.openAccident()
        ProfileStand.until { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        accident.pick("В222ВВ750   Hyundai Creta")
        assertEquals("Hyundai", text(accident, R.id.formVehicleBrand))
        assertEquals("50 22 222222", text(accident, R.id.formRegistrationCertificate))

        ProfileStand.idle()
        accident.findViewById<TextInputLayout>(R.id.formOwnerRegistrationAddress).findViewById<android.view.View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        accident.pick("Московская область, Подольск, улица Кирова, 12", "Кирова")
        assertEquals("Московская область, Подольск, улица Кирова, 12", text(accident, R.id.formOwnerRegistrationAddress))

        accident.findViewById<TextInputLayout>(R.id.formVehicleBrand).editText!!.performClick()
        accident.pick("LADA")
        accident.findViewById<TextInputLayout>(R.id.formVehicleModel).editText!!.performClick()
        accident.pick("Vesta")
        assertEquals("LADA Vesta", text(accident, R.id.formVehicleBrand) + " " + text(accident, R.id.formVehicleModel))
    }

    private fun text(activity: android.app.Activity, field: Int) = activity.findViewById<TextInputLayout>(field).editText!!.text.toString()
}
