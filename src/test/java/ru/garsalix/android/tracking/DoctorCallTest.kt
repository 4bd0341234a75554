package ru.garsalix.android.tracking

import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.garsalix.android.R
import ru.garsalix.android.contacts.ContactsStand
import ru.garsalix.android.contacts.ContactsStand.tapText
import ru.garsalix.android.contacts.ContactsStand.texts
import ru.garsalix.android.profile.ProfileStand.idle
import ru.garsalix.android.profile.ProfileStand.tap
import ru.garsalix.android.profile.ProfileStand.top
import ru.garsalix.android.profile.ProfileStand.until
import ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallAddFragment
import ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallCheckFragment
import ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallSelectLpuFragment
import ru.garsalix.android.ui.mvp.tracking.doctor.cards.DoctorCallCardsFragment

/** G3: Services -> Doctor call: policy and birthday (an unknown policy first) -> clinic -> a visit slot -> the request (the e-mail is missing first) -> stored and listed. */
@RunWith(RobolectricTestRunner::class)
class DoctorCallTest {

    @Test
    fun callsDoctorHome() {
        ContactsStand.signIn("79161200018", "Ирина", "Зайцева")
        val activity = ContactsStand.openMain()
        activity.tap(R.id.navChooseServiceButton)
        activity.tap(R.id.doctorCallRequestButtonLayout)

        activity.findViewById<EditText>(R.id.policyNumEditText).setText("5000000000000002")
        activity.findViewById<EditText>(R.id.dateOfBirthEditText).setText("15061985")
        activity.tap(R.id.authButton)
        until { ShadowDialog.getLatestDialog()?.let { texts(it.window!!.decorView) }?.contains("Пациент с таким полисом и датой рождения не найден") == true }
        ShadowDialog.getLatestDialog().dismiss()

        activity.findViewById<EditText>(R.id.policyNumEditText).setText("5000000000000001")
        activity.tap(R.id.authButton)
        until { activity.top() is DoctorCallCardsFragment }
        val cards = activity.top() as DoctorCallCardsFragment
        cards.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.add, 0)
        idle()
        val lpu = activity.top() as DoctorCallSelectLpuFragment
        tapText(lpu.requireView(), "ГБУЗ МО «Красногорская больница», поликлиника № 1")
        val check = activity.top() as DoctorCallCheckFragment
        until { texts(check.view).contains("Терапевтическое отделение") }
        tapText(check.requireView(), "Терапевтическое отделение")

        activity.top() as DoctorCallAddFragment
        activity.findViewById<EditText>(R.id.addressStreetHouseEditText).setText("Красногорск, ул. Ленина, 5, кв. 12")
        activity.findViewById<EditText>(R.id.complaintsEditText).setText("Температура 38,5")
        activity.findViewById<EditText>(R.id.phoneEditText).setText("9161200018")
        activity.tap(R.id.saveButton)
        // notifications by e-mail are on by default, so the e-mail is asked for
        assertEquals("Required field", activity.findViewById<TextInputLayout>(R.id.emailInputLayout).error)
        activity.findViewById<EditText>(R.id.emailEditText).setText("zaytseva@example.ru")
        activity.tap(R.id.saveButton)
        until { ContactsStand.backend.records("doctorVisits").contains("Температура 38,5") }
        assertTrue(ContactsStand.backend.records("doctorVisits").contains("Красногорск, ул. Ленина, 5, кв. 12"))
    }
}
