package ru.garsalix.android.accident

import android.Manifest
import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.garsalix.android.R
import ru.garsalix.android.accident.AccidentStand.addPhoto
import ru.garsalix.android.accident.AccidentStand.camera
import ru.garsalix.android.accident.AccidentStand.pick
import ru.garsalix.android.accident.AccidentStand.tapIn
import ru.garsalix.android.accident.AccidentStand.type
import ru.garsalix.android.profile.ProfileStand
import ru.garsalix.android.profile.ProfileStand.tap

/** J1: Home -> "parking violation": vehicle from the brand/model pickers, a photo, the applicant (a name forgotten first), sent. */
@RunWith(RobolectricTestRunner::class)
class ParkingViolationTest {

    @Test
    fun reportParkingViolation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val activity = AccidentStand.openMain("79164000001")
        activity.tap(R.id.parkingViolationButtonLayout)

        activity.findViewById<TextInputLayout>(R.id.formVehicleBrand).editText!!.performClick()
        activity.pick("Kia", "ki")
        activity.findViewById<TextInputLayout>(R.id.formVehicleModel).editText!!.performClick()
        activity.pick("Rio")
        activity.type(R.id.formStateRegistrationPlate, "В456ОР750")
        activity.findViewById<TextInputLayout>(R.id.formDateAndTimeViolation).editText!!.performClick()
        repeat(2) { (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); ProfileStand.idle() }
        activity.type(R.id.formPlaceOfViolation, "Красногорск, ул. Ленина, 5")
        activity.tap(R.id.buttonGenerateNotice)

        activity.addPhoto(R.id.recyclerGeneralPhotos)
        AccidentStand.chooseInDialog(0)
        activity.camera()
        ProfileStand.until { activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerGeneralPhotos).adapter!!.itemCount == 2 }
        activity.tap(R.id.buttonGenerateNotice)

        activity.type(R.id.formUserFullName, "")
        activity.tap(R.id.buttonGenerateNotice)
        assertEquals(activity.getString(R.string.required_field), activity.findViewById<TextInputLayout>(R.id.formUserFullName).error)
        activity.type(R.id.formUserFullName, "Петров Пётр Петрович")
        activity.type(R.id.formUserRegistrationAddress, "Красногорск, ул. Мира, 3")
        activity.type(R.id.formUserPhone, "+7 (916) 400-00-01")
        activity.tap(R.id.buttonGenerateNotice)

        activity.tapIn(R.id.viewInteractiveAccidentAssistantCheck, R.id.buttonYes)   // the data is right
        activity.tapIn(R.id.viewInteractiveAccidentAssistantCheck, R.id.buttonYes)   // I agree to send it
        ProfileStand.until { AccidentStand.backend.records("parkingViolations") != "[]" }
        val stored = AccidentStand.backend.records("parkingViolations")
        assertTrue(stored, listOf("\"make\":\"Kia\"", "\"model\":\"Rio\"", "В456ОР 750", "Петров Пётр Петрович", "\"reporter_phone\":\"79164000001\"", "/files/").all { stored.contains(it) })
        ProfileStand.until { activity.findViewById<View>(R.id.viewInteractiveAccidentAssistantResult).visibility == View.VISIBLE }
    }
}
