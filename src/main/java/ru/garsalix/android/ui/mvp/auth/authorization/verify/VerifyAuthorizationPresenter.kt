/*
 * Runs the SMS-code verification step of sign-in and, when asked, requests a new code. login sends
 * the phone and code to the account API's confirm call; on success it passes the access token and
 * user data to AuthManagerImpl and then tells the view. resendCode calls the auth endpoint again
 * for the same phone. Both calls show a progress dialog before the request and hide it in every
 * MyCallback branch, and each failure category maps to its own view reaction. saveUser and
 * addContact only forward to a ProfileRepository owned by this presenter.
 */
package ru.garsalix.android.ui.mvp.auth.authorization.verify

import android.text.TextUtils
import java.io.IOException
import java.net.HttpURLConnection
import retrofit2.Response
import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.AccountAPI
import ru.garsalix.android.data.network.retrofit.MyCallback
import ru.garsalix.android.data.realm.ProfileRepository
import ru.garsalix.android.domain.model.realm.Contact
import ru.garsalix.android.domain.model.realm.User
import ru.garsalix.android.domain.model.request.AuthorizeUser
import ru.garsalix.android.domain.model.request.LoginUser
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.domain.model.response.user.AccessTokenAuth
import ru.garsalix.android.ui.mvp.base.BasePresenter
import ru.garsalix.android.utils.auth.AuthManagerImpl

class VerifyAuthorizationPresenter : BasePresenter<VerifyAuthorizationView>() {

    /**
     * Created with the presenter and used only by saveUser and addContact.
     */
    private val profileRepository = ProfileRepository()

    fun login(phone: String, code: String?) {

        val loginUser = LoginUser()
        // The phone arrives without its leading "7", and the "7" is prepended here, so a caller
        // that passes "9001234567" sends "79001234567". resendCode does the same.
        loginUser.phone = "7" + phone
        loginUser.code = code
        loginUser.os = "android"
        loginUser.lang = App.getLanguage()

        // Every callback below hides this dialog, so no outcome leaves it on screen.
        viewState?.showProgressDialog(R.string.auth)

        ServiceGenerator.createService(AccountAPI::class.java)
            .authConfirm(loginUser)
            .enqueue(object : MyCallback<ServerResponse<AccessTokenAuth>>() {
                // A call to success does not mean that authorization worked: the body can be null
                // or marked unsuccessful, so both are checked.
                override fun success(response: Response<ServerResponse<AccessTokenAuth>>) {
                    viewState?.hideProgressDialog()
                    val serverResponse = response.body()
                    if (serverResponse != null && serverResponse.isSuccess()) {
                        viewState?.hideKeyboard()
                        // The token and user data are stored through the auth manager before the
                        // view is told that login succeeded.
                        AuthManagerImpl.get().onSuccessAuth(
                            serverResponse.data.accessToken,
                            serverResponse.data.userData
                        )
                        viewState?.onLoginSuccessful()
                    } else {
                        // If the body is null or its message is null or empty, the generic
                        // failed_auth text is shown instead.
                        var errorMessage = serverResponse?.getMessage() ?: ""
                        if (TextUtils.isEmpty(errorMessage)) {
                            errorMessage = App.getContext().getString(R.string.failed_auth)
                        }
                        viewState?.showErrorDialog(errorMessage)
                    }
                }

                // Unlike the other failures, this goes to the view's own unAuthenticated handler
                // instead of a toast.
                override fun unAuthenticated(response: Response<*>?) {
                    viewState?.hideProgressDialog()
                    viewState?.unAuthenticated()
                }

                // Client, server and unexpected errors all show the same failed_auth toast. Only
                // network errors get the connection message.
                override fun clientError(response: Response<*>?) {
                    viewState?.hideProgressDialog()
                    viewState?.showToastMessage(R.string.failed_auth)
                }

                override fun serverError(response: Response<*>?) {
                    viewState?.hideProgressDialog()
                    viewState?.showToastMessage(R.string.failed_auth)
                }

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
     * Sends the auth request again so that a new code is delivered. The payload is typed as Any
     * because only the success flag and message are read.
     */
    fun resendCode(userPhone: String) {
        viewState?.showProgressDialog(R.string.sending)

        val authorizeUser = AuthorizeUser()
        authorizeUser.phone = "7" + userPhone

        ServiceGenerator.createService(AccountAPI::class.java)
            .auth(authorizeUser).enqueue(object : MyCallback<ServerResponse<Any>>() {
                // In this branch the progress dialog is hidden after the toast rather than before
                // it.
                override fun success(response: Response<ServerResponse<Any>>) {
                    val serverResponse = response.body()
                    if (serverResponse != null && serverResponse.isSuccess()) {
                        viewState?.showToastMessage(R.string.sms_was_sended)
                    } else {
                        // Same fallback as in login, but with the failed_sent_sms text.
                        var errorMessage = serverResponse?.getMessage()?: ""
                        if (TextUtils.isEmpty(errorMessage)) {
                            errorMessage = App.getContext().getString(R.string.failed_sent_sms)
                        }
                        viewState?.showToastMessage(errorMessage)
                    }
                    viewState?.hideProgressDialog()
                }

                override fun unAuthenticated(response: Response<*>?) {
                    viewState?.hideProgressDialog()
                    // A 401 shows failed_auth. Any other code routed here, or a null response,
                    // shows forbidden_message.
                    if (response != null && response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        viewState?.showToastMessage(
                            App.getContext().getString(R.string.failed_auth)
                        )
                    } else {
                        viewState?.showToastMessage(
                            App.getContext().getString(R.string.forbidden_message)
                        )
                    }
                }

                override fun clientError(response: Response<*>?) {
                    viewState?.hideProgressDialog()
                    viewState?.showToastMessage(R.string.failed_sent_sms)
                }

                override fun serverError(response: Response<*>?) {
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

    fun saveUser(user: User) {
        profileRepository.saveUser(user)
    }

    fun addContact(contact: Contact) {
        profileRepository.addContact(contact)
    }
}
