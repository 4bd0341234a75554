/*
 * Sends the filled RegisterUser to the account API and turns the outcome into view commands
 * through viewState. A progress dialog is shown before the request, and each callback method here
 * hides it before showing a toast or a dialog. Only a body that is present and reports isSuccess
 * leads to registrationSuccessful; an unsuccessful or missing body leads to a dialog, and the
 * other failure callbacks to a toast.
 */
package ru.garsalix.android.ui.mvp.auth.registration

import android.text.TextUtils
import java.io.IOException
import retrofit2.Response
import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.AccountAPI
import ru.garsalix.android.data.network.retrofit.MyCallback
import ru.garsalix.android.domain.model.request.RegisterUser
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.ui.mvp.base.BasePresenter

/**
 * First registration step: asks the server to send an SMS code to the new user's phone.
 */
class RegistrationPresenter : BasePresenter<RegistrationView>() {

    fun register(registerUser: RegisterUser) {
        viewState?.showProgressDialog(R.string.sending)
        ServiceGenerator.createService(AccountAPI::class.java).register(registerUser)
            .enqueue(object : MyCallback<ServerResponse<Any>>() {
                override fun success(response: Response<ServerResponse<Any>>) {
                    viewState?.hideProgressDialog()
                    val serverResponse = response.body()
                    if (serverResponse != null && serverResponse.isSuccess) {
                        viewState?.registrationSuccessful(App.getContext().getString(R.string.sms_was_sended))
                    } else {
                        // The server's reason (e.g. the number is already registered) is preferred.
                        var message = serverResponse?.message ?: ""
                        if (TextUtils.isEmpty(message)) {
                            message = App.getContext().getString(R.string.failed_sent_sms)
                        }
                        viewState?.showDialogMessage(message)
                    }
                }

                override fun unAuthenticated(response: Response<*>) {
                    viewState?.hideProgressDialog()
                    viewState?.showToastMessage(R.string.failed_sent_sms)
                }

                override fun clientError(response: Response<*>) {
                    viewState?.hideProgressDialog()
                    viewState?.showToastMessage(R.string.failed_sent_sms)
                }

                override fun serverError(response: Response<*>) {
                    viewState?.hideProgressDialog()
                    viewState?.showToastMessage(R.string.failed_sent_sms)
                }

                // Only a network failure gets its own text, asking to check the connection; the
                // other failure callbacks all show failed_sent_sms.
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
