/*
 * Drives the tracked-contacts screen: it loads the list of associated contacts and deletes one
 * contact by phone number, each through an asynchronous ContactsAPI call that answers in a
 * MyCallback subclass. Every outcome is pushed to viewState, so the view only shows what these
 * handlers decide. Loading keeps one flag, isContactsLoading, which is set before the request and
 * cleared in each handler so that only one load runs at a time. Deletion has no such guard and
 * only wraps its request in a progress dialog.
 */
package ru.garsalix.android.ui.mvp.contacts

import android.text.TextUtils

import java.io.IOException

import retrofit2.Response

import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.ContactsAPI
import ru.garsalix.android.data.network.retrofit.MyCallback
import ru.garsalix.android.domain.model.response.AssociatedContact
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.ui.mvp.base.BasePresenter

class MyTrackedContactsPresenter : BasePresenter<MyTrackedContactsView>()
{
    // load request is being processed?
    private var isContactsLoading = false

    fun loadAssociatedContacts(isRefresh: Boolean)
    {
        // do not allow multiple loadings
        if(isContactsLoading)
        {
            // A refused refresh hides the swipe refresh so it is not left showing while the
            // earlier load finishes.
            if(isRefresh)
                viewState.hideSwipeRefresh()

            return
        }

        // set flag that list is being loaded
        isContactsLoading = true

        // prepare UI
        viewState.hideInfoLayouts()
        if(!isRefresh)
            viewState.showProgress()

        // loading contacts
        ServiceGenerator.createService(ContactsAPI::class.java).associatedContacts.enqueue(object: MyCallback<ServerResponse<List<AssociatedContact>>>() {
            override fun success(response: Response<ServerResponse<List<AssociatedContact>>>)
            {
                viewState.hideProgress()
                isContactsLoading = false

                // body() can be null even here, so a null body takes the error branch just as
                // isSuccess being false does.
                val contactsResponse = response.body()
                if (contactsResponse != null && contactsResponse.isSuccess) {
                    viewState.showAssociatedContacts(contactsResponse.data)
                } else {
                    // A non-blank server message is shown as a dialog in place of the error
                    // layout; a null body or a missing or blank message falls through to the
                    // generic whoops layout.
                    contactsResponse?.message?.let {
                        if (!TextUtils.isEmpty(it)) {
                            viewState.showDialogMessage(it)
                            // let is inline, so this return leaves success() itself, not just the
                            // lambda, and that is what skips showErrorLayout.
                            return
                        }
                    }

                    viewState.showErrorLayout(R.string.whoops_try_later)
                }
            }

            override fun unAuthenticated(response: Response<*>)
            {
                viewState.hideProgress()
                isContactsLoading = false
                viewState.unAuthenticated()
            }

            override fun clientError(response: Response<*>)
            {
                viewState.hideProgress()
                isContactsLoading = false
                viewState.showErrorLayout(R.string.whoops_try_later)
            }

            override fun serverError(response: Response<*>)
            {
                viewState.hideProgress()
                isContactsLoading = false
                viewState.showErrorLayout(R.string.whoops_try_later)
            }

            override fun networkError(e: IOException)
            {
                viewState.hideProgress()
                isContactsLoading = false
                // Only an IOException gets the check-connection text; every other failure uses the
                // generic message.
                viewState.showErrorLayout(R.string.common_error_please_check_connection)
            }

            override fun unexpectedError(t: Throwable)
            {
                viewState.hideProgress()
                isContactsLoading = false
                viewState.showErrorLayout(R.string.whoops_try_later)
            }
        })
    }

    /**
     * Deletes by the contact's phone rather than an id, and no updated list is passed back from
     * here; nothing stops two deletes from overlapping.
     */
    fun deleteAssociatedContact(associatedContact: AssociatedContact)
    {
        // show progress dialog
        viewState.showProgressDialog(R.string.wait)

        // send request
        ServiceGenerator.createService(ContactsAPI::class.java).deleteContact(associatedContact.phone).enqueue(object : MyCallback<ServerResponse<*>>() {
            override fun success(response: Response<ServerResponse<*>>)
            {
                viewState.hideProgressDialog()

                val serverResponse = response.body()
                if (serverResponse != null && serverResponse.isSuccess) {
                    viewState.showToastMessage(R.string.success_contact_deleting)
                } else {
                    val message = App.context.getString(R.string.whoops_try_later)
                    if(serverResponse != null && !TextUtils.isEmpty(serverResponse.message))
                    {
                        // The !! cannot throw: TextUtils.isEmpty returns true for null, so passing
                        // the check means message is non-null, but the property cannot be
                        // smart-cast.
                        viewState.showDialogMessage(serverResponse.message!!)
                        return
                    }
                    viewState.showToastMessage(message)
                }
            }

            override fun unAuthenticated(response: Response<*>)
            {
                viewState.hideProgressDialog()
                viewState.unAuthenticated()
            }

            override fun clientError(response: Response<*>)
            {
                viewState.hideProgressDialog()
                viewState.showToastMessage(R.string.whoops_try_later)
            }

            override fun serverError(response: Response<*>)
            {
                viewState.hideProgressDialog()
                viewState.showToastMessage(R.string.whoops_try_later)
            }

            override fun networkError(e: IOException)
            {
                viewState.hideProgressDialog()
                viewState.showToastMessage(R.string.common_error_please_check_connection)
            }

            override fun unexpectedError(t: Throwable)
            {
                viewState.hideProgressDialog()
                viewState.showToastMessage(R.string.whoops_try_later)
            }
        })
    }
}
