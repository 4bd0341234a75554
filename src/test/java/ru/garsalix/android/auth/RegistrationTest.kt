package ru.garsalix.android.auth

import android.widget.CompoundButton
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
import ru.garsalix.android.ui.mvp.auth.registration.RegistrationFragment
import ru.garsalix.android.ui.mvp.auth.registration.verify.VerifyRegistrationFragment
import ru.garsalix.android.ui.mvp.home.HomeScreenFragment
import ru.garsalix.android.utils.auth.AuthManagerImpl

/** A5: register by phone with the SMS code; a taken number and a wrong code are refused. */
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
        (phone.view(R.id.userAgreementSwitchCompat) as CompoundButton).isChecked = true

        phone.type(R.id.userPhoneEditText, "9265550202")
        phone.tap(R.id.continueButton)
        phone.until { phone.dialogText().contains("уже зарегистрирован") }
        phone.shot("number-taken")
        phone.dialog!!.dismiss()

        phone.type(R.id.userPhoneEditText, "9265550303")
        phone.tap(R.id.continueButton)
        phone.until { phone.screen is VerifyRegistrationFragment }
        val code = phone.backend.lastCode("79265550303")
        phone.enterCode(if (code == "000000") "111111" else "000000")
        phone.until { phone.dialogText().contains("Неверный код") }
        phone.shot("wrong-code")
        phone.dialog!!.dismiss()

        phone.enterCode(code)
        phone.until { phone.screen is HomeScreenFragment }
        phone.shot("home")
        assertTrue(AuthManagerImpl.get().isUserAuth)
        assertEquals("9265550303", ProfileRepository().getUser()!!.phone)
        assertEquals("9265550303", phone.get("citizen112/account/v3/user-data", AuthManagerImpl.get().accessToken)
            .getAsJsonObject("data").get("phone").asString)
    }
}
