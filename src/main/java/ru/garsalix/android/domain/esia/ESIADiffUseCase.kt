/*
 * Requests the ESIA profile diff from AccountAPI and turns the asynchronous outcome into
 * caller-supplied callbacks. getDiff maps each MyCallback outcome to success, unAuthenticated or
 * error. checkDiff takes a response of the same type, or null, and decides whether any difference
 * exists. It records that decision in three flags on the AuthManagerImpl singleton before calling
 * diffExist or diffNotExist. No state is kept in this object itself.
 */
package ru.garsalix.android.domain.esia

import java.io.IOException

import retrofit2.Response

import timber.log.Timber

import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.AccountAPI
import ru.garsalix.android.data.network.retrofit.MyCallback
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.domain.model.response.user.esia.diff.ESIAProfileDiffDriverDoc
import ru.garsalix.android.domain.model.response.user.esia.diff.ESIAProfileDiffDriverDocEsia
import ru.garsalix.android.domain.model.response.user.esia.diff.ESIAProfileDiffDriverDocMobile
import ru.garsalix.android.domain.model.response.user.esia.diff.ESIAProfileDiffEsia
import ru.garsalix.android.domain.model.response.user.esia.diff.ESIAProfileDiffMobile
import ru.garsalix.android.domain.model.response.user.esia.diff.ESIAProfileDiffProfile
import ru.garsalix.android.domain.model.response.user.esia.diff.ESIAProfileDiffProfileEsia
import ru.garsalix.android.domain.model.response.user.esia.diff.ESIAProfileDiffProfileMobile
import ru.garsalix.android.domain.model.response.user.esia.diff.ESIAProfileDiffResponse
import ru.garsalix.android.domain.model.response.user.esia.diff.ESIAProfileDiffVehicle
import ru.garsalix.android.utils.auth.AuthManagerImpl

object ESIADiffUseCase {
    fun getDiff(
        success: (ESIAProfileDiffResponse) -> Unit,
        unAuthenticated: () -> Unit,
        error: () -> Unit = {}
    ) {
        // A new service is built on every call, and enqueue returns at once, so getDiff yields
        // nothing directly. Results arrive only through the callbacks, and exactly one of them
        // runs per request.
        ServiceGenerator.createService(AccountAPI::class.java)
            .getESIAProfileDiff()
            .enqueue(object : MyCallback<ServerResponse<ESIAProfileDiffResponse>>() {
                override fun success(response: Response<ServerResponse<ESIAProfileDiffResponse>>) {
                    val body: ServerResponse<ESIAProfileDiffResponse>? = response.body()
                    // A response with no body, or one whose isSuccess is false, is treated like
                    // any other failure, so success only ever receives body.data.
                    if (body != null && body.isSuccess) {
                        success.invoke(body.data)
                    } else {
                        error.invoke()
                    }
                }

                // This is the only path to unAuthenticated, and error is not invoked here, so
                // callers must handle both callbacks.
                override fun unAuthenticated(response: Response<*>?) {
                    unAuthenticated.invoke()
                }

                override fun clientError(response: Response<*>?) {
                    // Each of the four failure overrides logs and then calls the same error
                    // callback, so the caller cannot tell the failure kinds apart. With the
                    // default error, failures are silent.
                    Timber.d("GET citizen112/esia/profile-diff clientError()")
                    error.invoke()

                }

                override fun serverError(response: Response<*>?) {
                    Timber.d("GET citizen112/esia/profile-diff serverError()")
                    error.invoke()
                }

                override fun networkError(e: IOException) {
                    Timber.d("GET citizen112/esia/profile-diff networkError()")
                    error.invoke()
                }

                override fun unexpectedError(t: Throwable) {
                    Timber.d("GET citizen112/esia/profile-diff unexpectedError()")
                    error.invoke()
                }
            })
    }


    /**
     * There is no difference when diffData is null, or when profile and driverDoc are both null
     * and vehicles is null or empty. For example, profile = null, driverDoc = null and vehicles =
     * emptyList() gives diffNotExist. Any single non-null section, or even one vehicle, gives
     * diffExist. The `!!` is only reached after the null check in the `||`.
     */
    fun checkDiff(diffData: ESIAProfileDiffResponse?, diffExist: (ESIAProfileDiffResponse) -> Unit, diffNotExist: () -> Unit = {}) {
        if (
            diffData == null
            || (
                diffData.profile == null
                && diffData.driverDoc == null
                && (
                    diffData.vehicles == null
                    || diffData.vehicles!!.isEmpty()
                )
            )
        ) {
            // The flags are written before the callback runs, so callback code that reads them
            // sees the new verdict. No difference means no compare dialog and the data counts as
            // compared.
            AuthManagerImpl.get().isESIAUserDataDiffExist = false
            AuthManagerImpl.get().isNeedShowESIACompareDialog = false
            AuthManagerImpl.get().isESIAUserDataCompared = true
            diffNotExist()
        } else {
            AuthManagerImpl.get().isESIAUserDataDiffExist = true
            AuthManagerImpl.get().isNeedShowESIACompareDialog = true
            AuthManagerImpl.get().isESIAUserDataCompared = false
            diffExist(diffData)
        }
    }

    /**
     * Builds a fixed response with profile, driverDoc and three vehicles all present, so checkDiff
     * would always take its diffExist branch for it.
     */
    private fun getStubDiffResponse(): ESIAProfileDiffResponse {
        val profileDiff = ESIAProfileDiffProfile(
            ESIAProfileDiffProfileEsia("firstName One", "lastName One", "patronymicName One", "2000-03-27"),
            ESIAProfileDiffProfileMobile("firstName Two", "lastName Two", "patronymicName Two", "2000-01-25"),
        )
        val driverDocDiff = ESIAProfileDiffDriverDoc(
            ESIAProfileDiffDriverDocEsia("issued_at one", "number one", "series one"),
            ESIAProfileDiffDriverDocMobile("issued_at two", "number two", "series two"),
        )

        val vehicles = listOf(
            ESIAProfileDiffVehicle(
                ESIAProfileDiffEsia("number1 one", "registration1 one"),
                ESIAProfileDiffMobile("number1 two", "registration1 two"),
            ),

            ESIAProfileDiffVehicle(
                ESIAProfileDiffEsia("number2 one", "registration2 one"),
                ESIAProfileDiffMobile("number2 two", "registration2 two"),
            ),

            ESIAProfileDiffVehicle(
                ESIAProfileDiffEsia("number3 one", "registration3 one"),
                ESIAProfileDiffMobile("number3 two", "registration3 two"),
            )
        )

        return ESIAProfileDiffResponse(
            profile = profileDiff,
            driverDoc = driverDocDiff,
            vehicles = vehicles
        )
    }
}
