/*
 * Sends a help request for the selected associated contact and lets the user cancel it, reporting
 * each outcome to the view. The fragment sets contact first. addInquiryToContact then shows a
 * progress dialog and posts the contact id. On success it parses the returned inquiry id, saves a
 * local Inquiry record and notifies the view. Every callback of that request hides the progress
 * dialog before it reports a result. cancelCall posts the inquiry id and shows no progress dialog.
 */
package ru.garsalix.android.ui.mvp.emergency.contact

import android.text.TextUtils
import java.io.IOException
import java.util.Date
import retrofit2.Response
import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.EmergencyAPI
import ru.garsalix.android.data.network.retrofit.MyCallback
import ru.garsalix.android.data.realm.UserInquiryRepository
import ru.garsalix.android.domain.model.realm.Inquiry
import ru.garsalix.android.domain.model.request.AddInquiryToContactRequest
import ru.garsalix.android.domain.model.request.CancelCallRequest
import ru.garsalix.android.domain.model.response.AddInquiry
import ru.garsalix.android.domain.model.response.AssociatedContact
import ru.garsalix.android.domain.model.response.CancelCall
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.ui.mvp.base.BasePresenter
import ru.garsalix.android.utils.metrics.AppAnalyticsHelper

class EmergencyContactPresenter : BasePresenter<EmergencyContactView>() {
    /**
     * The selected contact, set by the fragment when a row is tapped and read by the request, the
     * saved record and the registered-inquiry screen.
     */
    var contact: AssociatedContact? = null

    /**
     * Builds a local record from the contact with every personal field left blank. The inquiry id
     * feeds both id and code; for example, 42 gives id 42L and code "42".
     */
    private fun addInquiryToRepository(inquiryId: Int) {
        val userInquiryRepository = UserInquiryRepository()
        val inquiry = Inquiry()
        inquiry.name = if (contact?.name == null) "" else contact?.name
        // Formats the coordinates as "lat, lng"; for example, 55.75 and 37.61 give "55.75, 37.61".
        inquiry.coordinates = contact?.lat.toString() + ", " + contact?.lng
        inquiry.birthDate = ""
        inquiry.profession = ""
        inquiry.allergy = ""
        inquiry.chronicDiseases = ""
        inquiry.disability = ""
        inquiry.isSMSOnly = false
        inquiry.patronymicName = ""
        inquiry.emergencyPhones = ""
        inquiry.address = ""
        inquiry.bloodGroup = ""
        inquiry.createdDate = Date()
        inquiry.code = inquiryId.toString()
        inquiry.id = inquiryId.toLong()
        // Falls back to 0 when the contact or its id is null.
        inquiry.associatedContactId = contact?.id ?: 0L
        userInquiryRepository.addOrUpdateInquiry(inquiry)
    }

    fun addInquiryToContact() {
        // Nothing is sent without a selected contact, and the fragment shows its own dialog in
        // that case.
        if (contact == null) {
            return
        }
        val viewState = viewState
        viewState?.showProgressDialog(R.string.sending_request)
        AppAnalyticsHelper.get()
            .logEvent("Вызов 112 для связанного контакта", "Меню_112", null, null)
        val request = AddInquiryToContactRequest()
        request.contactId = contact?.id ?: 0L
        val service = ServiceGenerator.createService(
            EmergencyAPI::class.java
        )
        service.addInquiryToContact(request).enqueue(object :
            MyCallback<ServerResponse<AddInquiry?>?>() {
            override fun success(response: Response<ServerResponse<AddInquiry?>?>?) {
                viewState?.hideProgressDialog()
                // The generic failure text is the default, and only a non-empty server message
                // replaces it below.
                var errorMessage: String = App.getContext().getString(R.string.failed_sent_request_error)
                if (response != null && response.body() != null && response.body()?.isSuccess!!
                ) {
                    // Stays 0 when the response carries no id. An id of "42" becomes 42, while a
                    // non-numeric id such as "abc" makes toInt throw; that case is reported as a
                    // failed request and nothing is saved.
                    var inquiryId = 0
                    try {
                        val inquiryIdString = response.body()?.data?.inquiryId
                        if (inquiryIdString != null) {
                            inquiryId = inquiryIdString.toInt()
                        }
                    } catch (e: Exception) {
                        viewState?.showCall112Error(errorMessage)
                        return
                    }
                    // The record is saved before the view is notified, so it already exists when
                    // the dialog leads to the registered-inquiry screen.
                    addInquiryToRepository(inquiryId)
                    viewState?.addInquirySuccessful(inquiryId)
                    return
                }
                // A body whose isSuccess is false reaches this point, and its non-empty message
                // replaces the default text.
                if (response != null && response.body() != null && !TextUtils.isEmpty(response.body()?.message)) {
                    errorMessage = if (response.body()?.message != null) response.body()?.message!! else ""
                }
                viewState?.showCall112Error(errorMessage)
            }

            override fun unAuthenticated(response: Response<*>?) {
                viewState?.hideProgressDialog()
                viewState?.unAuthenticated()
            }

            override fun clientError(response: Response<*>) {
                viewState?.hideProgressDialog()
                // Reads the body as a ServerResponse; a null body or an empty message keeps the
                // try-later text.
                val errorResponse = response.body() as ServerResponse<*>?
                var errorMessage: String = App.getContext().getString(R.string.failed_sent_request_try_later)
                if (errorResponse != null && errorResponse.message != null && errorResponse.message.isNotEmpty()) {
                    errorMessage = errorResponse.message
                }
                viewState?.showCall112Error(errorMessage)
            }

            // Handled the same way as clientError: the server's non-empty message is shown,
            // otherwise the try-later text.
            override fun serverError(response: Response<*>) {
                viewState?.hideProgressDialog()
                val errorResponse = response.body() as ServerResponse<*>?
                var errorMessage: String = App.getContext().getString(R.string.failed_sent_request_try_later)
                if (errorResponse != null && errorResponse.message != null && errorResponse.message.isNotEmpty()) {
                    errorMessage = errorResponse.message
                }
                viewState?.showCall112Error(errorMessage)
            }

            // Connection failures get their own check-connection message, separate from
            // server-side failures.
            override fun networkError(e: IOException) {
                viewState?.hideProgressDialog()
                viewState?.showCall112Error(App.getContext().getString(R.string.failed_sent_request_check_connection))
            }

            override fun unexpectedError(t: Throwable) {
                viewState?.hideProgressDialog()
                viewState?.showCall112Error(App.getContext().getString(R.string.failed_sent_request_try_later))
            }
        })
    }

    /**
     * Results arrive only as onCancelCallSuccess or as a message dialog; no progress dialog is
     * shown or hidden here.
     */
    fun cancelCall(id: Int) {
        val service = ServiceGenerator.createService(
            EmergencyAPI::class.java
        )
        service.cancelCall(CancelCallRequest(id.toLong())).enqueue(object :
            MyCallback<ServerResponse<CancelCall?>?>() {
            override fun success(response: Response<ServerResponse<CancelCall?>?>) {
                if (response.body() != null && response.body()?.isSuccess!!) {
                    viewState?.onCancelCallSuccess()
                } else {
                    // The server's message is passed on as it is, and it is null when the body or
                    // its message is missing.
                    viewState?.showDialogMessage(response.body()?.message)
                }
            }

            override fun unAuthenticated(response: Response<*>?) {
                viewState?.unAuthenticated()
            }

            override fun clientError(response: Response<*>?) {
                viewState?.showDialogMessage(App.getContext().getString(R.string.failed_sent_request_try_later))
            }

            override fun serverError(response: Response<*>?) {
                viewState?.showDialogMessage(App.getContext().getString(R.string.failed_sent_request_try_later))
            }

            override fun networkError(e: IOException) {
                viewState?.showDialogMessage(App.getContext().getString(R.string.common_error_please_check_connection))
            }

            override fun unexpectedError(t: Throwable) {
                viewState?.showDialogMessage(App.getContext().getString(R.string.failed_sent_request_try_later))
            }
        })
    }
}
