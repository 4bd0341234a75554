/*
 * Holds one in-memory accident record with two participants and is the single place where screens
 * read and write its fields. Each per-participant setter picks data.oneMemberData or
 * data.twoMemberData by AccidentMemberType, stores the value and pushes it to the operator through
 * AccidentOperatorOnline. Fields shared by the whole accident (place, geo, date and time, diagram
 * images, schema checkboxes) live on data itself. A flow state, changed only by the flow methods,
 * decides whether saveAccidentDataToPrefs may persist the record; startNewFlow and finishFlow wipe
 * both memory and Prefs. getFormValuesRequest and createPostAccidentRequest flatten the same data
 * into the operator form snapshot and the PostAccident request, converting dates through DateUtils
 * and keeping only media that already has a server URL.
 */
package ru.garsalix.android.data.app.vehicle

import com.google.gson.Gson

import ru.garsalix.android.Prefs
import ru.garsalix.android.data.app.euro_protocol.enums.AccidentFlowState
import ru.garsalix.android.data.app.euro_protocol.enums.AccidentMemberType
import ru.garsalix.android.data.app.euro_protocol.items.AccidentData
import ru.garsalix.android.data.app.euro_protocol.items.AccidentMemberData
import ru.garsalix.android.data.app.euro_protocol.items.CircumstancesOfAccidentData
import ru.garsalix.android.data.app.euro_protocol.items.DriversLicenseData
import ru.garsalix.android.data.app.euro_protocol.items.ImpactLocationInformationData
import ru.garsalix.android.data.app.euro_protocol.items.InsurancePolicyData
import ru.garsalix.android.data.app.euro_protocol.items.ItemAccidentCircumstance
import ru.garsalix.android.data.app.euro_protocol.items.ItemMediaFile
import ru.garsalix.android.data.app.euro_protocol.items.MemberVehicleData
import ru.garsalix.android.data.app.euro_protocol.socket.FormValuesRequest
import ru.garsalix.android.data.app.euro_protocol.type.AccidentFiledType
import ru.garsalix.android.data.network.call.socket.accident.AccidentOperatorOnline
import ru.garsalix.android.domain.model.request.vehicle.v2.PostAccident
import ru.garsalix.android.domain.model.request.vehicle.v2.PostAccidentDriver
import ru.garsalix.android.domain.model.request.vehicle.v2.PostAccidentInsurance
import ru.garsalix.android.domain.model.request.vehicle.v2.PostAccidentVehicle
import ru.garsalix.android.utils.DateUtils
import ru.garsalix.android.utils.Utils

import timber.log.Timber

/**
 * Единый провайдер данных об аварии (синглтон).
 *
 * Сохранение:
 * - [saveAccidentDataToPrefs] — сохраняет [data] в prefs, если сеанс не завершён
 * - [startNewFlow] / [finishFlow] — очищают prefs (начало / конец сеанса)
 *
 * Структура данных (ОДНА авария = ДВА участника):
 * - [data.oneMemberData] — данные участника 1
 * - [data.twoMemberData] — данные участника 2
 * - [data] — поля уровня аварии целиком (общие для обоих участников)
 *
 * Изменения полей отправляются оператору через [AccidentOperatorOnline].
 */
class AccidentProvider private constructor() {

    /**
     * The constructor is private, so this eagerly created object is the only instance, and every
     * caller shares one data record and one flow state.
     */
    companion object {
        @JvmField val instance: AccidentProvider = AccidentProvider()

        @JvmStatic fun getInstance() = instance
    }

    /**
     * The live record that all getters and setters go through. startNewFlow and finishFlow replace
     * it with a fresh AccidentData, so a reference taken before a reset points at the old,
     * detached object.
     */
    var data: AccidentData = AccidentData()

    /**
     * Kept as a public field for callers; nothing in this class calls it.
     */
    val validator = AccidentValidator()

    /**
     * Operator channel singleton; every setter that mirrors a field sends through it, in the same
     * call that stores the value.
     */
    private val operatorOnline = AccidentOperatorOnline.instance

    /**
     * Starts as IDLE on process start. Only the flow methods below write it. This class never
     * loads it from Prefs; it only clears Prefs.accidentCurrentState on reset.
     */
    private var state: AccidentFlowState = AccidentFlowState.IDLE

    /**
     * Read-only view, so outside code cannot move the flow except through the named transition
     * methods.
     */
    val currentState: AccidentFlowState get() = state

    /**
     * FINISHED is reached only through finishFlow and is left again by startFlow or startNewFlow.
     */
    private fun isFinished(): Boolean = state == AccidentFlowState.FINISHED

    /**
     * Persists the whole current record as the last accident. It refreshes createTime before
     * writing, so the stored copy carries the time of the last save.
     */
    fun saveAccidentDataToPrefs() {
        Timber.d("saveAccidentDataToPrefs() accident_state")
        // After finishFlow the record has already been wiped, so saving here would write an empty
        // AccidentData back into Prefs.
        if (isFinished()) {
            Timber.d("saveAccidentDataToPrefs() accident_state AccidentFlowState = FINISHED, return")
            return
        }
        data.createTime = System.currentTimeMillis()
        Prefs.lastVehicleAccidentData = data
    }

    /**
     * Only stamps createTime on the in-memory record and writes nothing to Prefs. A later
     * saveAccidentDataToPrefs overwrites the stamp with its own time.
     */
    fun addAccidentDataToPrefs() {
        data.createTime = System.currentTimeMillis()
    }

    /**
     * True for every state before the user confirms. For example, PAUSED yields true, while
     * CONFIRMED and FINISHED yield false. Because the when covers each enum value, adding a new
     * AccidentFlowState fails compilation here until it is classified.
     */
    val isFlowRequiredStartService get() = when (state) {
        AccidentFlowState.IDLE,
        AccidentFlowState.RECOVERED,
        AccidentFlowState.IN_PROGRESS,
        AccidentFlowState.PAUSED,
        AccidentFlowState.SAVED -> true
        AccidentFlowState.CONFIRMED,
        AccidentFlowState.FINISHED -> false
    }

    /**
     * Sets IN_PROGRESS from any state, including FINISHED, which lets saveAccidentDataToPrefs
     * persist again. It keeps the current data and the loaded flags.
     */
    fun startFlow() {
        state = AccidentFlowState.IN_PROGRESS
        Timber.d("startNewFlow() accident_state state = $state")
    }

    /**
     * Only changes the state. Data stays in memory and, unless FINISHED was set, can still be
     * saved.
     */
    fun pauseFlow() {
        state = AccidentFlowState.PAUSED
        Timber.d("pauseFlow() accident_state state = $state")
    }

    /**
     * Records that the user saved the draft. The state stays one where isFlowRequiredStartService
     * is true.
     */
    fun setFlowSaved() {
        state = AccidentFlowState.SAVED
        Timber.d("setFlowSaved() accident_state state = $state")
    }

    /**
     * After this, isFlowRequiredStartService turns false, but saving to Prefs is still allowed
     * because only FINISHED blocks it.
     */
    fun setFlowConfirmed() {
        state = AccidentFlowState.CONFIRMED
        Timber.d("setFlowConfirmed() accident_state state = $state")
    }

    /**
     * Full reset for a fresh accident. The data, both loaded flags and both Prefs entries go back
     * to empty, and the state becomes IDLE so saving works again.
     */
    fun startNewFlow() {
        // Replaces the object rather than clearing fields, so nested member data handed out
        // earlier by the getters no longer belongs to the record.
        data = AccidentData()
        state = AccidentFlowState.IDLE
        isMemberOneProfileDataLoaded = false
        isCircumstancesOfAccidentLoaded = false
        // Setting these Prefs values to null removes the stored draft and state, so no earlier
        // accident can be restored after this call.
        Prefs.lastVehicleAccidentData = null
        Prefs.accidentCurrentState = null
        Timber.d("startNewFlow() accident_state state = $state")
    }

    /**
     * Same wipe as startNewFlow, except that the state ends as FINISHED, which makes later
     * saveAccidentDataToPrefs calls return early until a new flow starts.
     */
    fun finishFlow() {
        data = AccidentData()
        state = AccidentFlowState.FINISHED
        isMemberOneProfileDataLoaded = false
        isCircumstancesOfAccidentLoaded = false
        Prefs.lastVehicleAccidentData = null
        Prefs.accidentCurrentState = null
        Timber.d("finishFlow() accident_state state = $state")
    }

    /**
     * Backing flag for isProfileDataLoaded. Both reset methods clear it directly, which skips the
     * logging setter.
     */
    private var isMemberOneProfileDataLoaded: Boolean = false
    /**
     * Public wrapper over the private flag. It reads straight through and logs every write.
     */
    var isProfileDataLoaded: Boolean
        get() = isMemberOneProfileDataLoaded
        set(value) {
            Timber.d("setProfileDataLoaded() accident_state value = $value")
            isMemberOneProfileDataLoaded = value
        }

    /**
     * Logs each write. The reset methods assign it too, so a reset also produces a log line with
     * value false.
     */
    var isCircumstancesOfAccidentLoaded: Boolean = false
        set(value) {
            Timber.d("setCircumstancesOfAccidentLoaded() accident_state value = $value")
            field = value
        }
    /**
     * Reads from the current data on each access, so after a reset it returns the fresh record's
     * id, not the earlier one.
     */
    val accidentId get() = data.accidentId

    /**
     * Any value other than ONE falls to member two through the else branch.
     */
    fun getMemberVehicleBrandName(memberType: AccidentMemberType): String {
        return if (memberType == AccidentMemberType.ONE) data.oneMemberData.vehicleData.brandName
        else data.twoMemberData.vehicleData.brandName
    }

    /**
     * The operator receives make and model as one text, so changing the brand resends it together
     * with the stored model. For example, brand "Lada" with model "Vesta" sends "Lada Vesta", and
     * with no model stored yet the text ends in a space.
     */
    fun setMemberVehicleBrandName(memberType: AccidentMemberType, value: String) {
        if (memberType == AccidentMemberType.ONE) {
            data.oneMemberData.vehicleData.brandName = value
            // The brand is stored first, then sent. The message is built from the new value and
            // the model already in data.
            operatorOnline.sendVehicleInfoToOperator(
                AccidentFiledType.VehicleMakeModel(
                    "$value ${data.oneMemberData.vehicleData.modelName}",
                    memberType,
                ),
            )
        } else {
            data.twoMemberData.vehicleData.brandName = value
            operatorOnline.sendVehicleInfoToOperator(
                AccidentFiledType.VehicleMakeModel(
                    "$value ${data.twoMemberData.vehicleData.modelName}",
                    memberType,
                ),
            )
        }
    }

    /**
     * Like the brand getter, any value other than ONE reads member two.
     */
    fun getMemberVehicleModelName(memberType: AccidentMemberType): String {
        return if (memberType == AccidentMemberType.ONE) data.oneMemberData.vehicleData.modelName
        else data.twoMemberData.vehicleData.modelName
    }

    /**
     * Mirror of setMemberVehicleBrandName. It keeps the stored brand and sends "brand model" with
     * the new model, so either setter alone keeps the operator's combined text current.
     */
    fun setMemberVehicleModelName(memberType: AccidentMemberType, value: String) {
        if (memberType == AccidentMemberType.ONE) {
            data.oneMemberData.vehicleData.modelName = value
            operatorOnline.sendVehicleInfoToOperator(
                AccidentFiledType.VehicleMakeModel(
                    "${data.oneMemberData.vehicleData.brandName} $value",
                    memberType,
                ),
            )
        } else {
            data.twoMemberData.vehicleData.modelName = value
            operatorOnline.sendVehicleInfoToOperator(
                AccidentFiledType.VehicleMakeModel(
                    "${data.twoMemberData.vehicleData.brandName} $value",
                    memberType,
                ),
            )
        }
    }

    /**
     * Returns the live nested object, so changes made through it change the record but send
     * nothing to the operator.
     */
    fun getMemberDriverLicense(memberType: AccidentMemberType): DriversLicenseData {
        return if (memberType == AccidentMemberType.ONE) data.oneMemberData.driversLicenseData
        else data.twoMemberData.driversLicenseData
    }

    /**
     * The when over the enum has no else, so adding a third member type breaks compilation here
     * and in every similar accessor.
     */
    fun getMemberVehicleVin(memberType: AccidentMemberType): String {
        return when (memberType) {
            AccidentMemberType.ONE -> data.oneMemberData.vehicleData.vin
            AccidentMemberType.TWO -> data.twoMemberData.vehicleData.vin
        }
    }

    fun getMemberVehicleRegistrationPlate(memberType: AccidentMemberType): String {
        return when (memberType) {
            AccidentMemberType.ONE -> data.oneMemberData.vehicleData.registrationPlate
            AccidentMemberType.TWO -> data.twoMemberData.vehicleData.registrationPlate
        }
    }

    fun getMemberVehicleRegistrationCertificate(memberType: AccidentMemberType): String {
        return when (memberType) {
            AccidentMemberType.ONE -> data.oneMemberData.vehicleData.registrationCertificate
            AccidentMemberType.TWO -> data.twoMemberData.vehicleData.registrationCertificate
        }
    }

    fun getMemberVehicleOwnerFullName(memberType: AccidentMemberType): String {
        return when (memberType) {
            AccidentMemberType.ONE -> data.oneMemberData.vehicleData.ownerFullName
            AccidentMemberType.TWO -> data.twoMemberData.vehicleData.ownerFullName
        }
    }

    fun getMemberVehicleOwnerRegistrationAddress(memberType: AccidentMemberType): String {
        return when (memberType) {
            AccidentMemberType.ONE -> data.oneMemberData.vehicleData.ownerRegistrationAddress
            AccidentMemberType.TWO -> data.twoMemberData.vehicleData.ownerRegistrationAddress
        }
    }

    fun getMemberVehicleDetailsDocument(memberType: AccidentMemberType): String {
        return when (memberType) {
            AccidentMemberType.ONE -> data.oneMemberData.vehicleData.detailsDocumentForVehicle
            AccidentMemberType.TWO -> data.twoMemberData.vehicleData.detailsDocumentForVehicle
        }
    }

    /**
     * Vehicle setters from here on send to the operator first and store second. Both steps run in
     * the same call, so the local record and the operator see the same value.
     */
    fun setMemberVehicleVin(memberType: AccidentMemberType, value: String) {
        // The operator message is labelled with memberType, so the operator can tell which
        // participant's vehicle changed.
        operatorOnline.sendVehicleInfoToOperator(AccidentFiledType.VehicleVin(value, memberType))
        when (memberType) {
            AccidentMemberType.ONE -> data.oneMemberData.vehicleData.vin = value
            AccidentMemberType.TWO -> data.twoMemberData.vehicleData.vin = value
        }
    }

    fun setMemberVehicleRegistrationPlate(memberType: AccidentMemberType, value: String) {
        operatorOnline.sendVehicleInfoToOperator(AccidentFiledType.VehicleNumber(value, memberType))
        when (memberType) {
            AccidentMemberType.ONE -> data.oneMemberData.vehicleData.registrationPlate = value
            AccidentMemberType.TWO -> data.twoMemberData.vehicleData.registrationPlate = value
        }
    }

    fun setMemberVehicleRegistrationCertificate(memberType: AccidentMemberType, value: String) {
        operatorOnline.sendVehicleInfoToOperator(
            AccidentFiledType.VehicleRegistration(
                value,
                memberType
            )
        )
        when (memberType) {
            AccidentMemberType.ONE -> data.oneMemberData.vehicleData.registrationCertificate = value
            AccidentMemberType.TWO -> data.twoMemberData.vehicleData.registrationCertificate = value
        }
    }

    fun setMemberVehicleOwnerFullName(memberType: AccidentMemberType, value: String) {
        operatorOnline.sendVehicleInfoToOperator(AccidentFiledType.VehicleOwnerName(value, memberType))
        when (memberType) {
            AccidentMemberType.ONE -> data.oneMemberData.vehicleData.ownerFullName = value
            AccidentMemberType.TWO -> data.twoMemberData.vehicleData.ownerFullName = value
        }
    }

    fun setMemberVehicleOwnerRegistrationAddress(memberType: AccidentMemberType, value: String) {
        operatorOnline.sendVehicleInfoToOperator(
            AccidentFiledType.VehicleOwnerAddress(value, memberType)
        )
        when (memberType) {
            AccidentMemberType.ONE -> data.oneMemberData.vehicleData.ownerRegistrationAddress = value
            AccidentMemberType.TWO -> data.twoMemberData.vehicleData.ownerRegistrationAddress = value
        }
    }

    fun setMemberVehicleDetailsDocument(memberType: AccidentMemberType, value: String) {
        operatorOnline.sendVehicleInfoToOperator(AccidentFiledType.VehicleOwnership(value, memberType))
        when (memberType) {
            AccidentMemberType.ONE -> data.oneMemberData.vehicleData.detailsDocumentForVehicle = value
            AccidentMemberType.TWO -> data.twoMemberData.vehicleData.detailsDocumentForVehicle = value
        }
    }

    /**
     * Driver getters return the raw text as typed. Conversion into ISO dates or digits-only phone
     * numbers happens only in the request builders further down.
     */
    fun getPhoneVehicleDriver(memberType: AccidentMemberType): String {
        return when (memberType) {
            AccidentMemberType.ONE -> data.oneMemberData.driversLicenseData.phoneDriver
            AccidentMemberType.TWO -> data.twoMemberData.driversLicenseData.phoneDriver
        }
    }

    fun getFullNameVehicleDriver(memberType: AccidentMemberType): String {
        return when (memberType) {
            AccidentMemberType.ONE -> data.oneMemberData.driversLicenseData.fullNameVehicleDriver
            AccidentMemberType.TWO -> data.twoMemberData.driversLicenseData.fullNameVehicleDriver
        }
    }

    fun getDateOfBirthOfVehicleDriver(memberType: AccidentMemberType): String {
        return when (memberType) {
            AccidentMemberType.ONE -> data.oneMemberData.driversLicenseData.dateOfBirthOfVehicleDriver
            AccidentMemberType.TWO -> data.twoMemberData.driversLicenseData.dateOfBirthOfVehicleDriver
        }
    }

    fun getRegistrationAddressVehicleDriver(memberType: AccidentMemberType): String {
        return when (memberType) {
            AccidentMemberType.ONE -> data.oneMemberData.driversLicenseData.registrationAddressVehicleDriver
            AccidentMemberType.TWO -> data.twoMemberData.driversLicenseData.registrationAddressVehicleDriver
        }
    }

    fun getLicenseSeriesAndNumberDrivers(memberType: AccidentMemberType): String {
        return when (memberType) {
            AccidentMemberType.ONE -> data.oneMemberData.driversLicenseData.licenseSeriesAndNumberDrivers
            AccidentMemberType.TWO -> data.twoMemberData.driversLicenseData.licenseSeriesAndNumberDrivers
        }
    }

    fun getDateOfIssueOfDriversLicense(memberType: AccidentMemberType): String {
        return when (memberType) {
            AccidentMemberType.ONE -> data.oneMemberData.driversLicenseData.dateOfIssueOfDriversLicense
            AccidentMemberType.TWO -> data.twoMemberData.driversLicenseData.dateOfIssueOfDriversLicense
        }
    }

    /**
     * Driver and license fields go through sendLicenseInfoToOperator, while vehicle and insurance
     * fields use sendVehicleInfoToOperator.
     */
    fun setPhoneVehicleDriver(memberType: AccidentMemberType, value: String) {
        operatorOnline.sendLicenseInfoToOperator(AccidentFiledType.LicensePhone(value, memberType))
        when (memberType) {
            AccidentMemberType.ONE -> data.oneMemberData.driversLicenseData.phoneDriver = value
            AccidentMemberType.TWO -> data.twoMemberData.driversLicenseData.phoneDriver = value
        }
    }

    fun setFullNameVehicleDriver(memberType: AccidentMemberType, value: String) {
        operatorOnline.sendLicenseInfoToOperator(AccidentFiledType.LicenseName(value, memberType))
        when (memberType) {
            AccidentMemberType.ONE -> data.oneMemberData.driversLicenseData.fullNameVehicleDriver =
                value

            AccidentMemberType.TWO -> data.twoMemberData.driversLicenseData.fullNameVehicleDriver =
                value
        }
    }

    fun setDateOfBirthOfVehicleDriver(memberType: AccidentMemberType, value: String) {
        operatorOnline.sendLicenseInfoToOperator(AccidentFiledType.LicenseDateOfBirth(value, memberType))
        when (memberType) {
            AccidentMemberType.ONE -> data.oneMemberData.driversLicenseData.dateOfBirthOfVehicleDriver =
                value

            AccidentMemberType.TWO -> data.twoMemberData.driversLicenseData.dateOfBirthOfVehicleDriver =
                value
        }
    }

    fun setRegistrationAddressVehicleDriver(memberType: AccidentMemberType, value: String) {
        operatorOnline.sendLicenseInfoToOperator(AccidentFiledType.LicenseAddress(value, memberType))
        when (memberType) {
            AccidentMemberType.ONE -> data.oneMemberData.driversLicenseData.registrationAddressVehicleDriver =
                value

            AccidentMemberType.TWO -> data.twoMemberData.driversLicenseData.registrationAddressVehicleDriver =
                value
        }
    }

    fun setLicenseSeriesAndNumberDrivers(memberType: AccidentMemberType, value: String) {
        operatorOnline.sendLicenseInfoToOperator(AccidentFiledType.LicenseNumber(value, memberType))
        when (memberType) {
            AccidentMemberType.ONE -> data.oneMemberData.driversLicenseData.licenseSeriesAndNumberDrivers =
                value

            AccidentMemberType.TWO -> data.twoMemberData.driversLicenseData.licenseSeriesAndNumberDrivers =
                value
        }
    }

    fun setDateOfIssueOfDriversLicense(memberType: AccidentMemberType, value: String) {
        operatorOnline.sendLicenseInfoToOperator(AccidentFiledType.LicenseIssuedAt(value, memberType))
        when (memberType) {
            AccidentMemberType.ONE -> data.oneMemberData.driversLicenseData.dateOfIssueOfDriversLicense =
                value

            AccidentMemberType.TWO -> data.twoMemberData.driversLicenseData.dateOfIssueOfDriversLicense =
                value
        }
    }

    /**
     * The operator takes the categories as one JSON text, while the record keeps the list itself.
     */
    fun setDriversLicenseCategoryList(memberType: AccidentMemberType, value: List<String>) {
        // Gson turns the list into a JSON array. For example, listOf("B", "C") becomes ["B","C"]
        // and an empty list becomes [].
        val json = Gson().toJson(value)
        operatorOnline.sendLicenseInfoToOperator(AccidentFiledType.LicenseCategoryList(json, memberType))
        when (memberType) {
            AccidentMemberType.ONE -> data.oneMemberData.driversLicenseData.licenseCategoryList =
                value

            AccidentMemberType.TWO -> data.twoMemberData.driversLicenseData.licenseCategoryList =
                value
        }
    }

    /**
     * Returns the stored list object itself, not a copy, for either member.
     */
    fun getDriversLicenseCategoryList(memberType: AccidentMemberType): List<String> {
        return when (memberType) {
            AccidentMemberType.ONE -> data.oneMemberData.driversLicenseData.licenseCategoryList
            AccidentMemberType.TWO -> data.twoMemberData.driversLicenseData.licenseCategoryList
        }
    }

    /**
     * Place, geo and date/time are stored once on data, not per member. Both participants
     * therefore read the same value.
     */
    fun getPlaceOfAccident(): String {
        return data.placeOfAccident
    }

    fun getGeoOfAccident(): String {
        return data.geoOfAccident
    }

    fun getDateAndTimeOfAccident(): String {
        return data.dateAndTimeOfAccident
    }

    fun getCircumstancesOfAccidentOtherInformation(memberType: AccidentMemberType): String {
        return when (memberType) {
            AccidentMemberType.ONE -> data.oneMemberData.circumstancesOfAccidentData.otherInformation
            AccidentMemberType.TWO -> data.twoMemberData.circumstancesOfAccidentData.otherInformation
        }
    }

    /**
     * memberType only labels the operator message. The value is written to the shared
     * data.placeOfAccident, so a call for member TWO overwrites what member ONE entered.
     */
    fun setPlaceOfAccident(memberType: AccidentMemberType, value: String) {
        operatorOnline.sendAccidentInfoToOperator(AccidentFiledType.AccidentPlace(value, memberType))
        data.placeOfAccident = value
    }

    /**
     * Stored as one text that createPostAccidentRequest later splits on a comma into lat and lon.
     * For example, "55.75,37.61" yields lat "55.75" and lon "37.61".
     */
    fun setGeoOfAccident(memberType: AccidentMemberType, value: String) {
        operatorOnline.sendAccidentInfoToOperator(AccidentFiledType.AccidentGeo(value, memberType))
        data.geoOfAccident = value
    }

    /**
     * Kept as the text the user typed. getFormValuesRequest and createPostAccidentRequest convert
     * it with DateUtils.getDateTimeISO8601FromEditText and use "" when that returns null.
     */
    fun setDateAndTimeOfAccident(memberType: AccidentMemberType, value: String) {
        operatorOnline.sendAccidentInfoToOperator(AccidentFiledType.AccidentCommittedAt(value, memberType))
        data.dateAndTimeOfAccident = value
    }

    /**
     * Unlike place and time, the free-text note is per member, even though its message goes
     * through the accident channel.
     */
    fun setCircumstancesOfAccidentOtherInformation(memberType: AccidentMemberType, value: String) {
        operatorOnline.sendAccidentInfoToOperator(AccidentFiledType.AccidentCommon(value, memberType))
        when (memberType) {
            AccidentMemberType.ONE -> data.oneMemberData.circumstancesOfAccidentData.otherInformation =
                value

            AccidentMemberType.TWO -> data.twoMemberData.circumstancesOfAccidentData.otherInformation =
                value
        }
    }

    /**
     * Returns the live circumstances object, and its checkbox list is read later by
     * getAccidentSigns.
     */
    fun getCircumstancesOfAccidentData(memberType: AccidentMemberType): CircumstancesOfAccidentData {
        return when (memberType) {
            AccidentMemberType.ONE -> data.oneMemberData.circumstancesOfAccidentData
            AccidentMemberType.TWO -> data.twoMemberData.circumstancesOfAccidentData
        }
    }

    /**
     * Stores the checkbox list only, with no operator message. Call
     * sendCheckboxesCircumstancesOfAccidentData afterwards to push the checked set.
     */
    fun setCircumstancesOfAccident(
        memberType: AccidentMemberType,
        value: MutableList<ItemAccidentCircumstance>
    ) {
        when (memberType) {
            AccidentMemberType.ONE -> data.oneMemberData.circumstancesOfAccidentData.circumstancesOfAccident =
                value

            AccidentMemberType.TWO -> data.twoMemberData.circumstancesOfAccidentData.circumstancesOfAccident =
                value
        }
    }

    /**
     * Builds the message from what is already stored, so it must run after
     * setCircumstancesOfAccident. It sends the JSON array of checked item ids for the given
     * member.
     */
    fun sendCheckboxesCircumstancesOfAccidentData(memberType: AccidentMemberType) {
        when (memberType) {
            AccidentMemberType.ONE -> operatorOnline.sendAccidentInfoToOperator(
                AccidentFiledType.AccidentSigns(
                    getAccidentSignsString(data.oneMemberData.circumstancesOfAccidentData),
                    memberType
                ),
            )

            AccidentMemberType.TWO -> operatorOnline.sendAccidentInfoToOperator(
                AccidentFiledType.AccidentSigns(
                    getAccidentSignsString(data.twoMemberData.circumstancesOfAccidentData),
                    memberType
                ),
            )
        }
    }

    /**
     * Damage description and participants' remarks are per member and are sent by the two setters
     * below.
     */
    fun getAboutNatureOfDefeatedParts(memberType: AccidentMemberType): String {
        return when (memberType) {
            AccidentMemberType.ONE -> data.oneMemberData.impactLocationInformationData.aboutNatureOfDefeatedParts
            AccidentMemberType.TWO -> data.twoMemberData.impactLocationInformationData.aboutNatureOfDefeatedParts
        }
    }

    fun getRemarksOfRoadAccidentParticipants(memberType: AccidentMemberType): String {
        return when (memberType) {
            AccidentMemberType.ONE -> data.oneMemberData.impactLocationInformationData.remarksOfRoadAccidentParticipants
            AccidentMemberType.TWO -> data.twoMemberData.impactLocationInformationData.remarksOfRoadAccidentParticipants
        }
    }

    /**
     * The image list getters can return null when nothing has been set. Callers must handle null
     * as well as an empty list.
     */
    fun getImpactSiteDiagramImageList(memberType: AccidentMemberType): List<ItemMediaFile>? {
        return when (memberType) {
            AccidentMemberType.ONE -> data.oneMemberData.impactLocationInformationData.impactSiteDiagramImageList
            AccidentMemberType.TWO -> data.twoMemberData.impactLocationInformationData.impactSiteDiagramImageList
        }
    }

    fun getGeneralImageList(memberType: AccidentMemberType): List<ItemMediaFile>? {
        return when (memberType) {
            AccidentMemberType.ONE -> data.oneMemberData.impactLocationInformationData.generalImageList
            AccidentMemberType.TWO -> data.twoMemberData.impactLocationInformationData.generalImageList
        }
    }

    fun getElementImageList(memberType: AccidentMemberType): List<ItemMediaFile>? {
        return when (memberType) {
            AccidentMemberType.ONE -> data.oneMemberData.impactLocationInformationData.elementImageList
            AccidentMemberType.TWO -> data.twoMemberData.impactLocationInformationData.elementImageList
        }
    }

    fun getVehicleImageList(memberType: AccidentMemberType): List<ItemMediaFile>? {
        return when (memberType) {
            AccidentMemberType.ONE -> data.oneMemberData.impactLocationInformationData.vehicleImageList
            AccidentMemberType.TWO -> data.twoMemberData.impactLocationInformationData.vehicleImageList
        }
    }

    /**
     * Sent through the accident channel even though the text belongs to one member; the memberType
     * label tells the operator which one.
     */
    fun setAboutNatureOfDefeatedParts(memberType: AccidentMemberType, value: String) {
        operatorOnline.sendAccidentInfoToOperator(AccidentFiledType.AccidentDamage(value, memberType))
        when (memberType) {
            AccidentMemberType.ONE -> data.oneMemberData.impactLocationInformationData.aboutNatureOfDefeatedParts =
                value

            AccidentMemberType.TWO -> data.twoMemberData.impactLocationInformationData.aboutNatureOfDefeatedParts =
                value
        }
    }

    fun setRemarksOfRoadAccidentParticipants(memberType: AccidentMemberType, value: String) {
        operatorOnline.sendAccidentInfoToOperator(AccidentFiledType.AccidentNotes(value, memberType))
        when (memberType) {
            AccidentMemberType.ONE -> data.oneMemberData.impactLocationInformationData.remarksOfRoadAccidentParticipants =
                value

            AccidentMemberType.TWO -> data.twoMemberData.impactLocationInformationData.remarksOfRoadAccidentParticipants =
                value
        }
    }

    /**
     * Any list, including null, is stored. The operator then gets only the first uploaded URL, or
     * "" when there is none.
     */
    fun setImpactSiteDiagramImageList(memberType: AccidentMemberType, value: List<ItemMediaFile>?) {
        when (memberType) {
            AccidentMemberType.ONE -> data.oneMemberData.impactLocationInformationData.impactSiteDiagramImageList =
                value

            AccidentMemberType.TWO -> data.twoMemberData.impactLocationInformationData.impactSiteDiagramImageList =
                value
        }
        // getFirstImage reads the passed list, not data, so the result is the same whichever order
        // the store and the send run in.
        operatorOnline.sendAccidentInfoToOperator(AccidentFiledType.AccidentInitialImpact(getFirstImage(value), memberType))
    }

    /**
     * Stores first and sends second on purpose. getPicturesUrlList reads from data, so sending
     * before storing would send the previous list.
     */
    fun setGeneralImageList(memberType: AccidentMemberType, value: List<ItemMediaFile>?) {
        when (memberType) {
            AccidentMemberType.ONE -> data.oneMemberData.impactLocationInformationData.generalImageList =
                value

            AccidentMemberType.TWO -> data.twoMemberData.impactLocationInformationData.generalImageList =
                value
        }
        // Only items with a non-empty serverUrl are included. For example, three photos with one
        // not yet uploaded produce a JSON array of two URLs.
        val json = Gson().toJson(getPicturesUrlList(memberType))
        operatorOnline.sendAccidentInfoToOperator(AccidentFiledType.AccidentPictures(json, memberType))
    }

    /**
     * Same store-then-send order as the general images; the URL list is rebuilt from
     * elementImageList through getTracesUrlList.
     */
    fun setElementImageList(memberType: AccidentMemberType, value: List<ItemMediaFile>?) {
        when (memberType) {
            AccidentMemberType.ONE -> data.oneMemberData.impactLocationInformationData.elementImageList =
                value

            AccidentMemberType.TWO -> data.twoMemberData.impactLocationInformationData.elementImageList =
                value
        }
        val json = Gson().toJson(getTracesUrlList(memberType))
        operatorOnline.sendAccidentInfoToOperator(AccidentFiledType.AccidentTraces(json, memberType))
    }

    /**
     * Same pattern for vehicle photos, read back through getVehiclesUrlList after the store.
     */
    fun setVehicleImageList(memberType: AccidentMemberType, value: List<ItemMediaFile>?) {
        when (memberType) {
            AccidentMemberType.ONE -> data.oneMemberData.impactLocationInformationData.vehicleImageList =
                value

            AccidentMemberType.TWO -> data.twoMemberData.impactLocationInformationData.vehicleImageList =
                value
        }
        val json = Gson().toJson(getVehiclesUrlList(memberType))
        operatorOnline.sendAccidentInfoToOperator(AccidentFiledType.AccidentVehicles(json, memberType))
    }

    /**
     * Returns the live object that holds all four image lists and the two text fields for the
     * member.
     */
    fun getImpactLocationInformationData(memberType: AccidentMemberType): ImpactLocationInformationData {
        return when (memberType) {
            AccidentMemberType.ONE -> data.oneMemberData.impactLocationInformationData
            AccidentMemberType.TWO -> data.twoMemberData.impactLocationInformationData
        }
    }

    /**
     * Insurance fields are per member and travel through the vehicle channel, like the vehicle
     * data.
     */
    fun getMemberInsuranceName(memberType: AccidentMemberType): String {
        return when (memberType) {
            AccidentMemberType.ONE -> data.oneMemberData.insurancePolicyData.name
            AccidentMemberType.TWO -> data.twoMemberData.insurancePolicyData.name
        }
    }

    fun getMemberInsuranceSeriesAndNumber(memberType: AccidentMemberType): String {
        return when (memberType) {
            AccidentMemberType.ONE -> data.oneMemberData.insurancePolicyData.seriesAndNumber
            AccidentMemberType.TWO -> data.twoMemberData.insurancePolicyData.seriesAndNumber
        }
    }

    fun getMemberInsuranceValidityPeriod(memberType: AccidentMemberType): String {
        return when (memberType) {
            AccidentMemberType.ONE -> data.oneMemberData.insurancePolicyData.validityPeriod
            AccidentMemberType.TWO -> data.twoMemberData.insurancePolicyData.validityPeriod
        }
    }

    /**
     * Sends first, then stores, matching the other vehicle-channel setters.
     */
    fun setMemberInsuranceName(memberType: AccidentMemberType, value: String) {
        operatorOnline.sendVehicleInfoToOperator(AccidentFiledType.InsuranceCompany(value, memberType))
        when (memberType) {
            AccidentMemberType.ONE -> data.oneMemberData.insurancePolicyData.name = value
            AccidentMemberType.TWO -> data.twoMemberData.insurancePolicyData.name = value
        }
    }

    fun setMemberInsuranceSeriesAndNumber(memberType: AccidentMemberType, value: String) {
        operatorOnline.sendVehicleInfoToOperator(AccidentFiledType.InsuranceNumber(value, memberType))
        when (memberType) {
            AccidentMemberType.ONE -> data.oneMemberData.insurancePolicyData.seriesAndNumber = value
            AccidentMemberType.TWO -> data.twoMemberData.insurancePolicyData.seriesAndNumber = value
        }
    }

    fun setMemberInsuranceValidityPeriod(memberType: AccidentMemberType, value: String) {
        operatorOnline.sendVehicleInfoToOperator(
            AccidentFiledType.InsuranceExpiresAt(
                value,
                memberType
            )
        )
        when (memberType) {
            AccidentMemberType.ONE -> data.oneMemberData.insurancePolicyData.validityPeriod = value
            AccidentMemberType.TWO -> data.twoMemberData.insurancePolicyData.validityPeriod = value
        }
    }

    /**
     * Returns the live policy object; changing it directly sends nothing to the operator.
     */
    fun getMemberInsurance(memberType: AccidentMemberType): InsurancePolicyData {
        return when (memberType) {
            AccidentMemberType.ONE -> data.oneMemberData.insurancePolicyData
            AccidentMemberType.TWO -> data.twoMemberData.insurancePolicyData
        }
    }

    /**
     * Returns the live vehicle object, including brand and model ids that have no operator
     * message.
     */
    fun getMemberVehicleData(memberType: AccidentMemberType): MemberVehicleData {
        return when (memberType) {
            AccidentMemberType.ONE -> data.oneMemberData.vehicleData
            AccidentMemberType.TWO -> data.twoMemberData.vehicleData
        }
    }

    /**
     * Matches the member by enum name text, so "ONE" and "TWO" select a member, and any other
     * string, including a differently cased one, falls back to member one.
     */
    fun getAccidentMemberData(type: String): AccidentMemberData {
        return if (type == AccidentMemberType.ONE.name)
            data.oneMemberData
        else if (type == AccidentMemberType.TWO.name) data.twoMemberData
        else data.oneMemberData
    }

    /**
     * The brand id is stored locally only; the operator only ever receives the brand and model
     * names.
     */
    fun setMemberVehicleBrandId(memberType: AccidentMemberType, value: String) {
        if (memberType == AccidentMemberType.ONE) {
            data.oneMemberData.vehicleData.brandId = value
        } else {
            data.twoMemberData.vehicleData.brandId = value
        }
    }

    /**
     * Like the brand id, stored without a message, and any type other than ONE writes member two.
     */
    fun setMemberVehicleModelId(memberType: AccidentMemberType, value: String) {
        if (memberType == AccidentMemberType.ONE) {
            data.oneMemberData.vehicleData.modelId = value
        } else {
            data.twoMemberData.vehicleData.modelId = value
        }
    }

    /**
     * Stores nothing. It sends the current shared schema checkboxes as a JSON array of their
     * numbers, so it should run after those data flags are set. For example, checkboxes 1 and 3
     * send ["1","3"].
     */
    fun setImpactLocationInformationData(memberType: AccidentMemberType) {
        val json = Gson().toJson(getAccidentImpactLocationSigns())
        operatorOnline.sendAccidentInfoToOperator(AccidentFiledType.AccidentSchemaFeatures(json, memberType))
    }

    /**
     * The accident diagram belongs to the whole accident, so there is no memberType parameter.
     */
    fun setAccidentDiagramImageList(value: List<ItemMediaFile>?) {
        data.accidentDiagramImageList = value
        val json = Gson().toJson(getSchemaUrlList())
        // The message is always labelled with member ONE because the diagram is shared.
        operatorOnline.sendAccidentInfoToOperator(AccidentFiledType.AccidentSchema(json, AccidentMemberType.ONE))
    }

    /**
     * Walks the checkboxes in list order and keeps the id of each checked item; with nothing
     * checked, the result is empty.
     */
    private fun getAccidentSigns(data: CircumstancesOfAccidentData): MutableList<String> {
        val accidentSigns = mutableListOf<String>()
        for (item in data.circumstancesOfAccident) {
            if (item.isChecked) accidentSigns.add(item.id)
        }
        return accidentSigns
    }

    /**
     * Builds a full snapshot of both participants for the operator form. Fields ending in 1 come
     * from member one and fields ending in 2 from member two, and shared accident fields are
     * copied into both.
     */
    fun getFormValuesRequest(): FormValuesRequest {
        val formValuesRequest = FormValuesRequest()

        formValuesRequest.apply {
            accidentPlace1 = data.placeOfAccident
            // Place, date, schema and schema features exist once in data, so both form slots get
            // the same value.
            accidentPlace2 = data.placeOfAccident

            // The conversion runs once and fills both slots. When DateUtils cannot parse the typed
            // text it returns null, and the form gets "".
            val accidentCommittedAt = DateUtils.getDateTimeISO8601FromEditText(data.dateAndTimeOfAccident) ?: ""
            accidentCommittedAt1 = accidentCommittedAt
            accidentCommittedAt2 = accidentCommittedAt

            // Lists of checked circumstance ids, sent as lists here, not as the JSON text used by
            // sendCheckboxesCircumstancesOfAccidentData.
            accidentStatuses1 = getAccidentSigns(data.oneMemberData.circumstancesOfAccidentData)
            accidentStatuses2 = getAccidentSigns(data.twoMemberData.circumstancesOfAccidentData)

            accidentCommon1 = data.oneMemberData.circumstancesOfAccidentData.otherInformation
            accidentCommon2 = data.twoMemberData.circumstancesOfAccidentData.otherInformation

            licensePhone1 = data.oneMemberData.driversLicenseData.phoneDriver
            licensePhone2 = data.twoMemberData.driversLicenseData.phoneDriver

            licenseName1 = data.oneMemberData.driversLicenseData.fullNameVehicleDriver
            licenseName2 = data.twoMemberData.driversLicenseData.fullNameVehicleDriver

            // Date-only fields go through getDateISO8601FromEditText, while the accident time uses
            // the date-time variant. A null result becomes "".
            licenseBirthdate1 = DateUtils.getDateISO8601FromEditText(data.oneMemberData.driversLicenseData.dateOfBirthOfVehicleDriver) ?: ""
            licenseBirthdate2 = DateUtils.getDateISO8601FromEditText(data.twoMemberData.driversLicenseData.dateOfBirthOfVehicleDriver) ?: ""

            licenseAddress1 = data.oneMemberData.driversLicenseData.registrationAddressVehicleDriver
            licenseAddress2 = data.twoMemberData.driversLicenseData.registrationAddressVehicleDriver

            licenseNumber1 = data.oneMemberData.driversLicenseData.licenseSeriesAndNumberDrivers
            licenseNumber2 = data.twoMemberData.driversLicenseData.licenseSeriesAndNumberDrivers

            licenseCategory1 = data.oneMemberData.driversLicenseData.licenseCategoryList
            licenseCategory2 = data.twoMemberData.driversLicenseData.licenseCategoryList

            licenseIssuedAt1 = DateUtils.getDateISO8601FromEditText(data.oneMemberData.driversLicenseData.dateOfIssueOfDriversLicense) ?: ""
            licenseIssuedAt2 = DateUtils.getDateISO8601FromEditText(data.twoMemberData.driversLicenseData.dateOfIssueOfDriversLicense) ?: ""

            insuranceCompany1 = data.oneMemberData.insurancePolicyData.name
            insuranceCompany2 = data.twoMemberData.insurancePolicyData.name

            insuranceNumber1 = data.oneMemberData.insurancePolicyData.seriesAndNumber
            insuranceNumber2 = data.twoMemberData.insurancePolicyData.seriesAndNumber

            insuranceExpiresAt1 = DateUtils.getDateISO8601FromEditText(data.oneMemberData.insurancePolicyData.validityPeriod) ?: ""
            insuranceExpiresAt2 = DateUtils.getDateISO8601FromEditText(data.twoMemberData.insurancePolicyData.validityPeriod) ?: ""

            // Same "brand model" joining as the name setters, so the form matches what the
            // operator already received.
            vehicleMakeModel1 = "${data.oneMemberData.vehicleData.brandName} ${data.oneMemberData.vehicleData.modelName}"
            vehicleMakeModel2 = "${data.twoMemberData.vehicleData.brandName} ${data.twoMemberData.vehicleData.modelName}"

            vehicleVin1 = data.oneMemberData.vehicleData.vin
            vehicleVin2 = data.twoMemberData.vehicleData.vin

            vehicleNumber1 = data.oneMemberData.vehicleData.registrationPlate
            vehicleNumber2 = data.twoMemberData.vehicleData.registrationPlate

            vehicleRegistration1 = data.oneMemberData.vehicleData.registrationCertificate
            vehicleRegistration2 = data.twoMemberData.vehicleData.registrationCertificate

            vehicleOwnerName1 = data.oneMemberData.vehicleData.ownerFullName
            vehicleOwnerName2 = data.twoMemberData.vehicleData.ownerFullName

            vehicleOwnerAddress1 = data.oneMemberData.vehicleData.ownerRegistrationAddress
            vehicleOwnerAddress2 = data.twoMemberData.vehicleData.ownerRegistrationAddress

            vehicleOwnership1 = data.oneMemberData.vehicleData.detailsDocumentForVehicle
            vehicleOwnership2 = data.twoMemberData.vehicleData.detailsDocumentForVehicle

            // Only the first uploaded impact diagram URL is sent per member, while
            // createPostAccidentRequest sends all of them as schemaDamages.
            accidentInitialImpact1 = getFirstImage(data.oneMemberData.impactLocationInformationData.impactSiteDiagramImageList)
            accidentInitialImpact2 = getFirstImage(data.twoMemberData.impactLocationInformationData.impactSiteDiagramImageList)

            // The shared diagram yields one URL, and slot 2 reuses slot 1.
            accidentSchema1 = getFirstImage(data.accidentDiagramImageList)
            accidentSchema2 = accidentSchema1

            // Computed twice from the same shared checkboxes, so both slots hold equal lists.
            accidentSchemaFeatures1 = getAccidentImpactLocationSigns()
            accidentSchemaFeatures2 = getAccidentImpactLocationSigns()

            // The three photo groups keep every uploaded URL, not just the first.
            accidentPictures1 = getPicturesUrlList(AccidentMemberType.ONE)
            accidentPictures2 = getPicturesUrlList(AccidentMemberType.TWO)

            accidentTraces1 = getTracesUrlList(AccidentMemberType.ONE)
            accidentTraces2 = getTracesUrlList(AccidentMemberType.TWO)

            accidentVehicles1 = getVehiclesUrlList(AccidentMemberType.ONE)
            accidentVehicles2 = getVehiclesUrlList(AccidentMemberType.TWO)

            accidentDamage1 = data.oneMemberData.impactLocationInformationData.aboutNatureOfDefeatedParts
            accidentDamage2 = data.twoMemberData.impactLocationInformationData.aboutNatureOfDefeatedParts

            accidentNotes1 = data.oneMemberData.impactLocationInformationData.remarksOfRoadAccidentParticipants
            accidentNotes2 = data.twoMemberData.impactLocationInformationData.remarksOfRoadAccidentParticipants
        }

        return formValuesRequest
    }

    // First non-empty server URL in the list, or "" if there is none
    private fun getFirstImage(imageList: List<ItemMediaFile>?): String {
        if (imageList == null) return ""
        if (imageList.isEmpty()) return ""
        for (item in imageList) {
            val serverUrl = item.serverUrl
            if (!serverUrl.isNullOrEmpty()) return serverUrl
        }
        return ""
    }

    /**
     * Builds the final network request from the current record. It does not read or change the
     * flow state, so it can be called in any state.
     */
    fun createPostAccidentRequest(): PostAccident {
        // A null result from DateUtils becomes "" for the expiry date, as with every date below.
        val accidentInsurance1 = PostAccidentInsurance(
            name = data.oneMemberData.insurancePolicyData.name,
            policy = data.oneMemberData.insurancePolicyData.seriesAndNumber,
            expiredAt = DateUtils.getDateISO8601FromEditText(data.oneMemberData.insurancePolicyData.validityPeriod) ?: "",
        )

        val accidentInsurance2 = PostAccidentInsurance(
            name = data.twoMemberData.insurancePolicyData.name,
            policy = data.twoMemberData.insurancePolicyData.seriesAndNumber,
            expiredAt = DateUtils.getDateISO8601FromEditText(data.twoMemberData.insurancePolicyData.validityPeriod) ?: "",
        )

        val accidentVehicle1 = PostAccidentVehicle(
            make = data.oneMemberData.vehicleData.brandName,
            model = data.oneMemberData.vehicleData.modelName,
            vin = data.oneMemberData.vehicleData.vin,
            plate = data.oneMemberData.vehicleData.registrationPlate,
            certificate = data.oneMemberData.vehicleData.registrationCertificate,
            ownerName = data.oneMemberData.vehicleData.ownerFullName,
            ownerAddress = data.oneMemberData.vehicleData.ownerRegistrationAddress,
            ownership = data.oneMemberData.vehicleData.detailsDocumentForVehicle,
            insurance = accidentInsurance1,
        )

        val accidentVehicle2 = PostAccidentVehicle(
            make = data.twoMemberData.vehicleData.brandName,
            model = data.twoMemberData.vehicleData.modelName,
            vin = data.twoMemberData.vehicleData.vin,
            plate = data.twoMemberData.vehicleData.registrationPlate,
            certificate = data.twoMemberData.vehicleData.registrationCertificate,
            ownerName = data.twoMemberData.vehicleData.ownerFullName,
            ownerAddress = data.twoMemberData.vehicleData.ownerRegistrationAddress,
            ownership = data.twoMemberData.vehicleData.detailsDocumentForVehicle,
            insurance = accidentInsurance2,
        )

        val driverBirthDate1 = DateUtils.getDateISO8601FromEditText(data.oneMemberData.driversLicenseData.dateOfBirthOfVehicleDriver) ?: ""
        val driverLicenseIssueDate1 = DateUtils.getDateISO8601FromEditText(data.oneMemberData.driversLicenseData.dateOfIssueOfDriversLicense) ?: ""

        val driverBirthDate2 = DateUtils.getDateISO8601FromEditText(data.twoMemberData.driversLicenseData.dateOfBirthOfVehicleDriver) ?: ""
        val driverLicenseIssueDate2 = DateUtils.getDateISO8601FromEditText(data.twoMemberData.driversLicenseData.dateOfIssueOfDriversLicense) ?: ""

        val phone1 = data.oneMemberData.driversLicenseData.phoneDriver
        val phone2 = data.twoMemberData.driversLicenseData.phoneDriver

        // The raw typed phone is passed through Utils.getPhoneDigital for each driver;
        // getFormValuesRequest sends the phone as typed.
        val phoneD1 = Utils.getPhoneDigital(phone1)
        val phoneD2 = Utils.getPhoneDigital(phone2)

        val statuses1 = getAccidentSigns(data.oneMemberData.circumstancesOfAccidentData)
        val statuses2 = getAccidentSigns(data.twoMemberData.circumstancesOfAccidentData)

        // The driver object carries the vehicle with its insurance, the checked circumstance ids,
        // the member's signature from data.signature1, and four URL lists that keep only uploaded
        // images.
        val driver1 = PostAccidentDriver(
            name = data.oneMemberData.driversLicenseData.fullNameVehicleDriver,
            phone = phoneD1,
            address = data.oneMemberData.driversLicenseData.registrationAddressVehicleDriver,
            birthdate = driverBirthDate1,
            number = data.oneMemberData.driversLicenseData.licenseSeriesAndNumberDrivers,
            category = data.oneMemberData.driversLicenseData.licenseCategoryList,
            issuedAt = driverLicenseIssueDate1,
            vehicle = accidentVehicle1,
            signature = data.signature1,
            statuses = statuses1,
            common = data.oneMemberData.circumstancesOfAccidentData.otherInformation,
            damage = data.oneMemberData.impactLocationInformationData.aboutNatureOfDefeatedParts,
            notes = data.oneMemberData.impactLocationInformationData.remarksOfRoadAccidentParticipants,
            pictures = getPicturesUrlList(AccidentMemberType.ONE),
            traces = getTracesUrlList(AccidentMemberType.ONE),
            vehicles = getVehiclesUrlList(AccidentMemberType.ONE),
            schemaDamages = getSchemaDamagesUrlList(AccidentMemberType.ONE),
        )

        val driver2 = PostAccidentDriver(
            name = data.twoMemberData.driversLicenseData.fullNameVehicleDriver,
            phone = phoneD2,
            address = data.twoMemberData.driversLicenseData.registrationAddressVehicleDriver,
            birthdate = driverBirthDate2,
            number = data.twoMemberData.driversLicenseData.licenseSeriesAndNumberDrivers,
            category = data.twoMemberData.driversLicenseData.licenseCategoryList,
            issuedAt = driverLicenseIssueDate2,
            vehicle = accidentVehicle2,
            signature = data.signature2,
            statuses = statuses2,
            common = data.twoMemberData.circumstancesOfAccidentData.otherInformation,
            damage = data.twoMemberData.impactLocationInformationData.aboutNatureOfDefeatedParts,
            notes = data.twoMemberData.impactLocationInformationData.remarksOfRoadAccidentParticipants,
            pictures = getPicturesUrlList(AccidentMemberType.TWO),
            traces = getTracesUrlList(AccidentMemberType.TWO),
            vehicles = getVehiclesUrlList(AccidentMemberType.TWO),
            schemaDamages = getSchemaDamagesUrlList(AccidentMemberType.TWO),
        )

        // Time of the accident as ISO date-time, or "" when the typed text does not parse.
        val accidentCommittedAtDate = DateUtils.getDateTimeISO8601FromEditText(data.dateAndTimeOfAccident) ?: ""

        val schemaFeatures = getAccidentImpactLocationSigns()

        // lat and lon default to "", so a missing or malformed geo still produces a request.
        val place = data.placeOfAccident
        var lat = "";
        var lon = ""
        try {
            // An empty geo splits into one empty item, so lat stays "". Text without a comma gives
            // the whole text as lat.
            lat = data.geoOfAccident.split(",")[0]
        } catch (e: Exception) {}
        try {
            // Without a comma there is no second item, and the IndexOutOfBoundsException is
            // caught, leaving lon as "".
            lon = data.geoOfAccident.split(",")[1]
        } catch (e: Exception) {}

        val schemaUrlList = getSchemaUrlList()

        // The drivers list is ordered member one, then member two. The diagram URLs and schema
        // features are sent once for the accident.
        return PostAccident(
            policy = "",
            place = place,
            lat = lat,
            lon = lon,
            drivers = listOf(
                driver1,
                driver2,
            ),
            schema = schemaUrlList,
            schemaFeatures = schemaFeatures,
            committedAt = accidentCommittedAtDate,
        )
    }

    /**
     * Collects uploaded URLs of the general photos for one member, keeping list order. A null or
     * empty list gives an empty result.
     */
    private fun getPicturesUrlList(type: AccidentMemberType): List<String> {
        val result = mutableListOf<String>()
        val images =
            when (type) {
                AccidentMemberType.ONE -> data.oneMemberData.impactLocationInformationData.generalImageList
                AccidentMemberType.TWO -> data.twoMemberData.impactLocationInformationData.generalImageList
            }
        // Null and empty lists both end here with the empty result, so callers never receive null.
        if (images == null) {
            return result
        }
        if (images.isEmpty()) {
            return result
        }
        // Items with a null or empty serverUrl are left out. For example, [a, null, b] gives [a,
        // b].
        for (item in images) {
            val serverUrl = item.serverUrl
            if (!serverUrl.isNullOrEmpty()) result.add(serverUrl)
        }
        return result
    }

    private fun getTracesUrlList(type: AccidentMemberType): List<String> {
        val result = mutableListOf<String>()
        val images =
            when (type) {
                AccidentMemberType.ONE -> data.oneMemberData.impactLocationInformationData.elementImageList
                AccidentMemberType.TWO -> data.twoMemberData.impactLocationInformationData.elementImageList
            }
        if (images == null) {
            return result
        }
        if (images.isEmpty()) {
            return result
        }
        for (item in images) {
            val serverUrl = item.serverUrl
            if (!serverUrl.isNullOrEmpty()) result.add(serverUrl)
        }
        return result
    }

    private fun getVehiclesUrlList(type: AccidentMemberType): List<String> {
        val result = mutableListOf<String>()
        val images =
            when (type) {
                AccidentMemberType.ONE -> data.oneMemberData.impactLocationInformationData.vehicleImageList
                AccidentMemberType.TWO -> data.twoMemberData.impactLocationInformationData.vehicleImageList
            }
        if (images == null) {
            return result
        }
        if (images.isEmpty()) {
            return result
        }
        for (item in images) {
            val serverUrl = item.serverUrl
            if (!serverUrl.isNullOrEmpty()) result.add(serverUrl)
        }
        return result
    }

    /**
     * Same filter over the impact diagram images. This gives every uploaded URL, while
     * getFirstImage gives only the first.
     */
    private fun getSchemaDamagesUrlList(type: AccidentMemberType): List<String> {
        val result = mutableListOf<String>()
        val images =
            when (type) {
                AccidentMemberType.ONE -> data.oneMemberData.impactLocationInformationData.impactSiteDiagramImageList
                AccidentMemberType.TWO -> data.twoMemberData.impactLocationInformationData.impactSiteDiagramImageList
            }
        if (images == null) {
            return result
        }
        if (images.isEmpty()) {
            return result
        }
        for (item in images) {
            val serverUrl = item.serverUrl
            if (!serverUrl.isNullOrEmpty()) result.add(serverUrl)
        }
        return result
    }

    /**
     * Shared accident diagram URLs used for the schema field, in list order and with missing
     * server URLs dropped.
     */
    private fun getSchemaUrlList(): List<String> {
        val result = mutableListOf<String>()
        val images = data.accidentDiagramImageList
        if (images == null) {
            return result
        }
        if (images.isEmpty()) {
            return result
        }
        for (item in images) {
            val serverUrl = item.serverUrl
            if (!serverUrl.isNullOrEmpty()) result.add(serverUrl)
        }
        return result
    }

    // 1-based numbers of the checked schema checkboxes, as strings
    private fun getAccidentImpactLocationSigns(): List<String> {
        // Five slots, one per schema checkbox in fixed order. The index plus one becomes the
        // number that is sent.
        val list = mutableListOf<Boolean>()
        for (i in 1..5) list.add(false)
        if (data.checkboxRoadPlanWithStreetNames) list[0] = true
        if (data.checkboxDirectionOfMovementOfVehicles) list[1] = true
        if (data.checkboxLocationOfVehiclesAtTimeOfCollision) list[2] = true
        if (data.checkboxEndPositionOfVehicles) list[3] = true
        if (data.checkboxRoadSignsDirectionSignsTrafficLightsMarkings) list[4] = true
        val result = mutableListOf<String>()
        // For example, with only direction of movement and end position checked, the flags are
        // false, true, false, true, false, and the result is ["2", "4"]; with none checked, it is
        // empty.
        for (i in 0..4) if (list[i]) result.add((i + 1).toString())
        return result
    }

    /**
     * Gson gives a JSON array of the checked ids, and [] when none is checked; this text is the
     * form used for the AccidentSigns message.
     */
    private fun getAccidentSignsString(data: CircumstancesOfAccidentData): String {
        val list = getAccidentSigns(data)
        return Gson().toJson(list)
    }
}
