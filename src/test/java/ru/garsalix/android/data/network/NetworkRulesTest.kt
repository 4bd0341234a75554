/*
 * Checks how ServiceGenerator's service factories attach tokens and turn server errors into the
 * app's exception types, using the backend at ProfileStand. Each test builds one service and makes
 * one call, either synchronously with execute or through the returned stream's test observer. It
 * then inspects the response code, the headers of the request that was sent, or the error's type
 * and fields.
 */
package ru.garsalix.android.data.network

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.garsalix.android.Prefs
import ru.garsalix.android.data.network.api.AccountAPI
import ru.garsalix.android.data.network.api.ChatAPI
import ru.garsalix.android.data.network.api.DoctorCallAPI
import ru.garsalix.android.data.network.api.VehicleAPI
import ru.garsalix.android.data.network.exceptions.ChatServerException
import ru.garsalix.android.data.network.exceptions.DoctorCallServerException
import ru.garsalix.android.data.network.exceptions.DoctorCallTokenExpiredException
import ru.garsalix.android.data.network.exceptions.UnAuthenticatedException
import ru.garsalix.android.data.network.exceptions.VehicleErrorException
import ru.garsalix.android.domain.account.GetUserDataUseCase
import ru.garsalix.android.domain.base.UseCaseWithoutPrm
import ru.garsalix.android.domain.model.request.chat.ChatGetAccessRequest
import ru.garsalix.android.domain.model.response.user.UserData
import ru.garsalix.android.profile.ProfileStand
import ru.garsalix.android.utils.auth.AuthManagerImpl

/** The rules every job's requests rest on, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class NetworkRulesTest {

    @Before
    fun pointAtStandIn() {
        // Runs before each test so that every service built afterwards sends to this backend,
        // whatever host an earlier test left.
        ServerConfig.host = ProfileStand.backend.baseUrl()
    }

    @Test
    fun tokenGoesOnlyWithTheServicesThatCarryIt() {
        // Signing in stores the access token that AuthManagerImpl returns below.
        ProfileStand.signIn("79161400001")
        val token = AuthManagerImpl.get().accessToken

        val withToken = ServiceGenerator.createService(AccountAPI::class.java).profile.execute()
        assertEquals(200, withToken.code())
        // The header is read from the raw request that was actually sent, so it shows what the
        // service added.
        assertEquals("Bearer $token", withToken.raw().request.header("Authorization"))

        val withoutToken = ServiceGenerator.createServiceWithoutAddToken(AccountAPI::class.java).profile.execute()
        // A 401 with no Authorization header shows the backend refuses the profile call without
        // the token.
        assertEquals(401, withoutToken.code())
        assertNull(withoutToken.raw().request.header("Authorization"))
    }

    @Test
    fun rejectedSessionBecomesUnAuthenticatedException() {
        // A token the backend rejects is stored as if sign-in had succeeded, so the next call
        // meets a rejected session.
        AuthManagerImpl.get().onSuccessESIAAuth("revoked-token")
        var error: Throwable? = null
        GetUserDataUseCase().execute(object : UseCaseWithoutPrm.Callback<UserData> {
            override fun onSuccess(data: UserData) = fail("signed in with a revoked token")
            override fun onError(throwable: Throwable) { error = throwable }
        })
        // The use case reports through its callback, so until polls until onError has run.
        ProfileStand.until { error != null }
        assertTrue(error is UnAuthenticatedException)
    }

    @Test
    fun euroProtocolErrorsBecomeVehicleErrorException() {
        ProfileStand.signIn("79161400002")
        ServiceGenerator.createEuroProtocolService(VehicleAPI::class.java).resendConfirmCodes("404404").test().assertError {
            // The server's code, message and error key must all reach the exception's fields.
            it is VehicleErrorException && it.code == "404" && it.msg == "Извещение не найдено" && it.errorCodeKey == "not_found"
        }
    }

    @Test
    fun doctorCallErrorsCarryTheServerCodes() {
        val unknownPatient = runCatching {
            // execute throws here. runCatching captures the exception, and the cast fails the test
            // on any other type or on no error.
            ServiceGenerator.createDoctorCallService(DoctorCallAPI::class.java, false).getToken("0000000000000000", "1990-01-31").execute()
        }.exceptionOrNull() as DoctorCallServerException
        assertEquals(5001, unknownPatient.exInnerCode)
        assertEquals("Пациент с таким полисом и датой рождения не найден", unknownPatient.exMessage)

        // The second service is built with true, and the stored expired token makes its call throw
        // DoctorCallTokenExpiredException.
        Prefs.doctorCallToken = "expired-token"
        val expired = runCatching { ServiceGenerator.createDoctorCallService(DoctorCallAPI::class.java, true).personal.execute() }
        assertTrue(expired.exceptionOrNull() is DoctorCallTokenExpiredException)
    }

    @Test
    fun chatErrorsBecomeChatServerException() {
        ServiceGenerator.createChatService(ChatAPI::class.java).getAccess(ChatGetAccessRequest()).test().assertError {
            // An empty access request is refused with 400, and both the code and the message must
            // reach ChatServerException.
            it is ChatServerException && it.exCode == 400 && it.exMessage == "externalId is required"
        }
    }
}
