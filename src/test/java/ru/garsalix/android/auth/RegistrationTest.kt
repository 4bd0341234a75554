/*
 * Opens registration from the welcome screen and fills the form, including birth date, employee
 * code and a municipality picked on its own screen. It then tries a number already registered,
 * which is refused, and a fresh one. On the fresh number a wrong code is refused and the right one
 * signs in. Finally the local profile and the server's user data are compared with what was typed.
 */
package ru.garsalix.android.auth

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.data.realm.ProfileRepository
import ru.garsalix.android.tasks.TasksStand.pick
import ru.garsalix.android.tasks.TasksStand.text
import ru.garsalix.android.ui.mvp.auth.registration.RegistrationFragment
import ru.garsalix.android.ui.mvp.auth.registration.verify.VerifyRegistrationFragment
import ru.garsalix.android.ui.mvp.home.HomeScreenFragment
import ru.garsalix.android.ui.mvp.home.eventFilter.pickMunicipality.PickMunicipalityFragment
import ru.garsalix.android.utils.auth.AuthManagerImpl

/** A5: register by phone with the SMS code and the form's data; a taken number and a wrong code are refused. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RegistrationTest {

    @Test
    fun newNumberRegistersWithItsCode(): Unit = Phone("register").use { phone ->
        phone.registeredUser("79265550202")
        phone.toWelcome()
        phone.tap(R.id.registrationButton)
        phone.tap(R.id.skipButton)
        phone.until { phone.screen is RegistrationFragment }
        // continue waits for the user agreement
        assertFalse(phone.view(R.id.continueButton).isEnabled)
        phone.tap(R.id.userAgreementSwitchCompat)
        // the form goes with the number; the date and the picked municipality stay after the picker
        phone.type(R.id.userSurnameEditText, "Смирнова")
        phone.type(R.id.userNameEditText, "Ольга")
        phone.type(R.id.userPatronymicNameEditText, "Павловна")
        phone.type(R.id.dateBirthdayEditText, "20.05.1985")
        // The employee-code field is filled after its switch is tapped. The value 12345678 is
        // checked later, but only in the server's data.
        phone.tap(R.id.employeeCodeSwitchCompat)
        phone.type(R.id.employeeCodeEditText, "12345678")
        phone.tap(R.id.userMunicipalityEditText)
        phone.until { phone.screen is PickMunicipalityFragment }
        phone.pick("Подольск")
        phone.until { phone.screen is RegistrationFragment }
        // Both fields are checked after returning from the picker, since leaving for the picker
        // screen must not drop what the form held.
        assertEquals("Подольск", phone.text(R.id.userMunicipalityEditText))
        assertEquals("20.05.1985", phone.text(R.id.dateBirthdayEditText))

        phone.type(R.id.userPhoneEditText, "9265550202")
        phone.tap(R.id.continueButton)
        phone.until { phone.dialogText().contains("уже зарегистрирован") }
        phone.shot("number-taken")
        phone.dialog!!.dismiss()

        phone.type(R.id.userPhoneEditText, "9265550303")
        phone.tap(R.id.continueButton)
        phone.until { phone.screen is VerifyRegistrationFragment }
        // The code is looked up under the 11-digit form with a leading 7, while the field was
        // typed with 10 digits.
        val code = phone.backend.lastCode("79265550303")
        // The wrong code never equals the real one: 000000 is swapped for 111111, and anything
        // else for 000000.
        phone.enterCode(if (code == "000000") "111111" else "000000")
        phone.until { phone.dialogText().contains("Неверный код") }
        phone.shot("wrong-code")
        phone.dialog!!.dismiss()

        phone.enterCode(code)
        phone.until { phone.screen is HomeScreenFragment }
        phone.shot("home")
        assertTrue(AuthManagerImpl.get().isUserAuth)
        val user = ProfileRepository().getUser()!!
        // The local profile stores birthdayFull as 1985-05-20, though it was typed as 20.05.1985,
        // and stores the municipality by its name.
        assertEquals("9265550303 Смирнова Ольга Павловна 1985-05-20 Подольск",
            listOf(user.phone, user.lastName, user.name, user.patronymicName, user.birthdayFull, user.municipality.name).joinToString(" "))
        val data = phone.get("citizen112/account/v3/user-data", AuthManagerImpl.get().accessToken).getAsJsonObject("data")
        assertEquals("9265550303 Смирнова Ольга Павловна 1985-05-20 12345678 Подольск",
            listOf("phone", "lastName", "firstName", "patronymicName", "birthdate", "employeeCode", "locationName").joinToString(" ") { data.get(it).asString })
    }
}
