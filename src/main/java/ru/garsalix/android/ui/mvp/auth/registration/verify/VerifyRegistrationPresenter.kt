/*
 * Drives the registration SMS verification screen. login sends the phone and the entered code to
 * the account API. On success it passes the access token to the auth manager, logs an analytics
 * event and tells the view the login succeeded. resendCode posts the registration data to the
 * register endpoint again. Both calls show the progress dialog first and run asynchronously
 * through MyCallback, and each callback branch hides the dialog and reports the server's message
 * or a fixed string resource.
 */
package ru.garsalix.android.ui.mvp.auth.registration.verify

import android.text.TextUtils
import java.io.IOException
import retrofit2.Response
import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.AccountAPI
import ru.garsalix.android.data.network.retrofit.MyCallback
import ru.garsalix.android.domain.model.realm.LocationName
import ru.garsalix.android.domain.model.request.LoginUser
import ru.garsalix.android.domain.model.request.RegisterUser
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.domain.model.response.user.AccessTokenRegister
import ru.garsalix.android.ui.mvp.base.BasePresenter
import ru.garsalix.android.utils.auth.AuthManagerImpl
import ru.garsalix.android.utils.metrics.AppAnalyticsHelper

class VerifyRegistrationPresenter : BasePresenter<VerifyRegistrationView>() {

    fun login(
        registerUser: RegisterUser,
        code: String?,
        municipality: LocationName?
    ) {

        // The first digit of the phone number is replaced with the country code 7
        val phone = registerUser.phone.substring(1)

        val user = LoginUser()
        // For example a stored phone "8123" becomes "7123". substring(1) throws if the stored
        // phone is empty.
        user.phone = "7$phone"
        user.code = code
        user.os = "android"
        user.lang = App.getLanguage()

        // Every callback branch below hides this dialog again, so the view never stays blocked
        // once the request finishes.
        viewState?.showProgressDialog(R.string.auth)

        val api = ServiceGenerator.createService(AccountAPI::class.java)
        api.login(user).enqueue(object : MyCallback<ServerResponse<AccessTokenRegister>?>() {
            override fun success(response: Response<ServerResponse<AccessTokenRegister>?>) {
                viewState?.hideProgressDialog()
                val result = response.body()
                // A missing body and a body with isSuccess false both take the else branch.
                if (result != null && result.isSuccess) {
                    // A null municipality is replaced by LocationName.getDefaultLocation() before
                    // it is handed to the auth manager.
                    AuthManagerImpl.get().onSuccessReg(
                        registerUser,
                        municipality ?: LocationName.getDefaultLocation(),
                        result.data.accessToken
                    )
                    AppAnalyticsHelper.get().logEvent(
                        "Количество регистраций за выбранный временной период",
                        "Регистрация_пользователя",
                        null,
                        null
                    )
                    // The keyboard is hidden before loginSuccessful, while the current screen is
                    // still shown.
                    viewState?.hideKeyboard()
                    viewState?.loginSuccessful()
                } else {
                    // The server message is preferred. A null result or an empty message falls
                    // back to the failed_auth string. A rejected login is shown in a dialog, while
                    // transport failures below only get a toast.
                    var message = result?.message ?: ""
                    if (TextUtils.isEmpty(message)) {
                        message = App.getContext().getString(R.string.failed_auth)
                    }
                    viewState?.showErrorDialog(message)
                }
            }

            override fun unAuthenticated(response: Response<*>) {
                viewState?.hideProgressDialog()
                viewState?.unAuthenticated()
            }

            override fun clientError(response: Response<*>) {
                viewState?.hideProgressDialog()
                viewState?.showToastMessage(R.string.failed_auth)
            }

            override fun serverError(response: Response<*>) {
                viewState?.hideProgressDialog()
                viewState?.showToastMessage(R.string.failed_auth)
            }

            // Only I/O failures get the connection hint. Client, server and unexpected errors all
            // share the generic failed_auth text.
            override fun networkError(e: IOException) {
                viewState?.hideProgressDialog()
                viewState?.showToastMessage(R.string.common_error_please_check_connection)
            }

            override fun unexpectedError(t: Throwable) {
                viewState?.hideProgressDialog()
                viewState?.showToastMessage(R.string.failed_auth)
            }
        })
    }

    /**
     * Posts registerUser to the register endpoint without changing it. On success the user only
     * sees a sms_was_sended toast, and the view is not navigated anywhere.
     */
    fun resendCode(registerUser: RegisterUser?) {
        viewState?.showProgressDialog(R.string.sending)
        val api = ServiceGenerator.createService(AccountAPI::class.java)
        api.register(registerUser).enqueue(object : MyCallback<ServerResponse<Any?>?>() {
            override fun success(response: Response<ServerResponse<Any?>?>) {
                val result = response.body()
                if (result != null && result.isSuccess) {
                    viewState?.showToastMessage(R.string.sms_was_sended)
                } else {
                    // This uses the same fallback as login but with failed_sent_sms, and it shows
                    // a toast instead of a dialog.
                    var message = result?.message ?: ""
                    if (TextUtils.isEmpty(message)) {
                        message = App.getContext().getString(R.string.failed_sent_sms)
                    }
                    viewState?.showToastMessage(message)
                }
                // Here the dialog is hidden after the toast, while login's success path hides it
                // first.
                viewState?.hideProgressDialog()
            }

            override fun unAuthenticated(response: Response<*>) {
                viewState?.hideProgressDialog()
                viewState?.unAuthenticated()
            }

            override fun clientError(response: Response<*>) {
                viewState?.hideProgressDialog()
                viewState?.showToastMessage(R.string.failed_sent_sms)
            }

            override fun serverError(response: Response<*>) {
                viewState?.hideProgressDialog()
                viewState?.showToastMessage(R.string.failed_sent_sms)
            }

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
