/*
 * Loads the user's observer contacts and deletes a single observer contact through ContactsAPI,
 * turning each callback outcome into commands on viewState. Loading is guarded by
 * isContactsLoading: a call made while a request is in flight is dropped, and each of the six
 * callback overrides resets the flag so the next load can run. Deletion has no such guard; it
 * opens a progress dialog before the request and every callback override closes it. Load failures
 * go to the error layout, while delete failures go to toast messages.
 */
package ru.garsalix.android.ui.mvp.contacts

import android.text.TextUtils
import retrofit2.Response
import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.ContactsAPI
import ru.garsalix.android.data.network.retrofit.MyCallback
import ru.garsalix.android.domain.model.response.ObserverContact
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.ui.mvp.base.BasePresenter
import java.io.IOException

class MyObserversContactsPresenter : BasePresenter<MyObserversContactsView>() {

    /**
     * flag means now we already getting user's contacts from API, so we should wait and ignore other requests
     */
    private var isContactsLoading: Boolean = false

    /**
     * For getting user's observer contacts
     */
    fun loadObserverContacts(isRefresh: Boolean) {

        // check means we already getting user's contacts from API
        // we should wait and ignore other requests
        if (isContactsLoading) {
            // On a refresh the view's swipe indicator is stopped here, because this dropped call
            // gets no callback that would stop it; a non-refresh call just returns.
            if (isRefresh)
                viewState.hideSwipeRefresh()
            return
        } else {
            // The flag is raised before the request is queued, so a second call made before any
            // callback arrives takes the branch above.
            isContactsLoading = true
        }

        // Clears any error or empty-state layout left by an earlier load before new results
        // arrive.
        viewState.hideInfoLayouts()
        // A refresh skips the full progress view and relies on the swipe indicator instead.
        if (!isRefresh) {
            viewState.showProgress()
        }

        val contactsAPI = ServiceGenerator.createService(ContactsAPI::class.java)
        contactsAPI.getMyObservers().enqueue(object : MyCallback<ServerResponse<List<ObserverContact>>>() {
            override fun success(response: Response<ServerResponse<List<ObserverContact>>>) {
                // Every callback hides progress and clears the flag first, whatever the outcome,
                // so the screen never stays in a loading state after a response.
                viewState.hideProgress()
                isContactsLoading = false

                // The body can be null even on a call routed to success, so it is checked before
                // isSuccess is read.
                val serverResponse: ServerResponse<List<ObserverContact>>? = response.body()
                // Success is decided by the isSuccess field in the body, not only by the HTTP
                // status that routed the call here.
                if (serverResponse != null && serverResponse.isSuccess) {
                    // all right - show data
                    viewState.showObserverContacts(serverResponse.data)
                } else {
                    // not success call and response not null and it's not empty -> show message from the server
                    if (serverResponse != null && !TextUtils.isEmpty(serverResponse.message))
                        // A server message is shown as a dialog only when it is non-empty; a null
                        // body or an empty message falls through to the generic error layout.
                        viewState.showDialogMessage(serverResponse.message)
                    else
                        viewState.showErrorLayout(R.string.whoops_try_later)    // something wrong
                }
            }

            // Authentication failures are passed to the view's unAuthenticated handler rather than
            // shown as an error layout.
            override fun unAuthenticated(response: Response<*>) {
                viewState.hideProgress()
                isContactsLoading = false
                viewState.unAuthenticated()
            }

            override fun clientError(response: Response<*>) {
                viewState.hideProgress()
                isContactsLoading = false
                viewState.showErrorLayout(R.string.whoops_try_later)
            }

            override fun serverError(response: Response<*>) {
                viewState.hideProgress()
                isContactsLoading = false
                viewState.showErrorLayout(R.string.whoops_try_later)
            }

            // Only an IOException gets the connection message; client, server and unexpected
            // failures all share the generic retry-later text.
            override fun networkError(e: IOException) {
                viewState.hideProgress()
                isContactsLoading = false
                viewState.showErrorLayout(R.string.common_error_please_check_connection)
            }

            override fun unexpectedError(t: Throwable) {
                viewState.hideProgress()
                isContactsLoading = false
                viewState.showErrorLayout(R.string.whoops_try_later)
            }
        })
    }

    /**
     * Deleting specified contact on the server
     * we don't know details if there was some error -> show toast message and nothing else
     */
    fun deleteObserverContact(observerContact: ObserverContact) {
        // The dialog is shown before the request is queued, and each of the six callback overrides
        // hides it.
        viewState.showProgressDialog(R.string.wait)
        val api = ServiceGenerator.createService(ContactsAPI::class.java)
        // The contact is identified to the server only by its phone field.
        api.deleteObserverContact(observerContact.phone).enqueue(object : MyCallback<ServerResponse<*>>() {
            override fun success(response: Response<ServerResponse<*>>) {
                val serverResponse: ServerResponse<*>? = response.body()

                if (serverResponse != null && serverResponse.isSuccess) {
                    viewState.showToastMessage(R.string.success_contact_deleting)
                } else {
                    // The server message is used when present; a null body or a null or empty
                    // message gives the whoops_try_later string, resolved through the application
                    // context. For example, a message of "" yields that string, and toString turns
                    // the result into a String.
                    val error = serverResponse?.message.run {
                        if (isNullOrEmpty()) App.getContext().getString(R.string.whoops_try_later) else this
                    }.toString()
                    viewState.showToastMessage(error)
                }

                // In this branch the dialog is closed after the toast; the other branches close it
                // first.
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
}
