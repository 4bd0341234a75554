/*
 * Checks three ways the accident notice fills fields from lists: a vehicle the user saved in the
 * profile, an owner address from the address book, and a brand and model from the directory. The
 * two vehicles are created through VehicleAPI with blocking calls before the notice opens, so the
 * dialog offering profile vehicles already has them to show.
 */
package ru.garsalix.android.accident

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.accident.AccidentStand.dialogButton
import ru.garsalix.android.accident.AccidentStand.openAccident
import ru.garsalix.android.accident.AccidentStand.pick
import ru.garsalix.android.accident.AccidentStand.signedIn
import ru.garsalix.android.accident.AccidentStand.tapField
import ru.garsalix.android.accident.AccidentStand.text
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.VehicleAPI
import ru.garsalix.android.domain.model.request.vehicle.v2.AddVehicleEuroRequest

/** I3: the notice's pickers: one of my profile vehicles, the owner's address from the address book (a misspelt street first), brand and model from the directory. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PickersTest {

    @Test
    fun pickVehicleAddressBrandAndModel(): Unit = Phone("pickers").use { phone ->
        phone.signedIn("79166000001")
        // two vehicles the user keeps in the profile
        val api = ServiceGenerator.createService(VehicleAPI::class.java)
        // blockingGet waits for each create call, so both vehicles exist before openAccident runs.
        api.createVehicle(AddVehicleEuroRequest("Kia", "Rio", true, "", "А111АА750", "5011111111", "Орлов Олег", "Химки", "79166000001", "", null)).blockingGet()
        api.createVehicle(AddVehicleEuroRequest("Hyundai", "Creta", true, "", "В222ВВ750", "5022222222", "Орлов Олег", "Химки", "79166000001", "", null)).blockingGet()

        phone.openAccident()
        phone.until { phone.dialog != null }
        // The dialog shown on opening offers to take a vehicle from the profile; its button
        // accepts.
        phone.dialogButton()   // take a vehicle from my profile
        // The row joins plate, brand and model. Picking the second vehicle keeps the checks from
        // passing on the first entry alone.
        phone.pick("В222ВВ750   Hyundai Creta")
        assertEquals("Hyundai", phone.text(R.id.formVehicleBrand))
        // The ten digits "5022222222" are expected back split 2-2-6, as "50 22 222222".
        assertEquals("50 22 222222", phone.text(R.id.formRegistrationCertificate))

        // The address field's end icon opens the address book.
        phone.touch(phone.view(R.id.formOwnerRegistrationAddress).findViewById(com.google.android.material.R.id.text_input_end_icon))
        // The misspelt "Кирвоа" is given as typo alongside the correct query "Кирова" before the
        // full address is picked.
        phone.pick("Московская область, Подольск, улица Кирова, 12", "Кирова", typo = "Кирвоа")
        assertEquals("Московская область, Подольск, улица Кирова, 12", phone.text(R.id.formOwnerRegistrationAddress))

        phone.tapField(R.id.formVehicleBrand)
        phone.pick("LADA")
        phone.tapField(R.id.formVehicleModel)
        phone.pick("Vesta")
        // Brand and model come from two separate pickers, so they are checked joined.
        assertEquals("LADA Vesta", phone.text(R.id.formVehicleBrand) + " " + phone.text(R.id.formVehicleModel))
        phone.shot("picked")
    }
}
