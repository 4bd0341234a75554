/*
 * Sends observer-contact renames and deletes to the contacts API and turns each outcome into
 * view-state commands. Each method shows a progress dialog and then enqueues an asynchronous call.
 * Every callback branch hides that dialog before it reports anything. A body with isSuccess set
 * triggers the view's success callback. A failed body with a message shows that message in a
 * dialog. Every other outcome shows a toast, and a network IOException gets its own connection
 * message.
 */
package ru.garsalix.android.ui.mvp.contacts.edit

import android.text.TextUtils
import retrofit2.Response
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.ContactsAPI
import ru.garsalix.android.data.network.retrofit.MyCallback
import ru.garsalix.android.domain.model.request.ContactEditNameRequest
import ru.garsalix.android.domain.model.response.ObserverContact
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.ui.mvp.base.BasePresenter
import java.io.IOException

class EditMyObserverContactPresenter: BasePresenter<EditMyObserverContactView>() {

    /**
     * The phone identifies the contact and the name is its new value; both are passed on
     * unchecked, nulls included.
     */
    fun save(phone: String?, name: String?) {
        viewState.showProgressDialog(R.string.wait)
        // A new service is created on every call.
        ServiceGenerator
            .createService(ContactsAPI::class.java)
            .updateObserverName(
                ContactEditNameRequest().apply {
                    this.phone = phone
                    this.name = name
                }
            ).enqueue(object : MyCallback<ServerResponse<*>>() {

                override fun success(response: Response<ServerResponse<*>>) {
                    viewState.hideProgressDialog()
                    val body = response.body()
                    // The checks run in order, so the success flag wins over any message. A null
                    // body, or a failed body with an empty message, falls through to the generic
                    // toast.
                    if (body != null && body.isSuccess)
                        viewState.onSavedSuccess()
                    else if (body != null && !TextUtils.isEmpty(body.getMessage()))
                        viewState.showDialogMessage(body.getMessage())
                    else
                        viewState.showToastMessage(R.string.whoops_try_later)
                }

                // MyCallback decides which responses count as unauthenticated; the view's own
                // unAuthenticated handling takes over from there.
                override fun unAuthenticated(response: Response<*>?) {
                    viewState.hideProgressDialog()
                    viewState.unAuthenticated()
                }

                override fun clientError(response: Response<*>?) {
                    viewState.hideProgressDialog()
                    viewState.showToastMessage(R.string.whoops_try_later)
                }

                override fun serverError(response: Response<*>?) {
                    viewState.hideProgressDialog()
                    viewState.showToastMessage(R.string.whoops_try_later)
                }

                // Only transport IOExceptions get the "check connection" text; client, server and
                // unexpected errors all show the generic toast.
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
     * The contact is identified to the API by its phone alone.
     */
    fun delete(observerContact: ObserverContact) {
        viewState.showProgressDialog(R.string.wait)
        ServiceGenerator
            .createService(ContactsAPI::class.java)
            .deleteObserverContact(observerContact.phone)
            .enqueue(object : MyCallback<ServerResponse<*>>() {

                override fun success(response: Response<ServerResponse<*>>) {
                    viewState.hideProgressDialog()
                    val body = response.body()
                    if (body != null && body.isSuccess) {
                        // The toast is shown before onDeletedSuccess, which closes the screen.
                        viewState.showToastMessage(R.string.success_contact_deleting)
                        viewState.onDeletedSuccess()
                    } else if (body != null && !TextUtils.isEmpty(body.getMessage()))
                        viewState.showDialogMessage(body.getMessage())
                    else
                        viewState.showToastMessage(R.string.whoops_try_later)
                }

                override fun unAuthenticated(response: Response<*>?) {
                    viewState.hideProgressDialog()
                    viewState.unAuthenticated()
                }

                override fun clientError(response: Response<*>?) {
                    viewState.hideProgressDialog()
                    viewState.showToastMessage(R.string.whoops_try_later)
                }

                override fun serverError(response: Response<*>?) {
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
