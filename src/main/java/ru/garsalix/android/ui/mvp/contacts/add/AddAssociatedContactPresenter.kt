/*
 * Handles the add-contact screen: it sends a new contact with its monitoring points and deletes a
 * single monitoring point by id, each as an asynchronous ContactsAPI call. Both requests call
 * showProgress first, and their callback handlers report through viewState, ending with
 * hideProgressDialog. Failures become toast messages, and the server's own message is preferred
 * when it is non-blank.
 */
package ru.garsalix.android.ui.mvp.contacts.add

import android.text.TextUtils

import java.io.IOException

import retrofit2.Response

import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.ContactsAPI
import ru.garsalix.android.data.network.retrofit.MyCallback
import ru.garsalix.android.domain.model.request.contact.AddContactRequest
import ru.garsalix.android.domain.model.request.contact.PointMonitoring
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.ui.mvp.base.BasePresenter

class AddAssociatedContactPresenter : BasePresenter<AddAssociatedContactView>() {

    /**
     * On success the view gets back the same phone, name and points that were sent, not data from
     * the response, so it sees exactly what it submitted.
     */
    fun addContact(phone : String, contactName : String, contactMonitoringPoints : List<PointMonitoring>)
    {
        viewState.showProgress()

        ServiceGenerator.createService(ContactsAPI::class.java)
                .addContact(AddContactRequest(phone, contactName, contactMonitoringPoints)).enqueue(object : MyCallback<ServerResponse<*>>() {
                    override fun success(response: Response<ServerResponse<*>>) {
                        val authResponse = response.body()

                        // When body() is null neither branch runs, so nothing is shown beyond
                        // hiding the dialog below.
                        if (authResponse != null && authResponse.isSuccess) {
                            viewState.onSuccessfullyAdded(phone, contactName, contactMonitoringPoints)
                        } else if (authResponse != null) {
                            // A null or empty server message falls back to the generic text; the
                            // !! is covered because isEmpty is true for null.
                            val message = if (TextUtils.isEmpty(authResponse.message))
                                App.context.getString(R.string.whoops_try_later)
                            else
                                authResponse.message!!

                            viewState.showToastMessage(message)
                        }

                        // Runs after either branch, so on success the dialog is hidden last, after
                        // the view has already been told the result.
                        viewState.hideProgressDialog()
                    }

                    override fun unAuthenticated(response: Response<*>) {
                        viewState.hideProgressDialog()
                        viewState.unAuthenticated()
                    }

                    // Client and server errors show the same generic toast; only networkError gets
                    // the connection text.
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
     * Deletes on the server by item.id and, only when the body reports success, hands the same
     * item back so the view can drop it.
     */
    fun deletePoint( item : PointMonitoring)
    {
        viewState.showProgress()
        ServiceGenerator.createService(ContactsAPI::class.java)
                .deletePoint(item.id).enqueue(object : MyCallback<ServerResponse<*>>() {
                    override fun success(response: Response<ServerResponse<*>>) {
                        val authResponse = response.body()

                        if (authResponse != null && authResponse.isSuccess) {
                            viewState.onSuccessfullyDeleted(item)
                        } else if (authResponse != null) {
                            // Same fallback rule as in addContact, but the default text is
                            // specific to a failed point deletion.
                            val message = if (TextUtils.isEmpty(authResponse.message))
                                App.context.getString(R.string.failed_to_delete_monitoring_point)
                            else
                                authResponse.message!!

                            viewState.showToastMessage(message)
                        }

                        viewState.hideProgressDialog()
                    }

                    override fun unAuthenticated(response: Response<*>) {
                        viewState.hideProgressDialog()
                        viewState.unAuthenticated()
                    }

                    // Every non-network failure here, unexpectedError included, uses the
                    // point-deletion message, while addContact uses the generic one.
                    override fun clientError(response: Response<*>) {
                        viewState.hideProgressDialog()
                        viewState.showToastMessage(R.string.failed_to_delete_monitoring_point)
                    }

                    override fun serverError(response: Response<*>) {
                        viewState.hideProgressDialog()
                        viewState.showToastMessage(R.string.failed_to_delete_monitoring_point)
                    }

                    override fun networkError(e: IOException) {
                        viewState.hideProgressDialog()
                        viewState.showToastMessage(R.string.common_error_please_check_connection)
                    }

                    override fun unexpectedError(t: Throwable) {
                        viewState.hideProgressDialog()
                        viewState.showToastMessage(R.string.failed_to_delete_monitoring_point)
                    }
                })
    }
}
