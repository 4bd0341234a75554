/*
 * Walks a new account through the vehicle and driver's licence forms. A vehicle is filled in,
 * refused for a short plate, then saved. It is checked in the backend's euroVehicles records and
 * in the list, then deleted from its row. The licence form is then refused for an old issue date
 * and saved with a newer one. Each backend check reads the stored records as one string, so it
 * matches by substring.
 */
package ru.garsalix.android.profile

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.profile.ProfileStand.openProfile
import ru.garsalix.android.profile.ProfileStand.pickIn
import ru.garsalix.android.profile.ProfileStand.rows

/** M9: a vehicle is added (brand and model from the directory) and deleted; the driver's licence is saved. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
class VehiclesTest {

    @Test
    fun addsAndDeletesAVehicleAndSavesTheLicence(): Unit = Phone("vehicles").use { phone ->
        val number = "79161000009"
        phone.openProfile(number)
        phone.tap(R.id.vehiclesLayout)
        phone.tap(R.id.myVehiclesLayout)
        phone.until { phone.view(R.id.addVehicleFromEmptyListButton).isShown }
        phone.tap(R.id.addVehicleFromEmptyListButton)

        phone.tap(R.id.formVehicleBrandEditText)
        phone.pickIn("Kia")
        phone.tap(R.id.formVehicleModelEditText)
        phone.pickIn("Rio")
        // Only three characters are entered here, so the first save below must fail on the plate.
        phone.type(R.id.formStateRegistrationPlateEditText, "А12")
        phone.type(R.id.formRegistrationCertificateEditText, "5012123456")
        phone.type(R.id.formOwnerFullNameEditText, "Смирнов Олег Игоревич")
        phone.type(R.id.formOwnerRegistrationAddressEditText, "Москва, Тверская улица, 13")
        // a plate too short is refused
        phone.tap(R.id.saveVehicleButton)
        // The refusal is read as the TextInputLayout error and compared with the string resource,
        // so the check holds in any language.
        assertEquals(phone.activity.getString(R.string.state_registration_plate_incorrect), (phone.view(R.id.formStateRegistrationPlate) as TextInputLayout).error)
        phone.type(R.id.formStateRegistrationPlateEditText, "А123ВС50")
        phone.shot("vehicle-form")
        phone.tap(R.id.saveVehicleButton)
        // The plate appearing anywhere in the records marks the save as done.
        phone.until { phone.backend.records("euroVehicles").contains("А123ВС50") }
        val stored = phone.backend.records("euroVehicles")
        // The ten certificate digits come back grouped 2, 2 and 6, so 5012123456 becomes 50 12
        // 123456; the full records serve as the failure message.
        assertTrue(stored, stored.contains("\"make\":\"Kia\"") && stored.contains("\"model\":\"Rio\"") && stored.contains("\"registration\":\"50 12 123456\""))
        phone.until { phone.dialog != null }
        phone.shot("vehicle-added")
        // Closes the success dialog awaited above before the list is read.
        phone.tap(R.id.positiveButton)  // "vehicle added": done
        // A row must hold make and model joined with a space, and the plate.
        phone.until { phone.rows(R.id.vehicleRecyclerView).any { "Kia Rio" in it && "А123ВС50" in it } }
        phone.shot("vehicles")

        // delete from the row
        phone.touch((phone.view(R.id.vehicleRecyclerView) as RecyclerView).getChildAt(0).findViewById(R.id.vehicleDeleteLayout))
        // Lets the delete confirmation dialog appear so phone.dialog is not null below.
        phone.idle()
        phone.touch((phone.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        // Deletion is judged by no record owned by this number remaining, so the account must hold
        // only this vehicle.
        phone.until { !phone.backend.records("euroVehicles").contains("\"owner\":\"$number\"") }

        // the driver's licence
        phone.back()
        phone.tap(R.id.driversLicenseLayout)
        phone.until { phone.view(R.id.addDriverLicenseFromEmptyButton).isShown }
        phone.tap(R.id.addDriverLicenseFromEmptyButton)
        phone.type(R.id.formFullNameOfVehicleDriverEditText, "Смирнов Олег Игоревич")
        phone.type(R.id.formDateOfBirthOfVehicleDriverEditText, "15.06.1985")
        phone.type(R.id.formRegistrationAddressVehicleDriverEditText, "Москва, Тверская улица, 13")
        phone.type(R.id.formLicenseSeriesAndNumberDriversEditText, "7712345678")
        phone.type(R.id.formDateOfIssueOfDriversLicenseEditText, "20.08.2015")
        phone.tap(R.id.checkBoxDrivingLicenseCategoryB)
        phone.shot("licence-form")
        phone.tap(R.id.saveDriverLicenseButton)
        // a licence older than ten years is refused
        assertEquals(phone.activity.getString(R.string.driving_license_must_be_issued_within_10_years), (phone.view(R.id.formDateOfIssueOfDriversLicense) as TextInputLayout).error)
        // A 2020 issue date passes where 2015 was refused.
        phone.type(R.id.formDateOfIssueOfDriversLicenseEditText, "20.08.2020")
        phone.tap(R.id.saveDriverLicenseButton)
        // The licence number is stored grouped as 77 12 345678; ?.contains == true keeps the check
        // false while nothing is saved yet.
        phone.until { phone.backend.userValue(number, "license")?.contains("77 12 345678") == true }
        phone.shot("licence")
    }
}
