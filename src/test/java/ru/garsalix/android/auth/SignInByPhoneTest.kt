/*
 * Signs in by phone from the welcome screen, in four attempts. A five-digit number fails the
 * length check, an unregistered number gets the no-account dialog, a wrong code for the registered
 * number is refused, and the right code lands on home. The code is read from what the backend
 * recorded. The final asserts check the number in both the local profile and the server's user
 * data.
 */
package ru.garsalix.android.auth

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.data.realm.ProfileRepository
import ru.garsalix.android.ui.mvp.auth.authorization.AuthorizationFragment
import ru.garsalix.android.ui.mvp.auth.authorization.verify.VerifyAuthorizationFragment
import ru.garsalix.android.ui.mvp.home.HomeScreenFragment
import ru.garsalix.android.utils.auth.AuthManagerImpl

/** A4: log in by phone with the SMS code the backend stand-in sends. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignInByPhoneTest {

    @Test
    fun shortAndUnknownNumbersAndAWrongCodeAreRefusedTheRightCodeLogsIn(): Unit = Phone("sign-in").use { phone ->
        phone.registeredUser("79165550101")
        phone.toWelcome()
        phone.tap(R.id.authorizationButton)
        phone.tap(R.id.skipButton)
        phone.until { phone.screen is AuthorizationFragment }

        phone.type(R.id.userPhoneEditText, "91655")
        phone.tap(R.id.continueButton)
        // This dialog is asserted right after the tap with no wait, unlike the unknown-number
        // dialog below, which is awaited.
        assertTrue(phone.dialogText().contains(phone.activity.getString(R.string.for_continue_set_phone_with_length)))
        phone.dialog!!.dismiss()

        phone.type(R.id.userPhoneEditText, "9990001122")
        phone.tap(R.id.continueButton)
        phone.until { phone.dialogText().contains(phone.activity.getString(R.string.no_account_was_found_for_the_specified_number)) }
        phone.shot("unknown-number")
        phone.dialog!!.dismiss()

        phone.type(R.id.userPhoneEditText, "9165550101")
        phone.tap(R.id.continueButton)
        phone.until { phone.screen is VerifyAuthorizationFragment }
        val code = phone.backend.lastCode("79165550101")
        // The wrong code is chosen to differ from the real one: 000000 becomes 111111, and any
        // other code becomes 000000.
        phone.enterCode(if (code == "000000") "111111" else "000000")
        phone.until { phone.dialogText().contains("Неверный код") }
        phone.shot("wrong-code")
        phone.dialog!!.dismiss()

        phone.enterCode(code)
        phone.until { phone.screen is HomeScreenFragment }
        phone.shot("home")
        assertTrue(AuthManagerImpl.get().isUserAuth)
        assertEquals("9165550101", ProfileRepository().getUser()!!.phone)
        // The server reports the phone as 9165550101, without the leading 7 that the backend's
        // code lookup uses.
        assertEquals("9165550101", phone.get("citizen112/account/v3/user-data", AuthManagerImpl.get().accessToken)
            .getAsJsonObject("data").get("phone").asString)
    }
}
