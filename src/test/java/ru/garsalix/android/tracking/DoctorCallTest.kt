/*
 * Calls a doctor home as a signed-in user. The policy number and birth date are sent with the
 * keyboard's Go key; an unknown policy first gets an error dialog, a known one opens the saved
 * calls. From there the test adds a call: a clinic, then a department, then the request form,
 * whose Save first fails for the missing e-mail. The request is sent with Go on the e-mail field
 * and must show up in the backend's doctorVisits records, followed by the success dialog.
 */
package ru.garsalix.android.tracking

import android.view.inputmethod.EditorInfo
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.tasks.TasksStand.person
import ru.garsalix.android.tasks.TasksStand.texts
import ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallAddFragment
import ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallCheckFragment
import ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallSelectLpuFragment
import ru.garsalix.android.ui.mvp.tracking.doctor.cards.DoctorCallCardsFragment
import ru.garsalix.android.tasks.TasksStand.pick

/** G3: Services -> Doctor call: policy and birthday (an unknown policy first) -> clinic -> a visit slot -> the request (the e-mail is missing first) -> stored. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DoctorCallTest {

    @Test
    fun callsDoctorHome(): Unit = Phone("doctor-call").use { phone ->
        phone.person("79161200018", "Ирина", "Зайцева")
        phone.startApp()
        phone.signInByPhone("79161200018")
        phone.tap(R.id.navChooseServiceButton)
        phone.tap(R.id.doctorCallRequestButtonLayout)

        phone.type(R.id.policyNumEditText, "5000000000000002")
        // The birth date is typed as digits only; the field's mask adds the separators.
        phone.type(R.id.dateOfBirthEditText, "15061985")
        // the keyboard's Go key on the birth date signs in, as the button does
        assertEquals(EditorInfo.IME_ACTION_GO, phone.key(R.id.dateOfBirthEditText))
        // The error arrives in a dialog after the backend replies, so it is polled.
        phone.until { phone.dialogText().contains("Пациент с таким полисом и датой рождения не найден") }
        phone.shot("unknown-policy")
        // Dismissed so the next typing and taps reach the screen under it.
        phone.dialog!!.dismiss()

        phone.type(R.id.policyNumEditText, "5000000000000001")
        phone.tap(R.id.authButton)
        phone.until { phone.screen is DoctorCallCardsFragment }
        phone.menu(R.id.toolbar, R.id.add)
        phone.until { phone.screen is DoctorCallSelectLpuFragment }
        phone.pick("ГБУЗ МО «Красногорская больница», поликлиника № 1")
        // The department list loads after the clinic is chosen, so its text is waited for.
        phone.until { phone.screen is DoctorCallCheckFragment && phone.texts().contains("Терапевтическое отделение") }
        phone.pick("Терапевтическое отделение")

        phone.until { phone.screen is DoctorCallAddFragment }
        phone.type(R.id.addressStreetHouseEditText, "Красногорск, ул. Ленина, 5, кв. 12")
        phone.type(R.id.complaintsEditText, "Температура 38,5")
        // Typed without the country code.
        phone.type(R.id.phoneEditText, "9161200018")
        phone.tap(R.id.saveButton)
        // notifications by e-mail are on by default, so the e-mail is asked for
        assertEquals("Required field", (phone.view(R.id.emailInputLayout) as TextInputLayout).error)
        phone.type(R.id.emailEditText, "zaytseva@example.ru")
        phone.shot("request")
        // the keyboard's Go key on the e-mail sends the request, as Save does
        assertEquals(EditorInfo.IME_ACTION_GO, phone.key(R.id.emailEditText))
        // Sending is asynchronous, so the stored record is polled for the complaint text.
        phone.until { phone.backend.records("doctorVisits").contains("Температура 38,5") }
        assertTrue(phone.backend.records("doctorVisits").contains("Красногорск, ул. Ленина, 5, кв. 12"))
        // The title is read from resources, and only containment in the dialog text is checked.
        phone.until { phone.activity.getString(R.string.doctor_call_added_title) in phone.dialogText() }
        phone.shot("added")
    }
}
