/*
 * Builds an inquiry request from the user profile, the coordinates and the saved emergency
 * contacts, then sends it asynchronously through Retrofit. MyCallback sorts the reply into
 * success, unauthenticated, client, server, network and unexpected cases. Each failure becomes an
 * EmergencyCallException with a localized message, except the unauthenticated case, which becomes
 * UnAuthenticatedException. A successful reply is first stored in the local inquiry repository,
 * and only then is its id handed to the callback.
 */
package ru.garsalix.android.domain.emergency

import android.location.Location
import android.text.TextUtils
import java.io.IOException
import java.util.Locale
import retrofit2.Response
import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.app.emergency.EmergencyCallPrm
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.EmergencyAPI
import ru.garsalix.android.data.network.exceptions.EmergencyCallException
import ru.garsalix.android.data.network.exceptions.UnAuthenticatedException
import ru.garsalix.android.data.network.retrofit.MyCallback
import ru.garsalix.android.data.realm.ProfileRepository
import ru.garsalix.android.data.realm.UserInquiryRepository
import ru.garsalix.android.domain.base.UseCase
import ru.garsalix.android.domain.model.request.AddInquiryRequest
import ru.garsalix.android.domain.model.response.AddInquiry
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.utils.Utils
import timber.log.Timber

class EmergencyCallUseCase : UseCase<EmergencyCallPrm, String> {

    override fun execute(parameter: EmergencyCallPrm?, callback: UseCase.Callback<String>?) {

        // With a null parameter or callback, no request is sent and no callback is ever made.
        parameter ?: return
        callback ?: return

        val service = ServiceGenerator.createService(EmergencyAPI::class.java)
        service.addInquiry(getAddInquiryRequest(parameter))
            .enqueue(object : MyCallback<ServerResponse<AddInquiry>>() {

                override fun success(response: Response<ServerResponse<AddInquiry>>) {
                    // An HTTP-level success whose body is missing or whose isSuccess flag is false
                    // is still reported as an error, carrying the server's message when one is
                    // present.
                    if (response.body() != null && response.body()!!.isSuccess) {
                        val inquiryId = saveInquiry(parameter, response)
                        callback.onSuccess(inquiryId)
                    } else {
                        callback.onError(getExceptionSentRequestError(response))
                    }
                }

                override fun unAuthenticated(response: Response<*>?) {
                    callback.onError(UnAuthenticatedException())
                }

                override fun clientError(response: Response<*>) {
                    callback.onError(getExceptionTryLater(response))
                }

                override fun serverError(response: Response<*>) {
                    callback.onError(getExceptionTryLater(response))
                }

                override fun networkError(e: IOException) {
                    callback.onError(getExceptionCheckConnection())
                }

                override fun unexpectedError(t: Throwable) {
                    callback.onError(getExceptionSentRequestTryLater())
                }
            })
    }

    /**
     * Prefers a non-empty message from the server body over the generic localized text.
     */
    private fun getExceptionSentRequestError(response: Response<ServerResponse<AddInquiry>>) : EmergencyCallException {
        var message = App.getContext().getString(R.string.failed_sent_request_error)
        if (response.body() != null && !TextUtils.isEmpty(response.body()!!.message)) {
            message = response.body()!!.message!!
        }
        return EmergencyCallException(message)
    }

    private fun getExceptionSentRequestTryLater() : EmergencyCallException {
        val message = App.getContext().getString(R.string.failed_sent_request_try_later)
        return EmergencyCallException(message)
    }

    private fun getExceptionCheckConnection() : EmergencyCallException {
        val message = App.getContext().getString(R.string.failed_sent_request_check_connection)
        return EmergencyCallException(message)
    }

    /**
     * The body is read as a ServerResponse of any type. When it is null or has no message, the
     * default try-later text is used.
     */
    private fun getExceptionTryLater(response: Response<*>) : EmergencyCallException {
        var message = App.getContext().getString(R.string.failed_sent_request_try_later)
        val messageFromResponse = (response.body() as ServerResponse<*>?)?.message
        if (!messageFromResponse.isNullOrEmpty()) message = messageFromResponse
        return EmergencyCallException(message)
    }

    /**
     * Returns the server's inquiry id as a string, or an empty string when it is missing, which
     * the provider treats as an error. The locally stored id falls back to 0 in that case.
     */
    private fun saveInquiry(prm: EmergencyCallPrm, response: Response<ServerResponse<AddInquiry>>) : String {

        val inquiryId = response.body()?.data?.inquiryId
        val inquiryIdNew = inquiryId?.toLong() ?: 0L

        val startLatitude = prm.latitude
        val startLongitude = prm.longitude
        var startLocation : Location?   = null
        // A start location is recorded only when both coordinates exist; otherwise null is stored.
        if (startLatitude != null && startLongitude != null) {
            startLocation = Location("")
            startLocation.latitude = startLatitude
            startLocation.longitude = startLongitude
        }

        UserInquiryRepository().addInquiry(inquiryIdNew, startLocation, false)

        return inquiryId ?: ""
    }

    private fun getAddInquiryRequest(prm: EmergencyCallPrm) : AddInquiryRequest {

        val request = AddInquiryRequest()
        request.firstName = prm.user.name
        request.lastName = prm.user.lastName
        if (prm.latitude != null && prm.longitude != null) {
            // Each value is formatted to five decimals in the device locale, and any decimal comma
            // is turned into a dot. This has to happen per value before the two are joined, or the
            // separating comma would be replaced too. For example, 55.7558 in a decimal-comma
            // locale gives "55,75580", which becomes "55.75580", and the final pair reads
            // "55.75580,37.61730".
            val latitudeReplace = String.format(Locale.getDefault(), "%.5f", prm.latitude).replace(",", ".")
            val longitudeReplace = String.format(Locale.getDefault(), "%.5f", prm.longitude).replace(",", ".")
            request.coordinates = "$latitudeReplace,$longitudeReplace"
        } else {
            request.coordinates = null
        }
        request.birthDate = Utils.getStringForNewBirthdateParameter(prm.user)
        request.profession = prm.user.profession
        // newAllergy, when set, takes priority over the allergy field.
        request.allergy = if (prm.user.newAllergy != null) prm.user.newAllergy else prm.user.allergy
        // When none of the three separate disease fields is set, the single diseasses field is
        // sent; otherwise the combined allDiseases value is used.
        if (prm.user.pastDiseases == null && prm.user.chronicDiseases == null && prm.user.medicines == null) {
            request.chronicDiseases = prm.user.diseasses
        } else {
            request.chronicDiseases = prm.user.allDiseases
        }
        request.disability = prm.user.combinedDisability
        request.smsOnly = prm.user.isOnlySMS
        request.patronymicName = prm.user.patronymicName
        request.address = prm.user.address
        request.bloodGroup = prm.user.bloodGroupAndRhesusFactor
        // The one incident address is wrapped into a one-element array. The field stays unset when
        // no address was linked.
        if(prm.incidentAddresses != null){
            Timber.d(prm.incidentAddresses.toString())
            request.incidentAddresses = arrayOf(prm.incidentAddresses)
        }

        // Contact phones are joined in stored order with ", " between them. For example, contacts
        // A, B and C give "A, B, C". With no contacts, emergencyPhones stays null.
        val contacts = ProfileRepository().getAllContact()
        var emergencyPhones: String? = null
        if (contacts != null && contacts.isNotEmpty()) {
            emergencyPhones = contacts[0].phone
            for (i in 1 until contacts.size) {
                emergencyPhones += ", " + contacts[i].phone
            }
        }
        request.emergencyPhones = emergencyPhones
        request.isVideo = prm.isVideo
        return request
    }
}
