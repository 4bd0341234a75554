package ru.garsalix.android

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.garsalix.android.ui.mvp.home.HomeScreenFragment
import ru.garsalix.android.ui.mvp.intro.IntroActivity
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvvm.fragment.esia.ESIADisclaimerFragment

/**
 * The start command (README "Start the app") and job A1: starts the backend stand-in, runs the app
 * from the manifest's launcher activity as on a phone and saves each screen it reaches under
 * target/screens/. First start: splash, the update check (no update is due), the intro, then the
 * main screen, which offers sign-in. A user signs in by phone; a later start goes from the splash
 * straight to the main screen with the Home tab.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @Test
    fun firstStartShowsTheIntroAndLaterStartsGoHome(): Unit = Phone("start").use { phone ->
        val splash = phone.launch()
        assertEquals("SplashActivity", splash.javaClass.simpleName)
        phone.shot("splash")

        // no update is due: after 2 s the first start goes to the intro
        assertTrue(phone.next() is IntroActivity)
        phone.shot("intro")
        phone.tap(R.id.skipTextView)

        assertTrue(phone.next() is MainActivity)
        phone.until { phone.screen is ESIADisclaimerFragment && phone.dialog != null }
        phone.shot("main-signed-out")

        // a user who registered earlier signs in by phone (job A4)
        phone.registeredUser("79031112233")
        phone.signInByPhone("79031112233")
        phone.shot("home")
        phone.closeAll()

        // a later start: no intro, the main screen with the Home tab
        phone.launch()
        phone.shot("splash-later")
        assertTrue(phone.next() is MainActivity)
        phone.until { phone.screen is HomeScreenFragment }
        phone.shot("home-later")
    }
}
