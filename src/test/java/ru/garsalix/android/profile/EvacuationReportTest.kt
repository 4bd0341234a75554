package ru.garsalix.android.profile

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import com.google.android.material.snackbar.Snackbar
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

/** M11: an employee with the evacuation access reports a towed car; the stand-in keeps the report. */
@RunWith(RobolectricTestRunner::class)
class EvacuationReportTest {

    @Test
    fun reportsAnEvacuatedVehicle() {
        ProfileStand.signIn("79990000112")
        val activity = ProfileStand.openProfile()
        ProfileStand.until { activity.findViewById<View>(R.id.evacuationLayout).visibility == View.VISIBLE }
        activity.tap(R.id.evacuationLayout)

        // nothing filled: every field says so, nothing is sent
        activity.tap(R.id.buttonSend)
        assertEquals(activity.getString(R.string.required_field), activity.findViewById<android.widget.EditText>(R.id.formReasonOfEvacuationEditText).error)
        assertEquals("[]", ProfileStand.backend.records("evacuationReports"))

        activity.endIcon(R.id.formVehicleBrand)
        activity.pickIn(VehicleBookSearchActivity::class.java, "Kia")
        activity.type(R.id.formStateRegistrationPlateEditText, "Е777КХ50")
        activity.endIcon(R.id.formEvacuationDateTime)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2024, 4, 5); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        activity.type(R.id.formReasonOfEvacuationEditText, "Стоянка в запрещённом месте")
        activity.type(R.id.formPlaceOfViolationEditText, "Красногорск, ул. Ленина, 2")
        activity.endIcon(R.id.formOperatorCompany)
        activity.pickIn(VehicleBookSearchActivity::class.java, "АвтоТрансПарк")
        activity.endIcon(R.id.formParkingLot)
        activity.pickIn(VehicleBookSearchActivity::class.java, "Штрафстоянка Подольск")
        activity.tap(R.id.buttonSend)

        ProfileStand.until { ProfileStand.backend.records("evacuationReports").contains("Е777КХ") }
        val report = ProfileStand.backend.records("evacuationReports")
        assertTrue(report, report.contains("\"parking_fine_id\":\"2\"") && report.contains("\"evacuated_company_id\":\"2\"")
            && report.contains("\"vehicle_make\":\"Kia\"") && report.contains("\"date\":\"2024-05-05\""))
        ProfileStand.until { activity.snackbarText() == activity.getString(R.string.file_successfully_sent) }
    }

    private fun MainActivity.endIcon(layout: Int) {
        findViewById<TextInputLayout>(layout).findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        ProfileStand.idle()
    }

    private fun MainActivity.snackbarText(): String? =
        window.decorView.findViewById<android.widget.TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
}
