/*
 * Creates, updates and deletes one emergency contact on the server, repeating each confirmed
 * change in the local profile repository and then calling backToContactsList. Each of the three
 * request methods first shows a progress dialog, and every callback outcome hides it. When a
 * response body is missing or not successful, the server's message is shown, falling back to a
 * generic save or delete string if that message is null or empty. Because the local record changes
 * only inside the success branch, a failed request leaves the stored contact as it was and does
 * not navigate away. getAllContacts and getContact read the same repository that the requests
 * write to.
 */
package ru.garsalix.android.ui.mvp.profile.contacts.ext.edit

import android.text.TextUtils
import retrofit2.Response
import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.AccountAPI
import ru.garsalix.android.data.network.retrofit.MyCallback
import ru.garsalix.android.data.realm.ProfileRepository
import ru.garsalix.android.domain.model.realm.Contact
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.domain.model.response.user.EmergencyContact
import ru.garsalix.android.domain.model.response.user.EmergencyContactId
import ru.garsalix.android.domain.model.response.user.NewEmergencyContact
import ru.garsalix.android.ui.mvp.base.BasePresenter
import java.io.IOException

class EditExtContactPresenter : BasePresenter<EditExtContactView>() {
    /**
     * The repository is shared by all methods of this presenter and is reachable from outside
     * because it is public.
     */
    val profileRepository = ProfileRepository()

    fun getAllContacts(): List<Contact> = profileRepository.allContact

    /**
     * The request body is sent exactly as passed. The method does not build it from contact, so
     * the caller must supply both; contact is what gets stored locally.
     */
    fun saveContactOnServer(contact: Contact, newEmergencyContact: NewEmergencyContact?) {
        viewState?.showProgressDialog(R.string.wait)
        ServiceGenerator.createService(AccountAPI::class.java).addEmergencyContact(newEmergencyContact).enqueue(
                object : MyCallback<ServerResponse<EmergencyContactId>>() {
                    override fun success(response: Response<ServerResponse<EmergencyContactId>>) {
                        val body = response.body()
                        if (body != null && body.isSuccess) {
                            // The server id is copied onto the contact only when the response
                            // carries data. Otherwise the contact is stored with the serverId it
                            // already had.
                            body.data?.let {
                                contact.serverId = body.data.id
                            }
                            // The contact is added locally only after the server has accepted it.
                            // The view then returns to the list, which reads from this repository.
                            profileRepository.addContact(contact)
                            viewState?.backToContactsList()
                        } else {
                            // Both a null body and a null message collapse to "", which
                            // TextUtils.isEmpty then replaces with the localized
                            // failed_to_save_contact text, so the toast is never blank.
                            var message = if (body != null && body.message != null) body.message else ""
                            if (TextUtils.isEmpty(message)) {
                                message = App.getContext().getString(R.string.failed_to_save_contact)
                            }
                            // This branch passes a String to showToastMessage, while the error
                            // callbacks pass a string resource id.
                            viewState?.showToastMessage(message)
                        }
                        // Runs after both the success branch and the failure branch, so the dialog
                        // never stays open once a response has been handled.
                        viewState?.hideProgressDialog()
                    }

                    override fun unAuthenticated(response: Response<*>) {
                        viewState?.unAuthenticated()
                        viewState?.hideProgressDialog()
                    }

                    override fun clientError(response: Response<*>) {
                        viewState?.hideProgressDialog()
                        viewState?.showToastMessage(R.string.failed_to_save_contact)
                    }

                    override fun serverError(response: Response<*>) {
                        viewState?.hideProgressDialog()
                        viewState?.showToastMessage(R.string.failed_to_save_contact)
                    }

                    override fun networkError(e: IOException) {
                        viewState?.hideProgressDialog()
                        // Network failures show the connection hint instead of the save-failure
                        // text.
                        viewState?.showToastMessage(R.string.common_error_please_check_connection)
                    }

                    override fun unexpectedError(t: Throwable) {
                        viewState?.hideProgressDialog()
                        viewState?.showToastMessage(R.string.failed_to_save_contact)
                    }
                })
    }

    /**
     * Mirrors saveContactOnServer, but it sends the edited server-side contact and then updates
     * the existing local record instead of adding a new one.
     */
    fun updateContactOnServer(contact: Contact, emergencyContact: EmergencyContact?) {
        viewState?.showProgressDialog(R.string.wait)
        ServiceGenerator.createService(AccountAPI::class.java).updateEmergencyContact(emergencyContact).enqueue(
                object : MyCallback<ServerResponse<EmergencyContactId>>() {
                    override fun success(response: Response<ServerResponse<EmergencyContactId>>) {
                        val body = response.body()
                        if (body != null && body.isSuccess) {
                            // The id returned by the server overwrites contact.serverId before the
                            // local record is rewritten.
                            contact.serverId = body.data.id
                            profileRepository.updateContact(contact)
                            viewState?.backToContactsList()
                        } else {
                            var message = if (body != null && body.message != null) body.message else ""
                            if (TextUtils.isEmpty(message)) {
                                message = App.getContext().getString(R.string.failed_to_save_contact)
                            }
                            viewState?.showToastMessage(message)
                        }
                        viewState?.hideProgressDialog()
                    }

                    override fun unAuthenticated(response: Response<*>) {
                        viewState?.unAuthenticated()
                        viewState?.hideProgressDialog()
                    }

                    override fun clientError(response: Response<*>) {
                        viewState?.hideProgressDialog()
                        viewState?.showToastMessage(R.string.failed_to_save_contact)
                    }

                    override fun serverError(response: Response<*>) {
                        viewState?.hideProgressDialog()
                        viewState?.showToastMessage(R.string.failed_to_save_contact)
                    }

                    override fun networkError(e: IOException) {
                        viewState?.hideProgressDialog()
                        viewState?.showToastMessage(R.string.common_error_please_check_connection)
                    }

                    override fun unexpectedError(t: Throwable) {
                        viewState?.hideProgressDialog()
                        viewState?.showToastMessage(R.string.failed_to_save_contact)
                    }
                })
    }

    /**
     * Follows the same flow as the contact-list delete, but on success it also leaves the edit
     * screen.
     */
    fun deleteContactFromServer(contact: Contact) {
        viewState?.showProgressDialog(R.string.wait)
        // The request is keyed by contact.serverId, while the local removal below uses contact.id.
        ServiceGenerator.createService(AccountAPI::class.java).deleteEmergencyContact(contact.serverId).enqueue(
                object : MyCallback<ServerResponse<Any>>() {
                    override fun success(response: Response<ServerResponse<Any>>) {
                        val body = response.body()
                        if (body != null && body.isSuccess) {
                            profileRepository.deleteContact(contact.id)
                            viewState?.backToContactsList()
                        } else {
                            // A missing body or message falls back to the failed_to_delete_contact
                            // text. A non-empty server message is shown unchanged.
                            val message = if (body != null && body.message != null) body.message else ""
                            if (TextUtils.isEmpty(message)) {
                                viewState?.showToastMessage(App.getContext().getString(R.string.failed_to_delete_contact))
                            } else {
                                viewState?.showToastMessage(message!!)
                            }
                        }
                        // Runs after both branches, so the progress dialog closes however the
                        // server answered.
                        viewState?.hideProgressDialog()
                    }

                    override fun unAuthenticated(response: Response<*>) {
                        viewState?.unAuthenticated()
                        viewState?.hideProgressDialog()
                    }

                    override fun clientError(response: Response<*>) {
                        viewState?.hideProgressDialog()
                        viewState?.showToastMessage(R.string.failed_to_delete_contact)
                    }

                    override fun serverError(response: Response<*>) {
                        viewState?.hideProgressDialog()
                        viewState?.showToastMessage(R.string.failed_to_delete_contact)
                    }

                    override fun networkError(e: IOException) {
                        viewState?.hideProgressDialog()
                        viewState?.showToastMessage(R.string.common_error_please_check_connection)
                    }

                    override fun unexpectedError(t: Throwable) {
                        viewState?.hideProgressDialog()
                        viewState?.showToastMessage(R.string.failed_to_delete_contact)
                    }
                })
    }

    /**
     * Looks the contact up by its local id, the same key that the delete uses for local removal.
     */
    fun getContact(id: Long): Contact = profileRepository.getContact(id)

}
