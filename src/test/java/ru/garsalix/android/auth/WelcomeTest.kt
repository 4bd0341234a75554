/*
 * Starts signed out and walks the welcome choices. First comes the ESIA disclaimer dialog, then
 * registration and phone sign-in, each opened with skip and left with back, and finally the ESIA
 * route from the sign-in prompt. Every return is awaited on the welcome fragment before the next
 * tap.
 */
package ru.garsalix.android.auth

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.ui.mvp.auth.authorization.AuthorizationFragment
import ru.garsalix.android.ui.mvp.auth.registration.RegistrationFragment
import ru.garsalix.android.ui.mvvm.fragment.esia.AuthESIAFragment
import ru.garsalix.android.ui.mvvm.fragment.esia.ESIADisclaimerFragment
import ru.garsalix.android.ui.mvvm.fragment.esia.WelcomeESIAScreenFragment

/** A3: the ESIA disclaimer and the welcome choice of a signed-out user. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WelcomeTest {

    @Test
    fun disclaimerAndWelcomeOfferPhoneAndEsiaRoutes(): Unit = Phone("welcome").use { phone ->
        phone.startApp()
        phone.until { phone.screen is ESIADisclaimerFragment && phone.dialog != null }
        // the dialog can't be closed with back: a choice must be made
        phone.dialog!!.onBackPressed()
        assertTrue(phone.dialog!!.isShowing)
        // Skipping ESIA in the disclaimer dialog is what leads to the welcome screen.
        phone.tap(R.id.skip_esia_button)
        phone.until { phone.screen is WelcomeESIAScreenFragment }
        phone.shot("welcome")

        phone.tap(R.id.registrationButton)
        phone.shot("register-ask-esia")
        phone.tap(R.id.skipButton)
        phone.until { phone.screen is RegistrationFragment }
        phone.back()

        phone.until { phone.screen is WelcomeESIAScreenFragment }
        phone.tap(R.id.authorizationButton)
        phone.tap(R.id.skipButton)
        phone.until { phone.screen is AuthorizationFragment }
        phone.back()

        phone.until { phone.screen is WelcomeESIAScreenFragment }
        phone.tap(R.id.authorizationButton)
        // Here the prompt's ESIA button is tapped instead of skip, which opens the ESIA sign-in
        // fragment.
        phone.tap(R.id.regAuthESIAButton)
        phone.until { phone.screen is AuthESIAFragment }
        // the ESIA sign-in page of the backend stand-in is loading
        val web = shadowOf(phone.view(R.id.webView) as android.webkit.WebView)
        // The URL is compared against the backend's base URL plus esia/login. The ?. and == true
        // make a null URL count as not yet loaded.
        phone.until { web.lastLoadedUrl?.startsWith(phone.backend.baseUrl() + "esia/login") == true }
    }
}
