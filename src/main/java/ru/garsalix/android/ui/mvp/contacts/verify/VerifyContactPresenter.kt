/*
 * Runs a two-step flow for adding a tracked contact: addContact asks the server to send an SMS,
 * and sendCode submits a code together with the same phone, name and monitoring points. Nothing in
 * the presenter makes sendCode wait for addContact. Each call shows a progress dialog, builds a
 * fresh ContactsAPI service and enqueues its request. The anonymous MyCallback then reports the
 * outcome to the Moxy viewState through one of six handlers. Every handler hides the progress
 * dialog.
 */
package ru.garsalix.android.ui.mvp.contacts.verify

import android.text.TextUtils

import java.io.IOException

import retrofit2.Response

import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.ContactsAPI
import ru.garsalix.android.data.network.retrofit.MyCallback
import ru.garsalix.android.domain.model.request.contact.AddContactRequest
import ru.garsalix.android.domain.model.request.contact.AddContactWithCodeRequest
import ru.garsalix.android.domain.model.request.contact.PointMonitoring
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.ui.mvp.base.BasePresenter
import ru.garsalix.android.utils.metrics.AppAnalyticsHelper

class VerifyContactPresenter : BasePresenter<VerifyContactView>() {

    /**
     * Only triggers the SMS send; it does not add the contact, so success here shows a toast and
     * nothing more.
     */
    fun addContact(phone: String?, contactName: String?, contactMonitoringPoints: List<PointMonitoring>?) {
        viewState.showProgressDialog(R.string.wait)
        val contactsAPI = ServiceGenerator.createService(ContactsAPI::class.java)
        contactsAPI.addContact(AddContactRequest(phone, contactName, contactMonitoringPoints)).enqueue(object : MyCallback<ServerResponse<*>>() {
            override fun success(response: Response<ServerResponse<*>>) {
                val serverResponse = response.body()
                // The body's isSuccess flag, not the handler alone, decides between the sent and
                // failed texts.
                if (serverResponse!!.isSuccess) {
                    val message = serverResponse.message
                    // TextUtils.isEmpty is true for both null and "", so a missing server message
                    // falls back to sms_was_sended.
                    viewState.showToastMessage(if (TextUtils.isEmpty(message)) App.context.getString(R.string.sms_was_sended) else message)
                } else {
                    val message = serverResponse.message
                    viewState.showToastMessage(if (TextUtils.isEmpty(message)) App.context.getString(R.string.failed_sent_sms) else message)
                }
                // In success the dialog is hidden after the message, while the error handlers
                // below hide it first.
                viewState.hideProgressDialog()
            }

            override fun unAuthenticated(response: Response<*>) {
                viewState.hideProgressDialog()
                viewState.unAuthenticated()
            }

            override fun clientError(response: Response<*>) {
                viewState.hideProgressDialog()
                viewState.showToastMessage(R.string.failed_sent_sms)
            }

            override fun serverError(response: Response<*>) {
                viewState.hideProgressDialog()
                viewState.showToastMessage(R.string.failed_sent_sms)
            }

            // Network failures are the one case with a connection-specific text; every other
            // failure reuses failed_sent_sms.
            override fun networkError(e: IOException) {
                viewState.hideProgressDialog()
                viewState.showToastMessage(R.string.common_error_please_check_connection)
            }

            override fun unexpectedError(t: Throwable) {
                viewState.hideProgressDialog()
                viewState.showToastMessage(R.string.failed_sent_sms)
            }
        })
    }


    /**
     * Sends the code with the full contact data again, so the server receives phone, name and
     * points in this request too.
     */
    fun sendCode(phone: String?, contactName: String?, code: String?,
                 contactMonitoringPoints: List<PointMonitoring>?) {
        viewState.showProgressDialog(R.string.wait)
        val contactsAPI = ServiceGenerator.createService(ContactsAPI::class.java)
        contactsAPI.sendAddContactCode(AddContactWithCodeRequest(phone, contactName, code, contactMonitoringPoints)).enqueue(object : MyCallback<ServerResponse<*>>() {
            override fun success(response: Response<ServerResponse<*>>) {
                val serverResponse = response.body()

                if (serverResponse!!.isSuccess) {
                    // Analytics run only when the server confirms the add, so failed attempts are
                    // not counted.
                    AppAnalyticsHelper.get().logEvent(
                        "Количество заведенных контактов для отслеживания",
                        "Добавление_связанного_контакта", null, null
                    )
                    // Logs one event per monitoring point; for example, 3 points give one contact
                    // event plus 3 point events, while null or empty points give only the contact
                    // event.
                    if (!contactMonitoringPoints.isNullOrEmpty()) {
                        for (monitoring in contactMonitoringPoints) {
                            AppAnalyticsHelper.get().logEvent(
                                "Количество установок точек мониторинга связанных контактов",
                                "Добавить_изменить_связанный_контакт", null, null
                            )
                        }
                    }
                    // The keyboard is hidden before the success screen is shown.
                    viewState.hideKeyboard()
                    viewState.showSuccessAdding()
                } else {
                    val message = serverResponse.message
                    // A rejection by the server is shown in an error dialog, while transport and
                    // HTTP failures below use toasts.
                    viewState.showErrorDialog(if (TextUtils.isEmpty(message)) App.context.getString(R.string.whoops_try_later) else message)
                }
                viewState.hideProgressDialog()
            }

            override fun unAuthenticated(response: Response<*>) {
                viewState.hideProgressDialog()
                viewState.unAuthenticated()
            }

            // Client, server and unexpected errors all show the same whoops_try_later text; only
            // networkError differs.
            override fun clientError(response: Response<*>) {
                viewState.hideProgressDialog()
                viewState.showToastMessage(R.string.whoops_try_later)
            }

            override fun serverError(response: Response<*>) {
                viewState.hideProgressDialog()
                viewState.showToastMessage(R.string.whoops_try_later)
            }

            override fun networkError(e: IOException) {
                viewState.hideProgressDialog()
                viewState.showToastMessage(R.string.common_error_please_check_connection)
            }

            override fun unexpectedError(t: Throwable) {
                viewState.hideProgressDialog()
                viewState.showToastMessage(R.string.whoops_try_later)
            }
        })
    }
}
