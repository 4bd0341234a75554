/*
 * Sends the phone-authorization request and turns each outcome into view commands. authorize shows
 * a progress dialog, prefixes the number and enqueues an AccountAPI auth call through MyCallback.
 * Each overridden branch hides the progress dialog and then reports success, an auth-error dialog
 * or a toast. MyCallback decides which response reaches which branch.
 */
package ru.garsalix.android.ui.mvp.auth.authorization

import android.text.TextUtils
import retrofit2.Response
import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.AccountAPI
import ru.garsalix.android.data.network.retrofit.MyCallback
import ru.garsalix.android.domain.model.request.AuthorizeUser
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.ui.mvp.base.BasePresenter
import java.io.IOException

class AuthorizationPresenter : BasePresenter<AuthorizationView>() {

    fun authorize(userPhone: String) {
        viewState?.showProgressDialog(R.string.authorization_dots)

        val user = AuthorizeUser()
        // A literal 7 is put in front of the digits, so "9123456789" is sent as "79123456789".
        user.phone = "7$userPhone"

        ServiceGenerator.createService(AccountAPI::class.java).auth(user)
            .enqueue(object : MyCallback<ServerResponse<Any>>() {
                override fun success(response: Response<ServerResponse<Any>>) {
                    val serverResponse = response.body()
                    // Success needs both a body and isSuccess. Otherwise the server's message is
                    // shown as a toast, falling back to failed_sent_sms when the body is missing
                    // or its message is null or empty.
                    if (serverResponse != null && serverResponse.isSuccess) {
                        viewState?.authorizationSuccessful()
                    } else {
                        var message: String? = if (serverResponse != null) serverResponse.message else ""
                        if (TextUtils.isEmpty(message)) {
                            message =
                                App.getContext().getString(R.string.failed_sent_sms)
                        }
                        viewState?.showToastMessage(message)
                    }
                    // This branch hides the progress dialog after sending the result, while the
                    // other branches hide it first.
                    viewState?.hideProgressDialog()
                }

                override fun unAuthenticated(response: Response<*>) {
                    viewState?.hideProgressDialog()
                    // Status 401 gets the no-account dialog, and any other code routed here gets
                    // the forbidden toast.
                    if (response.code() == 401) {
                        viewState?.showAuthErrorDialog()
                    } else {
                        viewState?.showToastMessage(App.getContext().getString(R.string.forbidden_message))
                    }
                }

                override fun clientError(response: Response<*>) {
                    viewState?.hideProgressDialog()
                    viewState?.showToastMessage(R.string.failed_sent_sms)
                }

                override fun serverError(response: Response<*>) {
                    viewState?.hideProgressDialog()
                    viewState?.showToastMessage(R.string.failed_sent_sms)
                }

                // Only I/O failures get the connection message; client, server and unexpected
                // errors all show failed_sent_sms.
                override fun networkError(e: IOException) {
                    viewState?.hideProgressDialog()
                    viewState?.showToastMessage(R.string.common_error_please_check_connection)
                }

                override fun unexpectedError(t: Throwable) {
                    viewState?.hideProgressDialog()
                    viewState?.showToastMessage(R.string.failed_sent_sms)
                }
            })
    }

}
