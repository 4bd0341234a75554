package ru.garsalix.android.profile

import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.garsalix.android.R
import ru.garsalix.android.profile.ProfileStand.pickIn
import ru.garsalix.android.profile.ProfileStand.tap
import ru.garsalix.android.profile.ProfileStand.type
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvvm.activity.VehicleBookSearchActivity

/** M9: a vehicle is added (brand and model from the directory) and deleted; the driver's licence is saved. */
@RunWith(RobolectricTestRunner::class)
class VehiclesTest {

    @Test
    fun addsAndDeletesAVehicleAndSavesTheLicence() {
        val phone = "79161000009"
        ProfileStand.signIn(phone)
        val activity = ProfileStand.openProfile()
        activity.tap(R.id.vehiclesLayout)
        activity.tap(R.id.myVehiclesLayout)
        ProfileStand.until { activity.findViewById<View>(R.id.addVehicleFromEmptyListButton)?.isShown == true }
        activity.tap(R.id.addVehicleFromEmptyListButton)

        activity.tap(R.id.formVehicleBrandEditText)
        activity.pickIn(VehicleBookSearchActivity::class.java, "Kia")
        activity.tap(R.id.formVehicleModelEditText)
        activity.pickIn(VehicleBookSearchActivity::class.java, "Rio")
        activity.type(R.id.formStateRegistrationPlateEditText, "А12")
        activity.type(R.id.formRegistrationCertificateEditText, "5012123456")
        activity.type(R.id.formOwnerFullNameEditText, "Смирнов Олег Игоревич")
        activity.type(R.id.formOwnerRegistrationAddressEditText, "Москва, Тверская улица, 13")
        // a plate too short is refused
        activity.tap(R.id.saveVehicleButton)
        assertEquals(activity.getString(R.string.state_registration_plate_incorrect), activity.findViewById<TextInputLayout>(R.id.formStateRegistrationPlate).error)
        activity.type(R.id.formStateRegistrationPlateEditText, "А123ВС50")
        activity.tap(R.id.saveVehicleButton)
        ProfileStand.until { ProfileStand.backend.records("euroVehicles").contains("А123ВС50") }
        val stored = ProfileStand.backend.records("euroVehicles")
        assertTrue(stored, stored.contains("\"make\":\"Kia\"") && stored.contains("\"model\":\"Rio\"") && stored.contains("\"registration\":\"50 12 123456\""))
        ShadowDialog.getLatestDialog().dismiss()  // "vehicle added": done
        activity.onBackPressed()
        val list = activity.findViewById<RecyclerView>(R.id.vehicleRecyclerView)
        ProfileStand.until { ProfileStand.rows(list).any { "Kia Rio" in it && "А123ВС50" in it } }

        // delete from the row
        list.getChildAt(0).findViewById<View>(R.id.vehicleDeleteLayout).performClick()
        ShadowDialog.getLatestDialog().let { (it as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick() }
        ProfileStand.until { ProfileStand.backend.records("euroVehicles").let { !it.contains("\"owner\":\"$phone\"") } }

        // the driver's licence
        activity.onBackPressed()
        ProfileStand.idle()
        activity.tap(R.id.driversLicenseLayout)
        ProfileStand.until { activity.findViewById<View>(R.id.addDriverLicenseFromEmptyButton)?.isShown == true }
        activity.tap(R.id.addDriverLicenseFromEmptyButton)
        activity.type(R.id.formFullNameOfVehicleDriverEditText, "Смирнов Олег Игоревич")
        activity.type(R.id.formDateOfBirthOfVehicleDriverEditText, "15.06.1985")
        activity.type(R.id.formRegistrationAddressVehicleDriverEditText, "Москва, Тверская улица, 13")
        activity.type(R.id.formLicenseSeriesAndNumberDriversEditText, "7712345678")
        activity.type(R.id.formDateOfIssueOfDriversLicenseEditText, "20.08.2015")
        activity.findViewById<CheckBox>(R.id.checkBoxDrivingLicenseCategoryB).isChecked = true
        activity.tap(R.id.saveDriverLicenseButton)
        // a licence older than ten years is refused
        assertEquals(activity.getString(R.string.driving_license_must_be_issued_within_10_years), activity.findViewById<TextInputLayout>(R.id.formDateOfIssueOfDriversLicense).error)
        activity.type(R.id.formDateOfIssueOfDriversLicenseEditText, "20.08.2020")
        activity.tap(R.id.saveDriverLicenseButton)
        ProfileStand.until { ProfileStand.backend.userValue(phone, "license")?.contains("77 12 345678") == true }
    }
}
