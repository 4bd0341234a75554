package ru.garsalix.android.auth

import android.webkit.WebView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.ui.mvp.profile.ProfileFragment
import ru.garsalix.android.ui.mvvm.fragment.esia.BindESIAFragment
import ru.garsalix.android.utils.auth.AuthManagerImpl

/**
 * A7: link ESIA to a phone account from the profile. Unlinking can't be reached by a user: the
 * first commit hides the edit screen's ESIA button (EditProfileFragment.setESIAStateUI), and no
 * other control unlinks.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EsiaLinkTest {

    @Test
    fun linkFromProfile(): Unit = Phone("esia-link").use { phone ->
        phone.registeredUser("79155550505")
        phone.startApp()
        phone.signInByPhone("79155550505")
        phone.tap(R.id.profile_button)
        phone.until { phone.screen is ProfileFragment }

        phone.tap(R.id.linkESIAButton)
        phone.until { phone.screen is BindESIAFragment }
        val web = phone.view(R.id.webView) as WebView
        phone.until { shadowOf(web).lastLoadedUrl != null }
        phone.shot("esia-bind-page")
        // the person's ESIA data matches the profile: nothing to compare, back to the profile
        phone.esiaForm(web, emptyMap())
        phone.until { phone.screen is ProfileFragment }
        assertTrue(AuthManagerImpl.get().isESIALinked)
        assertTrue(phone.get("citizen112/account/v3/user-data", AuthManagerImpl.get().accessToken)
            .getAsJsonObject("data").get("isESIALinked").asBoolean)
    }
}
