/*
 * Runs the ESIA sign-in twice from the welcome screen. The first attempt has an empty phone field,
 * which ESIA refuses; the second has a full person, which signs in and lands on home. Each attempt
 * opens a new AuthESIAFragment, so the WebView is looked up again and its first load awaited
 * before the form is filled.
 */
package ru.garsalix.android.auth

import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.ui.mvp.home.HomeScreenFragment
import ru.garsalix.android.ui.mvvm.fragment.esia.AuthESIAFragment
import ru.garsalix.android.ui.mvvm.fragment.esia.WelcomeESIAScreenFragment
import ru.garsalix.android.utils.auth.AuthManagerImpl

/** A6: sign in through ESIA in the WebView; a sign-in ESIA refuses goes back with its message. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EsiaSignInTest {

    @Test
    fun esiaSignInLandsOnHome(): Unit = Phone("esia-sign-in").use { phone ->
        phone.toWelcome()
        phone.tap(R.id.authThroughESIAButton)
        phone.until { phone.screen is AuthESIAFragment }
        // This is a var because it is reassigned for the second attempt, whose screen holds a new
        // WebView.
        var web = phone.view(R.id.webView) as WebView
        phone.until { shadowOf(web).lastLoadedUrl != null }
        // no phone given: ESIA finds no account
        phone.esiaForm(web, mapOf("phone" to ""))
        phone.until { phone.screen is WelcomeESIAScreenFragment }
        // The refusal returns to the welcome screen with this toast and leaves the user signed
        // out.
        assertEquals("Учётная запись не найдена", ShadowToast.getTextOfLatestToast())
        assertTrue(!AuthManagerImpl.get().isUserAuth)

        phone.tap(R.id.authThroughESIAButton)
        phone.until { phone.screen is AuthESIAFragment }
        web = phone.view(R.id.webView) as WebView
        phone.until { shadowOf(web).lastLoadedUrl != null }
        phone.shot("esia-page")
        phone.esiaForm(web, mapOf("phone" to "79035550404", "lastName" to "Петров", "firstName" to "Пётр",
            "patronymicName" to "Петрович"))
        phone.until { phone.screen is HomeScreenFragment }
        phone.shot("home")
        val user = phone.get("citizen112/account/v3/user-data", AuthManagerImpl.get().accessToken).getAsJsonObject("data")
        // The phone goes in as 79035550404, and the server reports it as 9035550404, without the
        // leading 7.
        assertEquals("9035550404", user.get("phone").asString)
        assertTrue(user.get("isESIALinked").asBoolean)
        assertEquals("Пётр", user.get("firstName").asString)
    }
}
