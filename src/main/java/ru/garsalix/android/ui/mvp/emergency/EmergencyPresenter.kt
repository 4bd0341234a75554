package ru.garsalix.android.ui.mvp.emergency

import android.location.Location
import android.text.TextUtils
import java.io.IOException
import java.util.Locale
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Response
import ru.garsalix.android.App
import ru.garsalix.android.Prefs
import ru.garsalix.android.R
import ru.garsalix.android.data.eventbus.UserGaveAccessLocation
import ru.garsalix.android.data.eventbus.UserHasEnabledAccessLocationEvent
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.ContactsAPI
import ru.garsalix.android.data.network.api.EmergencyAPI
import ru.garsalix.android.data.network.retrofit.MyCallback
import ru.garsalix.android.data.realm.ProfileRepository
import ru.garsalix.android.data.realm.UserInquiryRepository
import ru.garsalix.android.domain.emergency.EmergencyCallEvent
import ru.garsalix.android.domain.emergency.EmergencyCallProvider
import ru.garsalix.android.domain.model.realm.User
import ru.garsalix.android.domain.model.request.AddInquiryRequest
import ru.garsalix.android.domain.model.request.CancelCallRequest
import ru.garsalix.android.domain.model.request.ContactSendLocationRequest
import ru.garsalix.android.domain.model.request.IncidentAddresses
import ru.garsalix.android.domain.model.response.AssociatedContact
import ru.garsalix.android.domain.model.response.CancelCall
import ru.garsalix.android.domain.model.response.FindMe
import ru.garsalix.android.domain.model.response.ObserversExist
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.ui.mvp.base.BasePresenter
import ru.garsalix.android.utils.Utils
import ru.garsalix.android.utils.metrics.AppAnalyticsHelper
import timber.log.Timber

/**
 * The view is reached only through the nullable viewState, so each callback silently skips UI
 * updates when no view is attached.
 */
class EmergencyPresenter : BasePresenter<EmergencyView>() {

    /**
     * Set by the caller before a help request; sendINeedHelp wraps it in a one-element array and
     * dial112 passes it to the call provider. Every callback of those two methods clears it, so it
     * applies to one request only.
     */
    var incidentAddresses: IncidentAddresses? = null
    /**
     * Replaced as a whole by a successful checkObservables; the private setter keeps other classes
     * from swapping the list, though its contents stay mutable. A failed check keeps the previous
     * list.
     */
    var associatedContacts: MutableList<AssociatedContact> = mutableListOf()
        private set

    /**
     * Delivered on the main thread, so the view can touch UI directly; it does the same work as
     * the UserGaveAccessLocation handler below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UserHasEnabledAccessLocationEvent) {
        viewState?.getLocationAndUpdateAccuracy()
    }

    /**
     * Receives the event that onPermissionGranted posts, provided this presenter is registered
     * with the default bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UserGaveAccessLocation) {
        viewState?.getLocationAndUpdateAccuracy()
    }

    /**
     * Routes the grant through the bus instead of calling the view directly, so every registered
     * subscriber, this presenter included, reacts to the same event.
     */
    fun onPermissionGranted() {
        EventBus.getDefault().post(UserGaveAccessLocation())
    }

    fun checkObservers() {
        timber.log.Timber.d("checkObservers() run")
        // The view is told the check started before the request is enqueued, so it can show a
        // loading state that every callback branch later ends.
        viewState?.onStartCheckObservers()

        val service = ServiceGenerator.createService(ContactsAPI::class.java)
        service.isObserversExist().enqueue(object : MyCallback<ServerResponse<ObserversExist>>() {

            override fun success(response: Response<ServerResponse<ObserversExist>>?) {
                // Success needs both a body and its own success flag; an HTTP success with a
                // failed body flag is reported as an error.
                if (response?.body() != null && response?.body()?.isSuccess() == true) {
                    // Null data counts as "no observers", so a successful reply without data still
                    // stores and reports false.
                    val isExist = response?.body()?.data?.isExist() ?: false
                    // The result is cached in Prefs before the view is told, so later readers of
                    // Prefs.isExistsObservers see the same value the view receives.
                    Prefs.isExistsObservers = isExist
                    viewState?.onCheckObserversSuccess(isExist)
                } else {
                    viewState?.onCheckObserversError()
                }
            }

            override fun unAuthenticated(response: Response<*>?) {
                // The error callback runs first so the view leaves its checking state, then the
                // unauthenticated handling follows.
                viewState?.onCheckObserversError()
                viewState?.unAuthenticated()
            }

            override fun clientError(response: Response<*>?) {
                viewState?.onCheckObserversError()
            }

            override fun serverError(response: Response<*>?) {
                viewState?.onCheckObserversError()
            }

            override fun networkError(e: IOException) {
                viewState?.onCheckObserversError()
            }

            override fun unexpectedError(t: Throwable) {
                viewState?.onCheckObserversError()
            }
        })
    }

    fun checkObservables() {
        timber.log.Timber.d("checkObservables() run")
        viewState?.onStartCheckObservables()

        val service = ServiceGenerator.createService(ContactsAPI::class.java)
        service.getAssociatedContacts().enqueue(object : MyCallback<ServerResponse<MutableList<AssociatedContact>>>() {
            override fun success(response: Response<ServerResponse<MutableList<AssociatedContact>>>?) {
                // Unlike checkObservers, null data is treated as an error here, because the list
                // below must be non-null.
                if (response?.body() != null && response?.body()?.isSuccess() == true
                        && response?.body()?.data != null) {
                    associatedContacts = response?.body()?.data!!
                    // An empty list counts as "no observables"; for example, a reply with zero
                    // contacts stores false in Prefs.isExistsObservables.
                    val isExist: Boolean = associatedContacts.isNotEmpty()
                    Prefs.isExistsObservables = isExist
                    viewState?.onCheckObservablesSuccess(isExist)
                } else {
                    viewState?.onCheckObservablesError()
                }
            }

            override fun unAuthenticated(response: Response<*>?) {
                viewState?.onCheckObservablesError()
                viewState?.unAuthenticated()
            }

            override fun clientError(response: Response<*>?) {
                viewState?.onCheckObservablesError()
            }

            override fun serverError(response: Response<*>?) {
                viewState?.onCheckObservablesError()
            }

            override fun networkError(e: IOException) {
                viewState?.onCheckObservablesError()
            }

            override fun unexpectedError(t: Throwable) {
                viewState?.onCheckObservablesError()
            }
        })
    }

    fun sendINeedHelp(user: User, location: Location?) {
        // The dialog opened here is hidden in every callback branch below.
        viewState?.showProgressDialog(R.string.sending_request)

        // Logged before the request is sent, so it counts every attempt whatever the outcome.
        AppAnalyticsHelper.get().logEvent("Количество вызовов 112 по кнопке «Я здесь, мне нужна помощь» за выбранный временной период",
                "Меню_112", null, null)

        val request = AddInquiryRequest()
        request.firstName = user.name
        request.birthDate = Utils.getStringForNewBirthdateParameter(user)
        request.profession = user.profession
        request.disability = user.combinedDisability
        request.isSMSOnly = user.isOnlySMS
        request.patronymicName = user.patronymicName
        request.address = user.address
        request.bloodGroup = user.bloodGroupAndRhesusFactor

        if (location != null) {
            // Formatting uses the default locale, where the decimal separator may be a comma;
            // replacing it with a dot keeps the separator between latitude and longitude
            // unambiguous. Example: 55.755831 in a comma locale gives "55,75583", which becomes
            // "55.75583".
            val latitude = String.format(Locale.getDefault(), "%.5f", location.latitude).replace(",", ".")
            val longitude = String.format(Locale.getDefault(), "%.5f", location.longitude).replace(",", ".")
            // Built as "lat,lon" with no space; a null location sends null coordinates.
            request.coordinates = "$latitude,$longitude"
        } else {
            request.coordinates = null
        }

        // The newer allergy field wins whenever it is non-null, even if empty; otherwise the older
        // allergy field is sent.
        if (user.newAllergy != null) {
            request.allergy = user.newAllergy
        } else {
            request.allergy = user.allergy
        }

        // Only when all three newer disease fields are null is the older `diseasses` value sent;
        // if any one is set, allDiseases is sent instead.
        if (user.pastDiseases == null && user.chronicDiseases == null && user.medicines == null) {
            request.chronicDiseases = user.diseasses
        } else {
            request.chronicDiseases = user.allDiseases
        }

        // The addresses are added only when a caller set them; otherwise the request field is left
        // untouched.
        incidentAddresses?.let { incidentAddresses ->
            Timber.d(incidentAddresses.toString())
            request.incidentAddresses = arrayOf(incidentAddresses)
        }

        val profile = ProfileRepository()
        val contactList = profile.allContact
        var contactNumbers: String? = null
        // Phones are joined with ", " in stored order; for contacts A, B and C the result is "A,
        // B, C". A null or empty list leaves emergencyPhones null.
        if (contactList != null && contactList.isNotEmpty()) {
            contactNumbers = contactList[0].phone
            for (i in 1 until contactList.size) {
                contactNumbers = contactNumbers + ", " + contactList[i].phone
            }
        }
        request.emergencyPhones = contactNumbers

        val service = ServiceGenerator.createService(EmergencyAPI::class.java)
        service.findMe(request).enqueue(object : MyCallback<ServerResponse<FindMe>>() {

            override fun success(response: Response<ServerResponse<FindMe>>) {
                // Both a body and its success flag are required before data is read.
                if (response.body() != null && response.body()?.isSuccess() == true) {
                    val inquiryId = response.body()!!.data.inquiryId
                    val isNeed: Boolean = response.body()!!.data.isNeed

                    val userInquiryRepository = UserInquiryRepository()
                    // The inquiry is stored locally together with the location, which may be null,
                    // and the isNeed flag from the server.
                    userInquiryRepository.addInquiry(inquiryId, location, isNeed)

                    incidentAddresses = null

                    viewState?.hideProgressDialog()
                    // The background coordinates worker is started only when the server reports
                    // isNeed; the alarm screen is shown in both cases.
                    if (isNeed) {
                        timber.log.Timber.d("setAlarmINeedHelp() Inquiry Id = %s", inquiryId)
                        App.startSendINeedHelpCoordinatesWorker()
                    }
                    viewState?.showFindMeAlarm(inquiryId)
                } else {
                    incidentAddresses = null
                    // The generic failure text is used unless the body carries a non-empty message
                    // of its own.
                    var errorMessage: String = App.context.getString(R.string.failed_sent_request_error)
                    if (response.body() != null && !TextUtils.isEmpty(response.body()!!.message)) {
                        errorMessage = response.body()!!.message
                    }

                    viewState?.hideProgressDialog()
                    viewState?.showDialogMessage(errorMessage)
                }
            }

            override fun unAuthenticated(response: Response<*>?) {
                incidentAddresses = null

                viewState?.hideProgressDialog()
                viewState?.unAuthenticated()
            }

            override fun clientError(response: Response<*>) {
                incidentAddresses = null

                viewState?.hideProgressDialog()

                // The body is read as a generic ServerResponse to reach its message; a null body
                // or an empty message falls back to the "try later" text.
                val errorResponse = response.body() as ServerResponse<*>?
                var errorMessage: String =
                        App.context.getString(R.string.failed_sent_request_try_later)
                if (errorResponse != null && errorResponse.message?.isNotEmpty() == true) {
                    errorMessage = errorResponse.message
                }

                // Client and server errors are shown through the same no-internet notification as
                // network failures, differing only in text.
                viewState?.showNoInternetNotification(errorMessage)
            }

            override fun serverError(response: Response<*>) {
                incidentAddresses = null

                viewState?.hideProgressDialog()

                val errorResponse = response.body() as ServerResponse<*>?
                var errorMessage: String =
                        App.context.getString(R.string.failed_sent_request_try_later)
                if (errorResponse != null && errorResponse.message?.isNotEmpty() == true) {
                    errorMessage = errorResponse.message
                }

                viewState?.showNoInternetNotification(errorMessage)
            }

            override fun networkError(e: IOException) {
                incidentAddresses = null

                viewState?.hideProgressDialog()
                // Connection failures get their own "check connection" text rather than the server
                // message.
                viewState?.showNoInternetNotification(App.context.getString(R.string.failed_sent_request_check_connection))
            }

            override fun unexpectedError(t: Throwable) {
                incidentAddresses = null

                viewState?.hideProgressDialog()
                viewState?.showNoInternetNotification(App.context.getString(R.string.failed_sent_request_try_later))
            }
        })
    }

    fun dial112() {
        // The dialog opened here is hidden by each of the three listener callbacks.
        viewState?.showProgressDialog(R.string.sending_request)

        AppAnalyticsHelper.get().logEvent("Количество вызовов 112 по кнопке «Вызов 112 по телефону» за выбранный " +
                "временной период", "Меню_112", null, null)

        val emergencyCallProvider = EmergencyCallProvider.getInstance()
        // The listener, the fallback error text and the current incidentAddresses are linked to
        // the provider before emergencyCall starts the call, so they are already in place when it
        // begins.
        emergencyCallProvider.link(object : EmergencyCallEvent {

            override fun onSuccess(inquiryId: String?) {
                // A null id maps to 0; for example "12345" becomes 12345L, while a non-numeric
                // string makes toLong throw NumberFormatException.
                val inquiryIdLong: Long =
                        inquiryId?.toLong() ?: 0
                incidentAddresses = null
                viewState?.hideProgressDialog()
                viewState?.addInquirySuccessful(inquiryIdLong)
            }

            override fun onUnAuthenticated() {
                incidentAddresses = null
                viewState?.hideProgressDialog()
                viewState?.unAuthenticated()
            }

            override fun onError(message: String) {
                incidentAddresses = null
                viewState?.hideProgressDialog()
                viewState?.showCall112Error(message)
            }
        }, App.context.getString(R.string.common_please_try_later), incidentAddresses)
        // The same singleton is fetched again; the false argument is passed as is.
        EmergencyCallProvider.getInstance().emergencyCall(false)
    }

    fun sendImOk(location: Location) {
        val service = ServiceGenerator.createService(ContactsAPI::class.java)
        // Coordinates use Double.toString, which always writes a dot, so no separator replacement
        // is needed here, unlike in sendINeedHelp; accuracy is sent as a float.
        service.sendIamFine(ContactSendLocationRequest(
                        location.latitude.toString(), location.longitude.toString(), location.accuracy
                )
        ).enqueue(object : MyCallback<ServerResponse<*>>() {
            override fun success(response: Response<ServerResponse<*>>) {
                // Every branch hides a progress dialog that this method does not open itself.
                viewState?.hideProgressDialog()
                // The analytics event is logged only after a confirmed success, unlike the help
                // and call events, which are logged before sending.
                if (response.body() != null && response.body()!!.isSuccess()) {
                    AppAnalyticsHelper.get().logEvent("Количество использования функции «Я здесь, у меня все хорошо» за выбранный " +
                            "временной период", "Меню_112", null, null)
                    viewState?.onImOkSuccess()
                } else {
                    // Falls back to the "try later" text unless the body carries a non-empty
                    // message.
                    var errorMessage: String = App.context.getString(R.string.failed_sent_request_try_later)
                    if (response.body() != null && !TextUtils.isEmpty(response.body()!!.message)) {
                        errorMessage = response.body()!!.message
                    }
                    viewState?.showDialogMessage(errorMessage)
                }
            }

            override fun unAuthenticated(response: Response<*>?) {
                viewState?.hideProgressDialog()
                viewState?.unAuthenticated()
            }

            override fun clientError(response: Response<*>?) {
                viewState?.hideProgressDialog()
                viewState?.showDialogMessage(App.context.getString(R.string.failed_sent_request_try_later))
            }

            override fun serverError(response: Response<*>?) {
                viewState?.hideProgressDialog()
                viewState?.showDialogMessage(App.context.getString(R.string.failed_sent_request_try_later))
            }

            override fun networkError(e: IOException) {
                viewState?.hideProgressDialog()
                viewState?.showDialogMessage(App.context.getString(R.string.common_error_please_check_connection))
            }

            override fun unexpectedError(t: Throwable) {
                viewState?.hideProgressDialog()
                viewState?.showDialogMessage(App.context.getString(R.string.failed_sent_request_try_later))
            }
        })
    }

    fun cancelCall(id: Long) {
        val service = ServiceGenerator.createService(EmergencyAPI::class.java)
        service.cancelCall(CancelCallRequest(id)).enqueue(object : MyCallback<ServerResponse<CancelCall>>() {

            override fun success(response: Response<ServerResponse<CancelCall>>) {
                // A null body makes the comparison false, so it goes to the error branch with the
                // fallback text.
                if (response.body()?.isSuccess() == true) {
                    viewState?.onCancelCallSuccess()
                } else {
                    viewState?.showDialogMessage(response.body()?.message ?: App.context.getString(R.string.failed_sent_request_try_later))
                }
            }

            override fun unAuthenticated(response: Response<*>?) {
                // This method shows no progress dialog, so no branch has one to hide.
                viewState?.unAuthenticated()
            }

            override fun clientError(response: Response<*>?) {
                viewState?.showDialogMessage(App.context.getString(R.string.failed_sent_request_try_later))
            }

            override fun serverError(response: Response<*>?) {
                viewState?.showDialogMessage(App.context.getString(R.string.failed_sent_request_try_later))
            }

            override fun networkError(e: IOException) {
                viewState?.showDialogMessage(App.context.getString(R.string.common_error_please_check_connection))
            }

            override fun unexpectedError(t: Throwable) {
                viewState?.showDialogMessage(App.context.getString(R.string.failed_sent_request_try_later))
            }
        })
    }

    /**
     * Create SMS action text
     * @param location data about location of user
     */
    fun getSMSActionText(location: Location?): String {
        // The user and contacts come from new ProfileRepository instances, read each time the text
        // is built.
        val userRepository = ProfileRepository()
        val user = userRepository.user
        var smsText = ""

        var coordinates = ""
        if (location != null) {
            // Each value is rounded to six decimals through an Int, which fits since 180 × 1E06 is
            // far below Int.MAX_VALUE. Example: 55.7558314 gives 55755831.4, rounds to 55755831
            // and prints as 55.755831.
            coordinates = "${(location.latitude * 1E06).roundToInt() / 1E06}, ${(location.longitude * 1E06).roundToInt() / 1E06}"
        }


        // True only when exactly two contacts exist. With three or more, only the first phone is
        // included and this stays false.
        var twoContacts = false
        var extraContacts: String =
                ""
        val contactList = ProfileRepository().allContact
        if (contactList != null && contactList.isNotEmpty()) {
            extraContacts = extraContacts + contactList[0].phone
            if (contactList.size == 2) {
                twoContacts = true
                extraContacts = "$extraContacts, ${contactList[1].phone}"
            }
        }

        val chronicDiseases = user.chronicDiseases
        val pastDiseases = user.diseasses
        var severalDiseases = false

        var diseases: String = ""
        // A non-null chronicDiseases value is used and marked as a comma-separated list that can
        // be shortened item by item; otherwise a non-empty `diseasses` is used as one item.
        if (chronicDiseases != null) {
            diseases = diseases + Utils.ruToEngTranslate(chronicDiseases)
            severalDiseases = true
        } else if (!TextUtils.isEmpty(pastDiseases)) {
            diseases = diseases + Utils.ruToEngTranslate(pastDiseases)
        }

        val medicinesAllergies = user.allergy
        val needsHelpInquiryAllergies = user.newAllergy
        var severalAllergies = false

        var allergies = ""
        // Same rule as for diseases: a non-null newAllergy is treated as a list, otherwise a
        // non-empty allergy is one item.
        if (needsHelpInquiryAllergies != null) {
            allergies = allergies + Utils.ruToEngTranslate(needsHelpInquiryAllergies)
            severalAllergies = true
        } else if (!TextUtils.isEmpty(medicinesAllergies)) {
            allergies = allergies + Utils.ruToEngTranslate(medicinesAllergies)
        }

        val disabilityGroup = user.combinedDisability
        var disabilityGr = ""
        // Empty values and the literal values "Нет" and "None" leave the disability section out;
        // the replacements shorten known words before ruToEngTranslate runs.
        if (!TextUtils.isEmpty(disabilityGroup) && disabilityGroup != "Нет" && disabilityGroup != "None") {
            disabilityGr = disabilityGr + Utils.ruToEngTranslate(disabilityGroup
                    .replace("группа", "gr")
                    .replace("group", "gr")
                    .replace("Ребенок-инвалид", "Rebenok-inv"))
        }
        val bloodGL = user.bloodGroupAndRhesusFactor
        var bloodGroup = ""
        // The blood group is appended with no label, only a trailing dot.
        if (!TextUtils.isEmpty(bloodGL)) {
            bloodGroup = bloodGroup + Utils.ruToEngTranslate(bloodGL)
        }

        // Sections are joined with no space between them, each ending in a dot; for coordinates
        // and one phone P1 the text is "Koordinaty: 55.755831, 37.617673.Extr.kontakty: P1.". With
        // no data at all the result is empty.
        smsText = (smsText
                + (if (!TextUtils.isEmpty(coordinates)) "Koordinaty: $coordinates." else "")
                + (if (!TextUtils.isEmpty(extraContacts)) "Extr.kontakty: $extraContacts." else "")
                + (if (!TextUtils.isEmpty(diseases)) "Zabolevania: $diseases." else "")
                + (if (!TextUtils.isEmpty(allergies)) "Allerg: $allergies." else "")
                + (if (!TextUtils.isEmpty(disabilityGr)) "Invalid: $disabilityGr." else "")
                + if (!TextUtils.isEmpty(bloodGroup)) "$bloodGroup." else "")

        // Shorten the text step by step until it fits into a single SMS
        while (smsText.length > 160) {
            // First step, taken once: keep only the first phone and strip every "+7" from it. With
            // one contact this step is skipped, so its "+7" stays.
            if (twoContacts && contactList != null) {
                extraContacts = contactList[0].phone
                extraContacts = extraContacts.replace("+7", "")
                smsText = (""
                        + (if (!TextUtils.isEmpty(coordinates)) "Koordinaty: $coordinates." else "")
                        + (if (!TextUtils.isEmpty(extraContacts)) "Extr.kontakty: $extraContacts." else "")
                        + (if (!TextUtils.isEmpty(diseases)) "Zabolevania: $diseases." else "")
                        + (if (!TextUtils.isEmpty(allergies)) "Allerg: $allergies." else "")
                        + (if (!TextUtils.isEmpty(disabilityGr)) "Invalid: $disabilityGr." else "")
                        + if (!TextUtils.isEmpty(bloodGroup)) "$bloodGroup." else "")
                // Clearing the flag ensures the contact step cannot repeat, so later passes go on
                // to shorten diseases.
                twoContacts = false
            } else if (!TextUtils.isEmpty(diseases)) {
                // A list loses its last item each pass, for example "A, B, C" becomes "A, B". A
                // single item leaves the loop body empty, so diseases becomes "" and the section
                // disappears.
                if (severalDiseases) {
                    val separated = diseases.split(Regex(", ")).toTypedArray()
                    diseases = ""
                    for (i in 0 until separated.size - 1) {
                        diseases = "$diseases${separated[i]}, "
                    }
                    if (diseases.isNotEmpty()) {
                        diseases = diseases.substring(0, diseases.length - 2)
                    }
                } else {
                    // A single disease is cut by one character each pass, for example "Asthma"
                    // becomes "Asthm", until it is empty.
                    diseases = diseases.substring(0, diseases.length - 1)
                }
                smsText = (""
                        + (if (!TextUtils.isEmpty(coordinates)) "Koordinaty: $coordinates." else "")
                        + (if (!TextUtils.isEmpty(extraContacts)) "Extr.kontakty: $extraContacts." else "")
                        + (if (!TextUtils.isEmpty(diseases)) "Zabolevania: $diseases." else "")
                        + (if (!TextUtils.isEmpty(allergies)) "Allerg: $allergies." else "")
                        + (if (!TextUtils.isEmpty(disabilityGr)) "Invalid: $disabilityGr." else "")
                        + if (!TextUtils.isEmpty(bloodGroup)) "$bloodGroup." else "")
            } else if (!TextUtils.isEmpty(allergies)) {
                // Reached only when diseases is already empty, which is why this rebuild leaves
                // out the diseases section.
                if (severalAllergies) {
                    val separated = allergies.split(Regex(", ")).toTypedArray()
                    allergies = ""
                    for (i in 0 until separated.size - 1) {
                        allergies = "$allergies${separated[i]}, "
                    }
                    // After the join loop the string is either empty or ends with ", ", so this
                    // check removes the trailing separator only when at least one item was kept.
                    if (allergies.length > 2) {
                        allergies = allergies.substring(0, allergies.length - 2)
                    }
                } else {
                    // A single allergy is cut by one character per pass, like a single disease.
                    allergies = allergies.substring(0, allergies.length - 1)
                }
                smsText = (""
                        + (if (!TextUtils.isEmpty(coordinates)) "Koordinaty: $coordinates." else "")
                        + (if (!TextUtils.isEmpty(extraContacts)) "Extr.kontakty: $extraContacts." else "")
                        + (if (!TextUtils.isEmpty(allergies)) "Allerg: $allergies." else "")
                        + (if (!TextUtils.isEmpty(disabilityGr)) "Invalid: $disabilityGr." else "")
                        + if (!TextUtils.isEmpty(bloodGroup)) "$bloodGroup." else "")
            } else {
                // Nothing shortenable remains; both medical sections are empty and left out.
                smsText = (""
                        + (if (!TextUtils.isEmpty(coordinates)) "Koordinaty: $coordinates." else "")
                        + (if (!TextUtils.isEmpty(extraContacts)) "Extr.kontakty: $extraContacts." else "")
                        + (if (!TextUtils.isEmpty(disabilityGr)) "Invalid: $disabilityGr." else "")
                        + if (!TextUtils.isEmpty(bloodGroup)) "$bloodGroup." else "")
                // The loop stops here even when coordinates, contacts, disability and blood group
                // together still exceed 160 characters, so the returned text can be longer than
                // 160.
                break
            }

        }

        timber.log.Timber.d("smsText = %s", smsText)
        // Returns an empty string when the profile has no location, contacts or medical data to
        // include.
        return smsText
    }

}
