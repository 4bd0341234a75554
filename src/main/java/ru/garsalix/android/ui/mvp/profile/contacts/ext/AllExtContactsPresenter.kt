/*
 * Fetches the account's emergency contacts from the server into the local profile repository, and
 * deletes single contacts on the server, reporting results through the view state.
 * getEmergencyContacts replaces the stored contacts with the server list and then calls
 * showContactsFromServer. The view reads the refreshed data through getAllContacts, which draws on
 * the same repository. deleteContactFromServer opens a progress dialog before the request, and
 * each callback outcome closes it again. The local record is removed only when the server reports
 * success.
 */
package ru.garsalix.android.ui.mvp.profile.contacts.ext

import android.text.TextUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.AccountAPI
import ru.garsalix.android.data.network.retrofit.MyCallback
import ru.garsalix.android.data.realm.ProfileRepository
import ru.garsalix.android.domain.model.realm.Contact
import ru.garsalix.android.domain.model.response.EmergencyContacts
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.ui.mvp.base.BasePresenter
import timber.log.Timber
import java.io.IOException

class AllExtContactsPresenter : BasePresenter<AllExtContactsView>() {
    /**
     * The single repository shared by all three methods: the fetch writes to it, getAllContacts
     * reads it, and the delete removes from it.
     */
    private val profileRepository = ProfileRepository()

    fun getEmergencyContacts() {
        // A fresh API service is created on each call, and enqueue returns at once, so the
        // repository changes only later, inside the callback.
        ServiceGenerator.createService(AccountAPI::class.java).emergencyContacts.enqueue(
                object : Callback<ServerResponse<EmergencyContacts>> {
                    override fun onResponse(call: Call<ServerResponse<EmergencyContacts>>,
                                            response: Response<ServerResponse<EmergencyContacts>>) {
                        val body = response.body()
                        // The local list is left untouched and the view gets no call unless all
                        // four checks pass: an HTTP success, a body, the body's own success flag,
                        // and a data payload.
                        if (response.isSuccessful && body != null && body.isSuccess && body.data != null) {
                            // A null contact list keeps the stored contacts as they are. An empty
                            // list still clears them and notifies the view.
                            body.data.emergencyContacts?.let {
                                // Clearing before adding makes the server list replace the local
                                // one instead of merging with it, so a repeated fetch does not
                                // duplicate contacts.
                                profileRepository.clearContacts()
                                for (contact in body.data.emergencyContacts) {
                                    val contactRealm = Contact()
                                    contactRealm.serverId = contact.id
                                    contactRealm.name = contact.name

                                    // Phones are stored as one comma-separated string without formatting characters
                                    var contactsStr = ""
                                    // Example: phones "+7 (900) 123-45-67" and "8-800" become
                                    // "+79001234567, 8800". A contact with no phones gets an empty
                                    // string.
                                    for (i in 0 until contact.phones.size) {
                                        val phone = contact.phones[i].phone
                                        val cleanedPhone = phone
                                                .replace(" ", "")
                                                .replace("-", "")
                                                .replace("(", "")
                                                .replace(")", "")
                                        // The ", " separator is appended after every phone except
                                        // the last, so the string never ends with a separator.
                                        contactsStr += if (i == contact.phones.size - 1) cleanedPhone else "$cleanedPhone, "
                                    }
                                    contactRealm.phone = contactsStr
                                    contactRealm.who = contact.relationship

                                    profileRepository.addContact(contactRealm)
                                }
                                // Called once, after every contact has been stored, so the view
                                // reloads a complete list.
                                viewState?.showContactsFromServer()
                            }
                        }
                    }

                    override fun onFailure(call: Call<ServerResponse<EmergencyContacts>>, t: Throwable) {
                        // A transport failure is only logged. The view gets no message, and the
                        // stored contacts stay as they were.
                        Timber.d(t)
                    }
                })
    }

    /**
     * Returns whatever the repository holds now, which before a fetch completes is the previously
     * stored list.
     */
    fun getAllContacts(): List<Contact> = profileRepository.allContact

    /**
     * The server request is keyed by contact.serverId, while the local deletion uses contact.id,
     * so the contact needs both set.
     */
    fun deleteContactFromServer(contact: Contact) {
        viewState?.showProgressDialog(R.string.wait)
        ServiceGenerator.createService(AccountAPI::class.java).deleteEmergencyContact(contact.serverId).enqueue(
                object : MyCallback<ServerResponse<Any>>() {
                    override fun success(response: Response<ServerResponse<Any>>) {
                        val body = response.body()
                        if (body != null && body.isSuccess) {
                            // The contact is removed locally only after the server confirms, so a
                            // failed delete keeps it in the list.
                            profileRepository.deleteContact(contact.id)
                        } else {
                            // A null body or a null message both become "". Example: a body with
                            // message null leads to the failed_to_delete_contact text, while a
                            // non-empty server message is shown as is.
                            val message = if (body != null && body.message != null) body.message else ""
                            if (TextUtils.isEmpty(message)) {
                                viewState?.showToastMessage(App.getContext().getString(R.string.failed_to_delete_contact))
                            } else {
                                viewState?.showToastMessage(message!!)
                            }
                        }
                        // Runs after both branches, so the dialog closes whether or not the
                        // deletion succeeded.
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
                        // Connection problems get their own connection hint instead of the
                        // delete-failure text that the other error outcomes show.
                        viewState?.showToastMessage(R.string.common_error_please_check_connection)
                    }

                    override fun unexpectedError(t: Throwable) {
                        viewState?.hideProgressDialog()
                        viewState?.showToastMessage(R.string.failed_to_delete_contact)
                    }
                })
    }
}
