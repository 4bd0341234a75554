/*
 * Signs in by phone, links ESIA from the profile, and submits the ESIA form with a name and birth
 * date that differ from the registered profile. The mismatch routes into the compare activity,
 * where the user views both sets of data, picks ESIA's and saves. The test then reads the server's
 * user data with the current token.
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
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvp.profile.ProfileFragment
import ru.garsalix.android.ui.mvvm.activity.ESIADiffUserDataActivity
import ru.garsalix.android.ui.mvvm.fragment.esia.BindESIAFragment
import ru.garsalix.android.ui.mvvm.fragment.esia.SelectProfileFragment
import ru.garsalix.android.utils.auth.AuthManagerImpl

/** A8: ESIA's data differs from the profile after linking: the user takes ESIA's, the server stores it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EsiaDiffTest {

    @Test
    fun esiaDataChosenOverTheProfile(): Unit = Phone("esia-diff").use { phone ->
        phone.registeredUser("79175550606")
        phone.startApp()
        phone.signInByPhone("79175550606")
        phone.tap(R.id.profile_button)
        phone.until { phone.screen is ProfileFragment }
        phone.tap(R.id.linkESIAButton)
        phone.until { phone.screen is BindESIAFragment }
        // The wait on lastLoadedUrl keeps the form step from running before the WebView has loaded
        // a page.
        val web = phone.view(R.id.webView) as WebView
        phone.until { shadowOf(web).lastLoadedUrl != null }
        phone.esiaForm(web, mapOf("lastName" to "Сидорова", "firstName" to "Анна",
            "patronymicName" to "Игоревна", "birthdate" to "1985-05-20"))

        // The differing data opens a separate activity rather than a fragment, so the check goes
        // through the next started activity.
        assertTrue(phone.next() is ESIADiffUserDataActivity)
        phone.until { phone.screen is SelectProfileFragment }
        phone.shot("esia-data")
        // back on the first step asks before leaving unsaved; "no" stays
        phone.back()
        assertTrue(phone.dialogText().contains(phone.activity.getString(R.string.want_exit_without_save_diff)))
        // button2 is the dialog's negative button, so the user stays on the selection step.
        phone.tap(android.R.id.button2)
        phone.tap(R.id.viewApp)
        phone.shot("app-data")
        phone.tap(R.id.viewEsia)
        phone.tap(R.id.buttonNext)

        // Saving the choice finishes the compare activity and returns to MainActivity. The server
        // then holds the ESIA names, and isESIAUserDataCompared is set.
        assertTrue(phone.returned() is MainActivity)
        phone.until { phone.screen is ProfileFragment }
        val user = phone.get("citizen112/account/v3/user-data", AuthManagerImpl.get().accessToken).getAsJsonObject("data")
        assertEquals("Анна", user.get("firstName").asString)
        assertEquals("Сидорова", user.get("lastName").asString)
        assertTrue(AuthManagerImpl.get().isESIAUserDataCompared)
    }
}
