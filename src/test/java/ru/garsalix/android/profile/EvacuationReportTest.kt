/*
 * Walks the evacuation report form from the profile. An empty send is refused with a field error
 * and stores nothing. Every field is then filled through search pickers, typing and a date dialog,
 * and the stored JSON and the success snackbar are checked. The Config qualifiers fix a 360 by 800
 * dp screen.
 */
package ru.garsalix.android.profile

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.profile.ProfileStand.endIcon
import ru.garsalix.android.profile.ProfileStand.pickIn
import ru.garsalix.android.profile.ProfileStand.profile
import ru.garsalix.android.profile.ProfileStand.signIn
import ru.garsalix.android.ui.mvvm.fragment.evacuation.EvacuatedVehicleDetailFragment

/** M11: an employee with the evacuation access reports a towed car; the stand-in keeps the report. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
class EvacuationReportTest {

    @Test
    fun reportsAnEvacuatedVehicle(): Unit = Phone("evacuation").use { phone ->
        phone.signIn("79990000112")
        phone.profile()
        // The evacuation entry may become visible only after the profile loads, so the tap waits
        // for it.
        phone.until { phone.view(R.id.evacuationLayout).visibility == View.VISIBLE }
        phone.tap(R.id.evacuationLayout)
        phone.until { phone.screen is EvacuatedVehicleDetailFragment }

        // nothing filled: every field says so, nothing is sent
        phone.tap(R.id.buttonSend)
        assertEquals(phone.activity.getString(R.string.required_field), (phone.view(R.id.formReasonOfEvacuationEditText) as EditText).error)
        // records gives the stored reports as JSON text. An empty array shows that the refused
        // send stored nothing.
        assertEquals("[]", phone.backend.records("evacuationReports"))

        phone.endIcon(R.id.formVehicleBrand)
        phone.pickIn("Kia")
        phone.type(R.id.formStateRegistrationPlateEditText, "Е777КХ50")
        phone.endIcon(R.id.formEvacuationDateTime)
        (phone.dialog as DatePickerDialog).apply { updateDate(2024, 4, 5); phone.touch(getButton(DialogInterface.BUTTON_POSITIVE)) }
        phone.type(R.id.formReasonOfEvacuationEditText, "Стоянка в запрещённом месте")
        phone.type(R.id.formPlaceOfViolationEditText, "Красногорск, ул. Ленина, 2")
        phone.endIcon(R.id.formOperatorCompany)
        phone.pickIn("АвтоТрансПарк")
        phone.endIcon(R.id.formParkingLot)
        phone.pickIn("Штрафстоянка Подольск")
        phone.shot("report")
        phone.tap(R.id.buttonSend)

        // Waits for part of the plate typed above, which shows up once the report is stored.
        phone.until { phone.backend.records("evacuationReports").contains("Е777КХ") }
        val report = phone.backend.records("evacuationReports")
        // The two ids belong to the company and the lot picked by name above. The report text is
        // the assertion message, so a failure prints it.
        assertTrue(report, report.contains("\"parking_fine_id\":\"2\"") && report.contains("\"evacuated_company_id\":\"2\"")
            && report.contains("\"vehicle_make\":\"Kia\"") && report.contains("\"date\":\"2024-05-05\""))
        // The snackbar is looked up in the window's decor view by the Material library's id, not
        // in the fragment.
        phone.until { phone.activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() == phone.activity.getString(R.string.file_successfully_sent) }
        phone.shot("sent")
    }
}
