/*
 * Runs three network actions for the edit screen of a linked contact: renaming the contact,
 * deleting it, and deleting one of its monitoring points. Each action shows a wait dialog, builds
 * a ContactsAPI service through ServiceGenerator, enqueues the call, and turns the MyCallback
 * outcome into view-state commands. Every callback branch hides the progress dialog, so the dialog
 * opened by an action stays up until that call reports back. The presenter keeps no fields of its
 * own. On success, the contact or point that was passed in is handed back to the view unchanged.
 */
package ru.garsalix.android.ui.mvp.contacts.edit

import android.text.TextUtils

import java.io.IOException

import retrofit2.Response

import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.ContactsAPI
import ru.garsalix.android.data.network.retrofit.MyCallback
import ru.garsalix.android.domain.model.request.ContactEditNameRequest
import ru.garsalix.android.domain.model.request.contact.PointMonitoring
import ru.garsalix.android.domain.model.response.AssociatedContact
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.ui.mvp.base.BasePresenter
import ru.garsalix.android.utils.metrics.AppAnalyticsHelper

class EditAssociatedContactPresenter: BasePresenter<EditAssociatedContactView>() {

    /**
     * countMonitoringPointAdded only drives the analytics loop. With zero or a negative value the
     * range 1..n is empty and nothing is logged. A value of 3 logs three identical events.
     */
    fun save(associatedContact: AssociatedContact, countMonitoringPointAdded: Int) {
        viewState.showProgressDialog(R.string.wait)
        ServiceGenerator.createService(ContactsAPI::class.java)
                .updateObservableName(ContactEditNameRequest().apply {
                    phone = associatedContact.phone
                    name = associatedContact.name
                })
                .enqueue(object : MyCallback<ServerResponse<*>>() {
                    override fun success(response: Response<ServerResponse<*>>) {
                        // An HTTP-level success still carries the server's own isSuccess flag,
                        // which decides the outcome below.
                        val serverResponse = response.body()!!
                        if (serverResponse.isSuccess) {
                            // one analytics event per added monitoring point
                            for(i in 1..countMonitoringPointAdded) {
                                AppAnalyticsHelper.get().logEvent("Количество установок точек мониторинга связанных контактов"
                                        , "Добавить_изменить_связанный_контакт", null, null)
                            }
                            // The analytics events are logged first, and only when the server
                            // reports success. After that the same contact object goes back to the
                            // view.
                            viewState.onSuccessfullyContactSaved(associatedContact)
                        } else {
                            // TextUtils.isEmpty is true for both null and "", so a rejection
                            // without a message shows the generic retry text. Otherwise the
                            // server's message is shown as is.
                            viewState.showToastMessage(if (TextUtils.isEmpty(serverResponse.message)) App.context.getString(R.string.whoops_try_later)
                            else serverResponse.message)
                        }
                        // This runs after either branch, so the dialog closes whether or not the
                        // server accepted the save.
                        viewState.hideProgressDialog()
                    }

                    // A session failure hides the dialog and leaves the handling to the view's
                    // unAuthenticated rather than showing a toast.
                    override fun unAuthenticated(response: Response<*>) {
                        viewState.hideProgressDialog()
                        viewState.unAuthenticated()
                    }

                    // Client, server and unexpected errors all show the same generic retry text.
                    // Only an IOException gets the check-connection message.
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

    /**
     * The contact is identified only by its phone number. The callback handling matches save, but
     * no analytics events are logged.
     */
    fun delete(associatedContact: AssociatedContact) {
        viewState.showProgressDialog(R.string.wait)
        ServiceGenerator.createService(ContactsAPI::class.java)
                .deleteContact(associatedContact.phone)
                .enqueue(object : MyCallback<ServerResponse<*>>() {
                    override fun success(response: Response<ServerResponse<*>>) {
                        // As in save, the server's isSuccess flag, not the HTTP status alone,
                        // decides whether the deletion is reported.
                        val serverResponse = response.body()!!
                        if (serverResponse.isSuccess) {
                            // The view receives the same contact object that was requested for
                            // deletion.
                            viewState.onSuccessfullyContactDeleted(associatedContact)
                        } else {
                            viewState.showToastMessage(if (TextUtils.isEmpty(serverResponse.message)) App.context.getString(R.string.whoops_try_later)
                            else serverResponse.message)
                        }
                        // This runs on both branches, so the dialog never outlives the response.
                        viewState.hideProgressDialog()
                    }

                    override fun unAuthenticated(response: Response<*>) {
                        viewState.hideProgressDialog()
                        viewState.unAuthenticated()
                    }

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

    /**
     * Deletes one monitoring point by its id. Unlike save and delete, the fallback text on failure
     * is failed_to_delete_monitoring_point instead of the generic retry message.
     */
    fun deletePoint(pointMonitoring: PointMonitoring) {
        viewState.showProgressDialog(R.string.wait)
        ServiceGenerator.createService(ContactsAPI::class.java)
                .deletePoint(pointMonitoring.id)
                .enqueue(object : MyCallback<ServerResponse<*>>() {
                    override fun success(response: Response<ServerResponse<*>>) {
                        val serverResponse = response.body()!!
                        if (serverResponse.isSuccess) {
                            viewState.onSuccessfullyPointDeleted(pointMonitoring)
                        } else {
                            // An empty or null server message falls back to
                            // failed_to_delete_monitoring_point. For example, a rejection with
                            // message "" shows that string.
                            viewState.showToastMessage(if (TextUtils.isEmpty(serverResponse.message)) App.context.getString(R.string.failed_to_delete_monitoring_point)
                            else serverResponse.message)
                        }
                        viewState.hideProgressDialog()
                    }

                    override fun unAuthenticated(response: Response<*>) {
                        viewState.hideProgressDialog()
                        // Here too, a session failure goes to the view's unAuthenticated, with no
                        // toast.
                        viewState.unAuthenticated()
                    }

                    // Client, server and unexpected errors all map to the same point-specific
                    // failure text.
                    override fun clientError(response: Response<*>) {
                        viewState.hideProgressDialog()
                        viewState.showToastMessage(R.string.failed_to_delete_monitoring_point)
                    }

                    override fun serverError(response: Response<*>) {
                        viewState.hideProgressDialog()
                        viewState.showToastMessage(R.string.failed_to_delete_monitoring_point)
                    }

                    // A network error still shows the shared check-connection message rather than
                    // the point-specific one.
                    override fun networkError(e: IOException) {
                        viewState.hideProgressDialog()
                        viewState.showToastMessage(R.string.common_error_please_check_connection)
                    }

                    override fun unexpectedError(t: Throwable) {
                        viewState.hideProgressDialog()
                        // Any other throwable is reported with the same point-specific text as the
                        // client and server errors.
                        viewState.showToastMessage(R.string.failed_to_delete_monitoring_point)
                    }
                })
    }

}
