/*
 * Drives account deletion from the profile, through the edit screen, to the code screen, and
 * checks an empty code, a wrong code and the right one in that order. The backend holds the
 * registered user and records each code it sends. The token read right after sign-in is kept so
 * that, at the end, the test can show the server no longer accepts it.
 */
package ru.garsalix.android.auth

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.ui.mvp.profile.ProfileFragment
import ru.garsalix.android.ui.mvp.profile.edit.EditProfileFragment
import ru.garsalix.android.ui.mvvm.fragment.esia.ESIADisclaimerFragment
import ru.garsalix.android.ui.mvvm.fragment.profile.DeleteAccountEnterCodeFragment
import ru.garsalix.android.utils.auth.AuthManagerImpl

/** A10: delete the account with the SMS code; a missing and a wrong code are refused. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeleteAccountTest {

    @Test
    fun accountIsDeletedWithItsCode(): Unit = Phone("delete-account").use { phone ->
        phone.registeredUser("79195550808")
        phone.startApp()
        phone.signInByPhone("79195550808")
        // The token is read before deletion. At the end, a request made with it should get 401
        // once the account is gone, while the app itself reports no signed-in user.
        val token = AuthManagerImpl.get().accessToken
        phone.tap(R.id.profile_button)
        phone.until { phone.screen is ProfileFragment }
        phone.tap(R.id.editProfileLayout)
        phone.until { phone.screen is EditProfileFragment }
        phone.tap(R.id.deleteAccountButton)
        phone.shot("asked")
        phone.tap(R.id.buttonYes)
        phone.until { phone.screen is DeleteAccountEnterCodeFragment }
        // the code goes out as the screen opens, before any "resend"
        phone.until { ShadowToast.getTextOfLatestToast() == phone.activity.getString(R.string.codes_sent) }

        // Tapping accept with nothing entered gives the incomplete-code toast at once. The assert
        // therefore follows the tap with no wait.
        phone.tap(R.id.acceptButton)
        assertEquals(phone.activity.getString(R.string.code_isnt_compleated), ShadowToast.getTextOfLatestToast())
        phone.tap(R.id.resendVerifyCodeTextView)
        // After resend, the wait needs both a recorded code for the number and a toast other than
        // the incomplete-code one. Without the second condition, the earlier toast could satisfy
        // the wait too soon.
        phone.until { phone.backend.lastCode("79195550808") != null && ShadowToast.getTextOfLatestToast() != phone.activity.getString(R.string.code_isnt_compleated) }
        val code = phone.backend.lastCode("79195550808")
        // The wrong code always differs from the real one: a real 000000 gives 111111, and any
        // other code gives 000000.
        phone.enterCode(if (code == "000000") "111111" else "000000")
        phone.tap(R.id.acceptButton)
        phone.until { ShadowToast.getTextOfLatestToast() == phone.activity.getString(R.string.failed_sent_request_try_later) }
        phone.shot("wrong-code")

        phone.enterCode(code)
        phone.tap(R.id.acceptButton)
        phone.until { phone.screen is ESIADisclaimerFragment }
        phone.shot("welcome")
        assertFalse(AuthManagerImpl.get().isUserAuth)
        assertEquals(401, phone.status("citizen112/account/v3/user-data", token))
    }
}
