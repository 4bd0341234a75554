/*
 * Signs in, opens the profile and picks logout from the toolbar menu twice. The first time, the
 * dialog's negative button leaves the user signed in on the profile. The second time, the positive
 * button signs out and returns to the ESIA disclaimer.
 */
package ru.garsalix.android.auth

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.ui.mvp.profile.ProfileFragment
import ru.garsalix.android.ui.mvvm.fragment.esia.ESIADisclaimerFragment
import ru.garsalix.android.utils.auth.AuthManagerImpl

/** A9: log out from the profile's menu, after a "no" the first time; the welcome flow shows again. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LogOutTest {

    @Test
    fun logOutFromTheProfileMenu(): Unit = Phone("log-out").use { phone ->
        phone.registeredUser("79185550707")
        phone.startApp()
        phone.signInByPhone("79185550707")
        phone.tap(R.id.profile_button)
        phone.until { phone.screen is ProfileFragment }

        phone.menu(R.id.toolbar, R.id.actionLogout)
        phone.shot("asked")
        phone.tap(android.R.id.button2)
        assertTrue(AuthManagerImpl.get().isUserAuth)
        assertTrue(phone.screen is ProfileFragment)

        phone.menu(R.id.toolbar, R.id.actionLogout)
        // button1 is the positive dialog button. It confirms logout, after which the auth manager
        // reports no user.
        phone.tap(android.R.id.button1)
        phone.until { phone.screen is ESIADisclaimerFragment }
        phone.shot("welcome")
        assertFalse(AuthManagerImpl.get().isUserAuth)
    }
}
