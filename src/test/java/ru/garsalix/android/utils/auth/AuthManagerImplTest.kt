/*
 * Checks AuthManagerImpl's session state under Robolectric. An ESIA token signs the user in and is
 * returned as accessToken. logOut empties the token, sets Prefs.chatId to null and restores
 * isESIAUserDataCompared to true.
 */
package ru.garsalix.android.utils.auth

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.garsalix.android.App
import ru.garsalix.android.Prefs

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthManagerImplTest {

    @Before
    fun setUp() {
        App.setContext(RuntimeEnvironment.getApplication())
    }

    @Test
    fun signedInWhileATokenIsKeptAndLogOutForgetsTheSession() {
        val authManager = AuthManagerImpl.get()
        assertFalse(authManager.isUserAuth)

        authManager.onSuccessESIAAuth("token-1")
        // The chat id and the compared flag get non-default values here, so the assertions after
        // logOut show that it resets them.
        Prefs.chatId = "chat-1"
        authManager.isESIAUserDataCompared = false
        assertTrue(authManager.isUserAuth)
        assertEquals("token-1", authManager.accessToken)

        authManager.logOut()
        assertFalse(authManager.isUserAuth)
        assertEquals("", authManager.accessToken)
        assertNull(Prefs.chatId)
        assertTrue(authManager.isESIAUserDataCompared)
    }
}
