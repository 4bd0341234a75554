/*
 * Drives a two-member accident report: it holds the current AccidentStage in LiveData, steps it
 * along a fixed chain of form, check and signing stages, and restores it from Prefs after an
 * interruption. All form data lives in the shared AccidentProvider.instance, and most properties
 * here read or write it for whichever member currentMemberType names, so changing that field
 * redirects every member getter, setter and edit-mode flag. Each network call posts InProgress and
 * then a Success or Failure ResultOf to its own LiveData, running on the io scheduler and
 * answering on the main thread. agreeAccident and confirmAccident send the accident id that the
 * create calls store, so they depend on a successful create.
 */
package ru.garsalix.android.ui.mvvm.vm.euro_protocol

import android.location.Location

import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import java.io.File

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import ru.garsalix.android.App
import ru.garsalix.android.Prefs
import ru.garsalix.android.R
import ru.garsalix.android.data.app.euro_protocol.enums.AccidentFlowState
import ru.garsalix.android.data.app.euro_protocol.enums.AccidentMemberType
import ru.garsalix.android.data.app.euro_protocol.enums.AccidentStage
import ru.garsalix.android.data.app.euro_protocol.enums.MediaType
import ru.garsalix.android.data.app.euro_protocol.items.AccidentData
import ru.garsalix.android.data.app.euro_protocol.items.AccidentMemberData
import ru.garsalix.android.data.app.euro_protocol.items.CBDD
import ru.garsalix.android.data.app.euro_protocol.items.CBDDPhone
import ru.garsalix.android.data.app.euro_protocol.items.CircumstancesOfAccidentData
import ru.garsalix.android.data.app.euro_protocol.items.DriversLicenseData
import ru.garsalix.android.data.app.euro_protocol.items.ImpactLocationInformationData
import ru.garsalix.android.data.app.euro_protocol.items.InsurancePolicyData
import ru.garsalix.android.data.app.euro_protocol.items.ItemAccidentCircumstance
import ru.garsalix.android.data.app.euro_protocol.items.ItemMediaFile
import ru.garsalix.android.data.app.euro_protocol.items.MemberVehicleData
import ru.garsalix.android.data.app.euro_protocol.items.RoadsideAccidentDiagramData
import ru.garsalix.android.data.app.euro_protocol.items.VehicleProfileData
import ru.garsalix.android.data.app.euro_protocol.items.VehicleProfileDriverLicenseData
import ru.garsalix.android.data.app.vehicle.AccidentNavigateCommand
import ru.garsalix.android.data.app.vehicle.AccidentProvider
import ru.garsalix.android.data.app.vehicle.AccidentSendFilePrm
import ru.garsalix.android.data.app.vehicle.CircumstancesOfAccidentError
import ru.garsalix.android.data.app.vehicle.DriversLicenseError
import ru.garsalix.android.data.app.vehicle.ImpactLocationError
import ru.garsalix.android.data.app.vehicle.SendFileResult
import ru.garsalix.android.data.app.vehicle.VehicleInformationError
import ru.garsalix.android.data.app.video_call.base.ResultOf
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.VehicleAPI
import ru.garsalix.android.data.network.call.socket.accident.AccidentOperatorOnline
import ru.garsalix.android.data.network.exceptions.NoNetworkException
import ru.garsalix.android.data.network.exceptions.VehicleErrorException
import ru.garsalix.android.data.realm.ProfileRepository
import ru.garsalix.android.domain.base.UseCaseMessageWithoutPrm
import ru.garsalix.android.domain.model.request.vehicle.v2.PostAccident
import ru.garsalix.android.domain.model.request.vehicle.v2.PostAccidentAgree
import ru.garsalix.android.domain.model.request.vehicle.v2.PostAccidentConfirm
import ru.garsalix.android.domain.model.request.vehicle.v2.PostAccidentConfirmPhone
import ru.garsalix.android.domain.model.response.ServerResponseV2
import ru.garsalix.android.domain.model.response.vehicle.v2.AccidentCircumstance
import ru.garsalix.android.domain.model.search.SimpleSearchItem
import ru.garsalix.android.domain.model.video.MyMediaFile
import ru.garsalix.android.domain.vehicle.AccidentSendFileUseCase
import ru.garsalix.android.domain.vehicle.CBDDPhoneUseCase
import ru.garsalix.android.domain.vehicle.DriverLicenseUseCase
import ru.garsalix.android.domain.vehicle.ProfileVehicleUseCase
import ru.garsalix.android.utils.Utils

import timber.log.Timber

class SimplifiedAccidentViewModel : ViewModel() {
    var resultCreateAccident = false
    /**
     * Receives a bare Any each time setStage reaches FINAL_CONFIRM_CODES; the value carries no
     * data, only the emission itself matters.
     */
    private val _stopAccidentServiceLV = MutableLiveData<Any>()
    val stopAccidentServiceLV = _stopAccidentServiceLV

    /**
     * The stage shown on screen. nextStage and backStage set it synchronously through value, which
     * LiveData allows only on the main thread, while setStage uses postValue, so its change lands
     * later and a read right after setStage still returns the old stage.
     */
    var currentStageLV = MutableLiveData<AccidentStage>()

    private val _saveAccidentLV = MutableLiveData<ResultOf<Any>>()
    /**
     * Shared by both create calls, sendAccidentToServer and sendAccidentCbddToServer, so an
     * observer cannot tell from the result which of the two produced it.
     */
    val saveAccidentLV: MutableLiveData<ResultOf<Any>>
        get() = _saveAccidentLV

    /**
     * Gets the raw catalogue from loadCircumstancesOfAccident; the per-member checkbox state lives
     * in the provider, not here.
     */
    private val _accidentCircumstancesResponse = MutableLiveData<ResultOf<List<AccidentCircumstance>>>()
    val accidentCircumstancesResponse: MutableLiveData<ResultOf<List<AccidentCircumstance>>>
        get() = _accidentCircumstancesResponse

    /**
     * Holds the current member's circumstance list after each checkbox change;
     * setCheckedCircumstanceOfAccident posts the same list object it mutated, 350 ms after the
     * click.
     */
    var circumstancesOfAccidentLV = MutableLiveData<List<ItemAccidentCircumstance>>()

    private val _confirmAccidentLV = MutableLiveData<ResultOf<Any>>()
    val confirmAccidentLV: MutableLiveData<ResultOf<Any>> get() = _confirmAccidentLV

    private val _resendConfirmCodesLV = MutableLiveData<ResultOf<Any>>()
    val resendConfirmCodesLV: MutableLiveData<ResultOf<Any>>
        get() = _resendConfirmCodesLV

    private val _agreeAccidentLV = MutableLiveData<ResultOf<Any>>()
    val agreeAccidentLV: MutableLiveData<ResultOf<Any>>
        get() = _agreeAccidentLV

    /**
     * Internal rather than private, so other classes in this module can reach it;
     * sendSignatureFileToServer posts InProgress here and hands this view model to its callback.
     */
    internal val _sendSignatureLV = MutableLiveData<ResultOf<Any>>()
    val sendSignatureLV = _sendSignatureLV

    /**
     * Gets InProgress at the start of every sendFileToServer call and a Failure when a content-uri
     * photo has no geotag; other outcomes depend on the callback that receives this view model.
     */
    var sendFileLV = MutableLiveData<ResultOf<SendFileResult>>()

    private val _searchCBDDResultLV = MutableLiveData<ResultOf<CBDD>>()
    val searchCBDDResultLV: MutableLiveData<ResultOf<CBDD>>
        get() = _searchCBDDResultLV

    private val _cbddNumberLV = MutableLiveData<ResultOf<String>>()
    /**
     * Read-only view of _cbddNumberLV; only getNumberForCBDDCall posts to it, with InProgress,
     * Success, Failure or FromCacheOnFailure carrying the phone string.
     */
    val cbddNumberLV = _cbddNumberLV as LiveData<ResultOf<String>>

    // Оповещение о завершении сессии с оператором
    private val _finishSessionOperatorAlertLV = MutableLiveData<ResultOf<Any>>()
    /**
     * Posted from setStage(FINAL_CONFIRM_CODES), and only when AccidentOperatorOnline reports an
     * active operator session at that moment.
     */
    val finishSessionOperatorAlertLV = _finishSessionOperatorAlertLV

    /**
     * Each of the four isEnabled LiveData pairs with two private per-member flags further down and
     * starts as Success(false), matching those flags' initial values; the switch methods post the
     * current member's flag after toggling it.
     */
    private val _isEnabledVehicleMemberFormsLV = MutableLiveData<ResultOf<Boolean>>(ResultOf.Success(false))

    var isEnabledVehicleMemberFormsLV = _isEnabledVehicleMemberFormsLV

    private val _isEnabledIdentityFormsLV = MutableLiveData<ResultOf<Boolean>>(ResultOf.Success(false))
    var isEnabledIdentityFormsLV = _isEnabledIdentityFormsLV

    private val _isEnabledCircumstancesOfAccidentFormsLV = MutableLiveData<ResultOf<Boolean>>(ResultOf.Success(false))
    var isEnabledCircumstancesOfAccidentFormsLV = _isEnabledCircumstancesOfAccidentFormsLV

    private val _isEnabledImpactLocationInformationFormsLV = MutableLiveData<ResultOf<Boolean>>(ResultOf.Success(false))
    var isEnabledImpactLocationInformationFormsLV = _isEnabledImpactLocationInformationFormsLV

    private val _memberOneProfileData =
        MutableLiveData<ResultOf<Pair<VehicleProfileDriverLicenseData, List<VehicleProfileData>>>>()
    val memberOneProfileData: MutableLiveData<ResultOf<Pair<VehicleProfileDriverLicenseData, List<VehicleProfileData>>>>
        get() = _memberOneProfileData
    /**
     * Vehicles from the last loadProfileVehicleList outcome: the fresh or cached list when one
     * arrives, and an empty list when that load fails.
     */
    var memberOneProfileVehicleList: List<VehicleProfileData> = ArrayList()

    /**
     * Stage left by the last nextStage or setStage call; read by backStage from FINAL_RESULT, by
     * returnToPreviousStage, and by saveAccidentStateToPrefs while the operator chat is open.
     * backStage never updates it.
     */
    var previousStage: AccidentStage? = null
    /**
     * Cleared by every navigation method, so a confirmation only ever applies to the stage it was
     * set on.
     */
    var isStageConfirmed = false
    /**
     * Selects which member every member-scoped property, default validator target and edit-mode
     * flag works on; the when expressions below have no else branch, so the enum holds exactly ONE
     * and TWO.
     */
    var currentMemberType = AccidentMemberType.ONE
    /**
     * Last license data from DriverLicenseUseCase, fresh or cached; reset to
     * VehicleProfileDriverLicenseData.empty when that call fails outright.
     */
    var profileDriverLicenseData = VehicleProfileDriverLicenseData.empty
    var roadsideAccidentDiagramDataLV = MutableLiveData<ResultOf<RoadsideAccidentDiagramData>>()
    var impactSiteDiagramDataLV = MutableLiveData<ResultOf<RoadsideAccidentDiagramData>>()
    /**
     * Set from a successful searchCBDD response; a failed search leaves the previous value in
     * place.
     */
    var nearestCBDD: CBDD? = null
    /**
     * Used by sendFileToServer to write GPS tags into path-based photos that lack them; nothing in
     * this class assigns it.
     */
    var currentLocation: Location? = null
    var isShowDialogDetectedUserVehicle = false
    var isDoNotShowAgainPhotoRequirementsDialog = false

    private companion object {
        /**
         * Default upload directory for sendFileToServer and the fixed one for
         * sendSignatureFileToServer.
         */
        const val ASSISTANT_PATH = "euro112/assistant"
    }

    /**
     * Writes fixed literal values into the place, geo point and every form section of both members
     * in the shared accident data, overwriting whatever was there. It posts nothing, so views only
     * see the values when they read the properties again. Brand and model ids are set along with
     * the names, unlike setMemberOneVehicleFieldsFromProfile.
     */
    fun initFakeData() {
        AccidentProvider.instance.data.apply {
            placeOfAccident = "Россия, Тестовый город, Тестовая улица, 1"
            geoOfAccident = "55.00000,37.00000"
            oneMemberData.apply {
                vehicleData.apply {
                    brandId = "b282a7a2-2b85-41cf-9808-a4e968b67b6a"
                    brandName = "Bentley"
                    modelId = "48b52ea1-aed2-4694-94a1-a73a618f0079"
                    modelName = "Continental"
                    vin = "TEST1111111111111"
                    registrationPlate = "1111УУ 111"
                    registrationCertificate = "ЛЛ 0Л 111111"
                    ownerFullName = "Тестов Тест Тестович 1"
                    ownerRegistrationAddress = "Тестовый адрес собственника 1"
                    detailsDocumentForVehicle = "12 QQ 111111"
                }
                insurancePolicyData.apply {
                    name = "Тестовый страховщик 1"
                    seriesAndNumber = "QWE 1111111111"
                    validityPeriod = "11.11.2024"
                }
                driversLicenseData.apply {
                    phoneDriver = "+7 (900) 000-00-00"
                    fullNameVehicleDriver = "Тестов Тест Тестович 11"
                    dateOfBirthOfVehicleDriver = "11.11.1998"
                    registrationAddressVehicleDriver = "Тестовый адрес водителя ТС 1"
                    licenseSeriesAndNumberDrivers = "11 11 111111"
                    licenseCategoryList = listOf("A", "C1")
                    dateOfIssueOfDriversLicense = "11.11.2017"
                }
                circumstancesOfAccidentData.apply {
                    otherInformation = "Тестовое иное 1"
                }
                impactLocationInformationData.apply {
                    aboutNatureOfDefeatedParts = "Тестовые сведения о характере и перечне видимых поврежденных деталей ТС 1"
                    remarksOfRoadAccidentParticipants = "Тестовые замечания 1"
                }
            }
            twoMemberData.apply {
                vehicleData.apply {
                    brandId = "4ee57c30-ee46-4f79-b38f-78a1ce6d3cce"
                    brandName = "Audi"
                    modelId = "47ac465b-8e4f-4ef6-bd6b-e5b431407095"
                    modelName = "A5"
                    vin = "TEST2222222222222"
                    registrationPlate = "2222УУ 222"
                    registrationCertificate = "ЛЛ 0Л 222222"
                    ownerFullName = "Тестов Тест Тестович 2"
                    ownerRegistrationAddress = "Тестовый адрес собственника 2"
                    detailsDocumentForVehicle = "12 QQ 222222"
                }
                insurancePolicyData.apply {
                    name = "Тестовый страховщик 2"
                    seriesAndNumber = "QWE 2222222222"
                    validityPeriod = "22.12.2024"
                }
                driversLicenseData.apply {
                    phoneDriver = "+7 (900) 000-00-00"
                    fullNameVehicleDriver = "Тестов Тест Тестович 22"
                    dateOfBirthOfVehicleDriver = "22.12.1998"
                    registrationAddressVehicleDriver = "Тестовый адрес водителя ТС 2"
                    licenseSeriesAndNumberDrivers = "22 22 222222"
                    licenseCategoryList = listOf("B", "M")
                    dateOfIssueOfDriversLicense = "22.12.2017"
                }
                circumstancesOfAccidentData.apply {
                    otherInformation = "Тестовое иное 2"
                }
                impactLocationInformationData.apply {
                    aboutNatureOfDefeatedParts = "Тестовые сведения о характере и перечне видимых поврежденных деталей ТС 2"
                    remarksOfRoadAccidentParticipants = "Тестовые замечания 2"
                }
            }
        }
    }

    /**
     * Picks the starting stage in priority order. A RECOVERED command restarts the flow and
     * restores saved data at its stage, except FINAL_HTML, which maps to ONE. An IDLE command
     * restores whatever stage saveAccidentStateToPrefs last saved, if any, without calling
     * startFlow. Otherwise a PAUSED provider restarts at ONE with saved data, and anything else
     * begins at ONE without touching the provider's data. Example: IDLE with a saved CHECK_TWO
     * goes straight to recoveryPrevState(CHECK_TWO) and never reaches the PAUSED check.
     */
    fun setCurrentStage(navigateCommand: AccidentNavigateCommand) {
        Timber.d("accident_state setCurrentStage() start, navigateCommand.accidentStage = ${navigateCommand.accidentStage}")
        if (navigateCommand.accidentFlowState == AccidentFlowState.RECOVERED) {
            AccidentProvider.instance.startFlow()
            recoveryPrevState(
                if (navigateCommand.accidentStage != AccidentStage.FINAL_HTML) navigateCommand.accidentStage
                else AccidentStage.ONE
            )
            return
        }
        if (navigateCommand.accidentFlowState == AccidentFlowState.IDLE) {
            val accidentStage = Prefs.accidentCurrentState?.accidentStage
            if (accidentStage != null) {
                recoveryPrevState(accidentStage)
                return
            }
        }
        if (AccidentProvider.instance.currentState == AccidentFlowState.PAUSED) {
            AccidentProvider.instance.startFlow()
            recoveryPrevState(AccidentStage.ONE)
            return
        }
        startFromStageOne()
    }

    /**
     * Sets the value directly, so previousStage is left unchanged and none of setStage's side
     * effects run.
     */
    private fun startFromStageOne() {
        currentStageLV.value = AccidentStage.ONE
    }

    /**
     * Loads the last saved accident data, or a fresh AccidentData when none is saved, stamps it
     * with the current time and installs it in the provider before the stage changes.
     */
    private fun recoveryPrevState(accidentStage: AccidentStage) {
        val savedAccidentData = Prefs.lastVehicleAccidentData
        val accidentData = savedAccidentData ?: AccidentData()
        accidentData.createTime = System.currentTimeMillis()
        AccidentProvider.instance.data = accidentData
        // Marks the profile as loaded so loadMemberOneProfileData without isNeedUpdate returns
        // early and does not overwrite the restored member-one fields.
        AccidentProvider.instance.isProfileDataLoaded = true

        // Only member one's list is checked; a non-empty list means circumstances were loaded
        // earlier, so loadCircumstancesOfAccident will not replace the restored checkbox states
        // with fresh unchecked ones.
        if (accidentData.oneMemberData.circumstancesOfAccidentData.circumstancesOfAccident.isNotEmpty()) {
            AccidentProvider.instance.isCircumstancesOfAccidentLoaded = true
        }

        Timber.d("recoveryPrevState() accident_state accidentData.localId = ${AccidentProvider.instance.data.localId}")
        setStage(accidentStage)
    }

    /**
     * Uploads a photo or other media through AccidentSendFileUseCase into dir. The geotag is
     * checked only when task is exactly false (null skips the check, like true) and the type is
     * one of the three image kinds. A path-based file without a tag is tagged from currentLocation
     * and saved before upload; a content-uri file without a tag is rejected with a Failure and
     * never sent.
     */
    fun sendFileToServer(
        mediaType: MediaType,
        file: MyMediaFile,
        isUsingPath: Boolean = false,
        dir: String = ASSISTANT_PATH,
        task: Boolean? = false
    ) {
        sendFileLV.postValue(ResultOf.InProgress)
        if (task == false && (mediaType == MediaType.VEHICLE_IMAGE ||
                    mediaType == MediaType.GENERAL_IMAGE ||
                    mediaType == MediaType.ELEMENT_IMAGE)
        ) {
            if (isUsingPath) {
                // Reads and rewrites the file in place; saveAttributes writes the changed EXIF
                // back, so the upload that follows sends the tagged version.
                val exif = ExifInterface(File(file.path))
                // latLong is null when the file has no GPS tag; mapping that to 0.0, 0.0 lets one
                // comparison cover both cases, so a photo tagged at exactly 0.0, 0.0 also counts
                // as untagged.
                val latLong = exif.latLong ?: doubleArrayOf(0.0, 0.0)
                if (latLong[0] == 0.0 && latLong[1] == 0.0) {
                    exif.setGpsInfo(currentLocation)
                    exif.saveAttributes()
                }
            } else {
                // use closes the stream on every exit, including the return below; because use and
                // let are inline, that return leaves sendFileToServer itself and skips the upload.
                // If the resolver gives a null stream, the check is skipped and the file is
                // uploaded.
                App.context.contentResolver.openInputStream(file.uri).use { inputStream ->
                    inputStream?.let { stream ->
                        val exif = ExifInterface(stream)
                        val latLong = exif.latLong ?: doubleArrayOf(0.0, 0.0)
                        if (latLong[0] == 0.0 && latLong[1] == 0.0) {
                            sendFileLV.postValue(
                                ResultOf.Failure(
                                    App.context.getString(R.string.is_no_geotag_on_photo),
                                    null
                                )
                            )
                            // Фото без геометки не отправляется
                            return
                        }
                    }
                }
            }
        }

        // A new use case is built with the chosen directory on each call, and its callback gets
        // this view model together with the file, media type and path flag.
        AccidentSendFilePrm(App.context, file, isUsingPath).let { prm ->
            AccidentSendFileUseCase(dir).execute(
                prm,
                SimplifiedAccidentSendFileCallback(isUsingPath, file, this, mediaType)
            )
        }
    }

    /**
     * Same upload path as sendFileToServer, but always to ASSISTANT_PATH and with no geotag check;
     * type is only handed on to the signature callback.
     */
    fun sendSignatureFileToServer(type: String, file: MyMediaFile, isUsingPath: Boolean = false) {
        _sendSignatureLV.postValue(ResultOf.InProgress)
        AccidentSendFilePrm(App.context, file, isUsingPath).let { prm ->
            AccidentSendFileUseCase(ASSISTANT_PATH).execute(
                prm,
                SimplifiedAccidentSignatureCallback(type, this)
            )
        }
    }

    /**
     * Creates the accident on the server from the provider's request. subscribeOn(io) runs the
     * request off the main thread and observeOn(main) delivers both callbacks on the main thread.
     * On success the returned id is stored in the shared data, where agreeAccident and
     * confirmAccident read it; any failure clears it to an empty string so an id from an earlier
     * attempt is not reused.
     */
    fun sendAccidentToServer() {
        _saveAccidentLV.postValue(ResultOf.InProgress)
        ServiceGenerator.createEuroProtocolService(VehicleAPI::class.java)
            .sendAccident(AccidentProvider.instance.createPostAccidentRequest())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : DisposableSingleObserver<ServerResponseV2<PostAccident>>() {
                override fun onSuccess(serverResponse: ServerResponseV2<PostAccident>) {
                    // A response flagged successful but carrying no data is treated as a failure,
                    // using the server's error text or the generic retry message.
                    if (serverResponse.isSuccess && serverResponse.data != null) {
                        AccidentProvider.instance.data.accidentId = serverResponse.data!!.id
                        _saveAccidentLV.postValue(ResultOf.Success(Any()))
                    } else {
                        AccidentProvider.instance.data.accidentId = ""
                        val errorText = serverResponse.errorText
                            ?: App.context.getString(R.string.common_please_try_later)
                        _saveAccidentLV.postValue(ResultOf.Failure(errorText, null))
                    }
                }

                // Error text choice: NoNetworkException gives the check-connection message,
                // VehicleErrorException gives its own msg or the generic message when that is
                // null, and anything else gives the generic message. Every request below repeats
                // this mapping.
                override fun onError(throwable: Throwable) {
                    AccidentProvider.instance.data.accidentId = ""
                    var errorText = App.context.getString(R.string.common_please_try_later)
                    if (throwable is NoNetworkException) {
                        errorText = App.context.getString(R.string.common_error_please_check_connection)
                    } else if (throwable is VehicleErrorException) {
                        errorText = throwable.msg ?: errorText
                    }
                    _saveAccidentLV.postValue(ResultOf.Failure(errorText, throwable))
                }
            })
    }

    /**
     * Same request body and result handling as sendAccidentToServer, sent to the sendAccidentCbdd
     * endpoint; both post to saveAccidentLV and both overwrite accidentId.
     */
    fun sendAccidentCbddToServer() {
        _saveAccidentLV.postValue(ResultOf.InProgress)
        ServiceGenerator.createEuroProtocolService(VehicleAPI::class.java)
            .sendAccidentCbdd(AccidentProvider.instance.createPostAccidentRequest())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : DisposableSingleObserver<ServerResponseV2<PostAccident>>() {
                override fun onSuccess(serverResponse: ServerResponseV2<PostAccident>) {
                    if (serverResponse.isSuccess && serverResponse.data != null) {
                        AccidentProvider.instance.data.accidentId = serverResponse.data!!.id
                        _saveAccidentLV.postValue(ResultOf.Success(Any()))
                    } else {
                        AccidentProvider.instance.data.accidentId = ""
                        val errorText = serverResponse.errorText
                            ?: App.context.getString(R.string.common_please_try_later)
                        _saveAccidentLV.postValue(ResultOf.Failure(errorText, null))
                    }
                }

                override fun onError(throwable: Throwable) {
                    AccidentProvider.instance.data.accidentId = ""
                    var errorText = App.context.getString(R.string.common_please_try_later)
                    if (throwable is NoNetworkException) {
                        errorText = App.context.getString(R.string.common_error_please_check_connection)
                    } else if (throwable is VehicleErrorException) {
                        errorText = throwable.msg ?: errorText
                    }
                    _saveAccidentLV.postValue(ResultOf.Failure(errorText, throwable))
                }
            })
    }

    /**
     * Asks the server for the nearest CBDD at the given point; coordinates go out as
     * Double.toString text, so 55.75 and 37.62 are sent as "55.75" and "37.62". A successful
     * answer is kept in nearestCBDD as well as posted.
     */
    fun searchCBDD(location: Location) {
        _searchCBDDResultLV.postValue(ResultOf.InProgress)
        ServiceGenerator.createEuroProtocolService(VehicleAPI::class.java)
            .searchCBDD(location.latitude.toString(), location.longitude.toString())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : DisposableSingleObserver<ServerResponseV2<CBDD>>() {
                override fun onSuccess(serverResponse: ServerResponseV2<CBDD>) {
                    if (serverResponse.isSuccess && serverResponse.data != null) {
                        nearestCBDD = serverResponse.data
                        _searchCBDDResultLV.postValue(ResultOf.Success(serverResponse.data!!))
                    } else {
                        val errorText = serverResponse.errorText
                            ?: App.context.getString(R.string.common_please_try_later)
                        _searchCBDDResultLV.postValue(ResultOf.Failure(errorText, null))
                    }
                }

                override fun onError(throwable: Throwable) {
                    var errorText = App.context.getString(R.string.common_please_try_later)
                    if (throwable is NoNetworkException) {
                        errorText = App.context.getString(R.string.common_error_please_check_connection)
                    } else if (throwable is VehicleErrorException) {
                        errorText = throwable.msg ?: errorText
                    }
                    _searchCBDDResultLV.postValue(ResultOf.Failure(errorText, throwable))
                }
            })
    }

    /**
     * Advances along the fixed chain ONE, TWO, THREE, FOUR, CHECK_ONE to CHECK_FOUR, then the
     * correctness notice, sign notice, sign notice screen and FINAL_CHECK_PDF. From a stage
     * outside the chain nothing moves, yet previousStage is still overwritten with it. Example:
     * from CHECK_FOUR, previousStage becomes CHECK_FOUR and the stage becomes
     * FINAL_CHECK_CORRECTLY_NOTICE. Because it sets value instead of calling setStage, reaching
     * FINAL_CHECK_PDF here does not call setFlowSaved.
     */
    fun nextStage() {
        previousStage = currentStageLV.value
        isStageConfirmed = false
        when (currentStageLV.value) {
            AccidentStage.ONE -> currentStageLV.value = AccidentStage.TWO
            AccidentStage.TWO -> currentStageLV.value = AccidentStage.THREE
            AccidentStage.THREE -> currentStageLV.value = AccidentStage.FOUR
            AccidentStage.FOUR -> currentStageLV.value = AccidentStage.CHECK_ONE
            AccidentStage.CHECK_ONE -> currentStageLV.value = AccidentStage.CHECK_TWO
            AccidentStage.CHECK_TWO -> currentStageLV.value = AccidentStage.CHECK_THREE
            AccidentStage.CHECK_THREE -> currentStageLV.value = AccidentStage.CHECK_FOUR
            AccidentStage.CHECK_FOUR -> currentStageLV.value = AccidentStage.FINAL_CHECK_CORRECTLY_NOTICE
            AccidentStage.FINAL_CHECK_CORRECTLY_NOTICE -> currentStageLV.value = AccidentStage.FINAL_CHECK_SIGN_NOTICE
            AccidentStage.FINAL_CHECK_SIGN_NOTICE -> currentStageLV.value = AccidentStage.FINAL_SIGN_NOTICE
            AccidentStage.FINAL_SIGN_NOTICE -> currentStageLV.value = AccidentStage.FINAL_CHECK_PDF
            else -> {}
        }
    }

    /**
     * Steps back along the same chain without touching previousStage. Side screens return to fixed
     * points: FINAL_HTML to FINAL_CHECK_SIGN_NOTICE, both sign screens and FINAL_CHECK_PDF to
     * FINAL_SIGN_NOTICE, FINAL_CONFIRM_CODES to FINAL_CHECK_PDF. FINAL_RESULT returns to whatever
     * previousStage holds; ONE and unlisted stages stay put.
     */
    fun backStage() {
        isStageConfirmed = false
        when (currentStageLV.value) {
            AccidentStage.TWO -> currentStageLV.value = AccidentStage.ONE
            AccidentStage.THREE -> currentStageLV.value = AccidentStage.TWO
            AccidentStage.FOUR -> currentStageLV.value = AccidentStage.THREE
            AccidentStage.CHECK_ONE -> currentStageLV.value = AccidentStage.FOUR
            AccidentStage.CHECK_TWO -> currentStageLV.value = AccidentStage.CHECK_ONE
            AccidentStage.CHECK_THREE -> currentStageLV.value = AccidentStage.CHECK_TWO
            AccidentStage.CHECK_FOUR -> currentStageLV.value = AccidentStage.CHECK_THREE
            AccidentStage.FINAL_CHECK_CORRECTLY_NOTICE -> currentStageLV.value = AccidentStage.CHECK_FOUR
            AccidentStage.FINAL_CHECK_SIGN_NOTICE -> currentStageLV.value = AccidentStage.FINAL_CHECK_CORRECTLY_NOTICE
            AccidentStage.FINAL_SIGN_NOTICE -> currentStageLV.value = AccidentStage.FINAL_CHECK_SIGN_NOTICE
            AccidentStage.FINAL_HTML -> currentStageLV.value = AccidentStage.FINAL_CHECK_SIGN_NOTICE
            AccidentStage.FINAL_SIGN_ONE -> currentStageLV.value = AccidentStage.FINAL_SIGN_NOTICE
            AccidentStage.FINAL_SIGN_TWO -> currentStageLV.value = AccidentStage.FINAL_SIGN_NOTICE
            AccidentStage.FINAL_CHECK_PDF -> currentStageLV.value = AccidentStage.FINAL_SIGN_NOTICE
            AccidentStage.FINAL_CONFIRM_CODES -> currentStageLV.value = AccidentStage.FINAL_CHECK_PDF
            AccidentStage.FINAL_RESULT -> currentStageLV.value = previousStage!!
            else -> {}
        }
    }

    /**
     * Jumps to any stage. Reaching FINAL_CHECK_PDF marks the flow saved; reaching
     * FINAL_CONFIRM_CODES posts the operator-session alert when a session is active, then signals
     * the accident service to stop and marks the flow confirmed. The stage is posted, not set, so
     * previousStage takes the value visible now, and two setStage calls in one main-thread turn
     * both record the same previousStage.
     */
    fun setStage(accidentStage: AccidentStage) {
        Timber.d("accident_state setStage() start, accidentStage = $accidentStage")
        isStageConfirmed = false
        when (accidentStage) {
            AccidentStage.FINAL_CHECK_PDF -> AccidentProvider.instance.setFlowSaved()
            AccidentStage.FINAL_CONFIRM_CODES -> {
                if (AccidentOperatorOnline.instance.isOperatorSessionActive()) {
                    _finishSessionOperatorAlertLV.postValue(ResultOf.Success(Any()))
                }
                stopAccidentService()
                AccidentProvider.instance.setFlowConfirmed()
            }
            else -> {}
        }
        previousStage = currentStageLV.value
        currentStageLV.postValue(accidentStage)
    }

    /**
     * Falls back to ONE when no stage was recorded; going through setStage means the
     * FINAL_CHECK_PDF or FINAL_CONFIRM_CODES side effects run again when previousStage is one of
     * them.
     */
    fun returnToPreviousStage() {
        if (previousStage == null) setStage(AccidentStage.ONE) else setStage(previousStage!!)
    }

    /**
     * Sends agreement for the accident id stored by the create call; success needs only isSuccess,
     * and the response data is ignored.
     */
    fun agreeAccident() {
        _agreeAccidentLV.postValue(ResultOf.InProgress)
        ServiceGenerator.createEuroProtocolService(VehicleAPI::class.java)
            .sendAccidentAgree(PostAccidentAgree(AccidentProvider.instance.data.accidentId))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : DisposableSingleObserver<ServerResponseV2<Any>>() {
                override fun onSuccess(serverResponse: ServerResponseV2<Any>) {
                    if (serverResponse.isSuccess) {
                        _agreeAccidentLV.postValue(ResultOf.Success(Any()))
                    } else {
                        val errorText = serverResponse.errorText
                            ?: App.context.getString(R.string.common_please_try_later)
                        _agreeAccidentLV.postValue(ResultOf.Failure(errorText, null))
                    }
                }

                override fun onError(throwable: Throwable) {
                    var errorText = App.context.getString(R.string.common_please_try_later)
                    if (throwable is NoNetworkException) {
                        errorText = App.context.getString(R.string.common_error_please_check_connection)
                    } else if (throwable is VehicleErrorException) {
                        errorText = throwable.msg ?: errorText
                    }
                    _agreeAccidentLV.postValue(ResultOf.Failure(errorText, throwable))
                }
            })
    }

    /**
     * Asks the server to resend the confirmation codes; the id here is read from
     * AccidentProvider.instance.accidentId, not from data.accidentId as in agreeAccident and
     * confirmAccident.
     */
    fun resendConfirmCodes() {
        _resendConfirmCodesLV.postValue(ResultOf.InProgress)
        ServiceGenerator.createEuroProtocolService(VehicleAPI::class.java)
            .resendConfirmCodes(AccidentProvider.instance.accidentId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : DisposableSingleObserver<ServerResponseV2<Any>>() {
                override fun onSuccess(serverResponse: ServerResponseV2<Any>) {
                    if (serverResponse.isSuccess) {
                        _resendConfirmCodesLV.postValue(ResultOf.Success(Any()))
                    } else {
                        val errorText = serverResponse.errorText
                            ?: App.context.getString(R.string.common_please_try_later)
                        _resendConfirmCodesLV.postValue(ResultOf.Failure(errorText, null))
                    }
                }

                override fun onError(throwable: Throwable) {
                    var errorText = App.context.getString(R.string.common_please_try_later)
                    if (throwable is NoNetworkException) {
                        errorText = App.context.getString(R.string.common_error_please_check_connection)
                    } else if (throwable is VehicleErrorException) {
                        errorText = throwable.msg ?: errorText
                    }
                    _resendConfirmCodesLV.postValue(ResultOf.Failure(errorText, throwable))
                }
            })
    }

    /**
     * Sends both members' codes in one request: code1 is paired with member one's driver phone and
     * code2 with member two's, each phone passed through Utils.getPhoneDigital, while lat and lng
     * go through unchanged. Swapping the code arguments would pair each code with the wrong phone.
     */
    fun confirmAccident(code1: String, code2: String, lat: String, lng: String) {
        _confirmAccidentLV.postValue(ResultOf.InProgress)
        ServiceGenerator.createEuroProtocolService(VehicleAPI::class.java)
            .sendAccidentConfirm(
                PostAccidentConfirm(
                    AccidentProvider.instance.data.accidentId,
                    listOf(
                        PostAccidentConfirmPhone(
                            Utils.getPhoneDigital(AccidentProvider.instance.data.oneMemberData.driversLicenseData.phoneDriver),
                            code1
                        ),
                        PostAccidentConfirmPhone(
                            Utils.getPhoneDigital(AccidentProvider.instance.data.twoMemberData.driversLicenseData.phoneDriver),
                            code2
                        )
                    ),
                    lat,
                    lng
                )
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : DisposableSingleObserver<ServerResponseV2<Any>>() {
                override fun onSuccess(serverResponse: ServerResponseV2<Any>) {
                    if (serverResponse.isSuccess) {
                        _confirmAccidentLV.postValue(ResultOf.Success(Any()))
                    } else {
                        val errorText = serverResponse.errorText
                            ?: App.context.getString(R.string.common_please_try_later)
                        _confirmAccidentLV.postValue(ResultOf.Failure(errorText, null))
                    }
                }

                override fun onError(throwable: Throwable) {
                    var errorText = App.context.getString(R.string.common_please_try_later)
                    if (throwable is NoNetworkException) {
                        errorText = App.context.getString(R.string.common_error_please_check_connection)
                    } else if (throwable is VehicleErrorException) {
                        errorText = throwable.msg ?: errorText
                    }
                    _confirmAccidentLV.postValue(ResultOf.Failure(errorText, throwable))
                }
            })
    }

    /**
     * Loads member one's driver license and then the profile vehicle list, posting one combined
     * Pair to memberOneProfileData. It runs only while member one is selected and, unless
     * isNeedUpdate is true, only once per flow; a forced update also clears
     * isShowDialogDetectedUserVehicle.
     */
    fun loadMemberOneProfileData(isNeedUpdate: Boolean = false) {
        if (currentMemberType != AccidentMemberType.ONE) return
        if (AccidentProvider.instance.isProfileDataLoaded && isNeedUpdate.not()) return

        if (isNeedUpdate) {
            isShowDialogDetectedUserVehicle = false
        }

        // Set before the request, not after, so a second call while this one is running returns at
        // the guard instead of starting another load; it stays set even if both requests fail.
        AccidentProvider.instance.isProfileDataLoaded = true

        _memberOneProfileData.postValue(ResultOf.InProgress)
        // Fills the phone before the license fields, because
        // setMemberOneDriverLicenseFieldsFromProfile copies the phone from the current form data
        // into the new license object.
        setMemberOnePhoneDriverFromProfile()
        DriverLicenseUseCase()
            .execute(object :
                UseCaseMessageWithoutPrm.Callback<VehicleProfileDriverLicenseData> {
                // A cached license still fills the form and goes on to the vehicle load with its
                // error, so the final result becomes FromCacheOnFailure even when the vehicles
                // load fine.
                override fun fromCacheOnFailure(
                    result: VehicleProfileDriverLicenseData,
                    errorText: String?,
                    throwable: Throwable?
                ) {
                    profileDriverLicenseData = result
                    setMemberOneDriverLicenseFieldsFromProfile(result)
                    loadProfileVehicleList(result, errorText, throwable)
                }

                override fun onSuccess(result: VehicleProfileDriverLicenseData) {
                    profileDriverLicenseData = result
                    setMemberOneDriverLicenseFieldsFromProfile(result)
                    loadProfileVehicleList(result, null, null)
                }

                // With no license data the form fields keep their current values and the vehicle
                // step receives null, which turns a later vehicle failure into a plain Failure.
                override fun onFailure(errorText: String?, throwable: Throwable?) {
                    profileDriverLicenseData = VehicleProfileDriverLicenseData.empty
                    loadProfileVehicleList(null, errorText, throwable)
                }
            })
    }

    /**
     * Loads the circumstance catalogue once per flow unless isNeedUpdate is true. The loaded flag
     * is set before the request and stays set even when it fails, so a retry needs isNeedUpdate =
     * true. A successful load rebuilds both members' lists, clearing any checked boxes.
     */
    fun loadCircumstancesOfAccident(isNeedUpdate: Boolean = false) {
        if (AccidentProvider.instance.isCircumstancesOfAccidentLoaded && !isNeedUpdate) return
        AccidentProvider.instance.isCircumstancesOfAccidentLoaded = true
        _accidentCircumstancesResponse.postValue(ResultOf.InProgress)
        ServiceGenerator.createEuroProtocolService(VehicleAPI::class.java)
            .getCircumstances()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : DisposableSingleObserver<ServerResponseV2<List<AccidentCircumstance>>>() {
                override fun onSuccess(serverResponse: ServerResponseV2<List<AccidentCircumstance>>) {
                    if (serverResponse.isSuccess && serverResponse.data != null) {
                        _accidentCircumstancesResponse.postValue(ResultOf.Success(serverResponse.data!!))
                        // Posts the raw response first, then converts it into per-member item
                        // lists in the shared data.
                        saveCircumstancesOfAccident(serverResponse.data!!)
                    } else {
                        val errorText = serverResponse.errorText
                            ?: App.context.getString(R.string.common_please_try_later)
                        _accidentCircumstancesResponse.postValue(ResultOf.Failure(errorText, null))
                    }
                }

                override fun onError(throwable: Throwable) {
                    var errorText = App.context.getString(R.string.common_please_try_later)
                    if (throwable is NoNetworkException) {
                        errorText = App.context.getString(R.string.common_error_please_check_connection)
                    } else if (throwable is VehicleErrorException) {
                        errorText = throwable.msg ?: errorText
                    }
                    _accidentCircumstancesResponse.postValue(ResultOf.Failure(errorText, throwable))
                }
            })
    }

    /**
     * Fetches the phone number for calling CBDD; when only the cache is available it posts the
     * cached number together with the error, and it substitutes the generic retry text whenever
     * the use case gives no error text.
     */
    fun getNumberForCBDDCall() {
        _cbddNumberLV.postValue(ResultOf.InProgress)
        CBDDPhoneUseCase().execute(object :
            UseCaseMessageWithoutPrm.Callback<CBDDPhone> {
            override fun onSuccess(result: CBDDPhone) {
                _cbddNumberLV.postValue(ResultOf.Success(result.phone))
            }

            override fun onFailure(errorText: String?, throwable: Throwable?) {
                _cbddNumberLV.postValue(
                    ResultOf.Failure(
                        errorText ?: App.context.getString(R.string.common_please_try_later),
                        throwable
                    )
                )
            }

            override fun fromCacheOnFailure(
                result: CBDDPhone,
                errorText: String?,
                throwable: Throwable?
            ) {
                _cbddNumberLV.postValue(
                    ResultOf.FromCacheOnFailure(
                        result.phone,
                        errorText ?: App.context.getString(R.string.common_please_try_later),
                        throwable
                    )
                )
            }
        })
    }

    /**
     * Stores a new brand for the current member only when its title differs from the stored name,
     * then clears the model id and name so no model of the previous brand remains. A null brand
     * stores empty strings. Example: with brand X and a model stored, picking X again keeps the
     * model, while picking brand Y sets Y's id and name and empties the model.
     */
    fun setSelectedBrand(brand: SimpleSearchItem?) {
        val memberBrandName = brand?.title ?: ""
        val memberBrandId = brand?.id ?: ""
        if (memberVehicleBrandName != memberBrandName) {
            setMemberVehicleBrandId(memberBrandId)
            memberVehicleBrandName = memberBrandName
            setMemberVehicleModelId("")
            memberVehicleModelName = ""
        }
    }

    /**
     * Ignores a null model or one with an empty id or title, leaving the stored model unchanged;
     * it does not check that the model belongs to the stored brand.
     */
    fun setSelectedModel(model: SimpleSearchItem?) {
        if (!model?.id.isNullOrEmpty() && !model?.title.isNullOrEmpty()) {
            setMemberVehicleModelId(model?.id ?: "")
            memberVehicleModelName = model?.title ?: ""
        }
    }

    /**
     * Persists the provider's flow state together with the stage to reopen; the operator chat is
     * never saved as the stage, previousStage or else ONE is saved instead. setCurrentStage reads
     * this stage back when it gets an IDLE command. Example: in CHAT_WITH_OPERATOR with
     * previousStage THREE, THREE is saved.
     */
    fun saveAccidentStateToPrefs() {
        Timber.d("saveAccidentStateToPrefs() accident_state")
        val uiStage = if (currentStageLV.value == AccidentStage.CHAT_WITH_OPERATOR) {
            previousStage ?: AccidentStage.ONE
        } else {
            currentStageLV.value ?: AccidentStage.ONE
        }
        Prefs.accidentCurrentState =
            AccidentNavigateCommand(AccidentProvider.instance.currentState, uiStage)
    }

    /**
     * Delegates to the provider with the given type string; unlike the properties below it ignores
     * currentMemberType.
     */
    fun getAccidentMemberData(type: String): AccidentMemberData {
        return AccidentProvider.instance.getAccidentMemberData(type)
    }

    /**
     * These five getters return the provider's object for the current member, so after switching
     * currentMemberType the same property yields the other member's data.
     */
    val memberDriverLicense: DriversLicenseData
        get() = AccidentProvider.instance.getMemberDriverLicense(currentMemberType)

    val circumstancesOfAccidentData: CircumstancesOfAccidentData
        get() = AccidentProvider.instance.getCircumstancesOfAccidentData(currentMemberType)

    val impactLocationInformationData: ImpactLocationInformationData
        get() = AccidentProvider.instance.getImpactLocationInformationData(currentMemberType)

    val memberInsurance: InsurancePolicyData
        get() = AccidentProvider.instance.getMemberInsurance(currentMemberType)

    val memberVehicleData: MemberVehicleData
        get() = AccidentProvider.instance.getMemberVehicleData(currentMemberType)

    /**
     * Each section keeps one edit-mode flag per member; the public getter returns the current
     * member's flag, and the switch methods below flip only that one.
     */
    private var checkInfoIsEnabledCircumstancesOfAccidentEditMode1 = false
    private var checkInfoIsEnabledCircumstancesOfAccidentEditMode2 = false
    val checkInfoIsEnabledCircumstancesOfAccidentEditMode: Boolean
        get() = when (currentMemberType) {
            AccidentMemberType.ONE -> checkInfoIsEnabledCircumstancesOfAccidentEditMode1
            AccidentMemberType.TWO -> checkInfoIsEnabledCircumstancesOfAccidentEditMode2
        }

    private var checkInfoIsEnabledImpactLocationInformationEditMode1 = false
    private var checkInfoIsEnabledImpactLocationInformationEditMode2 = false
    val checkInfoIsEnabledImpactLocationInformationEditMode: Boolean
        get() = when (currentMemberType) {
            AccidentMemberType.ONE -> checkInfoIsEnabledImpactLocationInformationEditMode1
            AccidentMemberType.TWO -> checkInfoIsEnabledImpactLocationInformationEditMode2
        }

    private var checkInfoIsEnabledVehicleEditMode1 = false
    private var checkInfoIsEnabledVehicleEditMode2 = false
    val checkInfoIsEnabledVehicleEditMode
        get() = when (currentMemberType) {
            AccidentMemberType.ONE -> checkInfoIsEnabledVehicleEditMode1
            AccidentMemberType.TWO -> checkInfoIsEnabledVehicleEditMode2
        }


    private var checkInfoIsEnabledDriverLicenseEditMode1 = false
    private var checkInfoIsEnabledDriverLicenseEditMode2 = false
    val checkInfoIsEnabledDriverLicenseEditMode
        get() = when (currentMemberType) {
            AccidentMemberType.ONE -> checkInfoIsEnabledDriverLicenseEditMode1
            AccidentMemberType.TWO -> checkInfoIsEnabledDriverLicenseEditMode2
        }

    // Информация о ТС
    var memberVehicleBrandName: String
        get() = AccidentProvider.instance.getMemberVehicleBrandName(currentMemberType)
        set(value) = AccidentProvider.instance.setMemberVehicleBrandName(currentMemberType, value)
    /**
     * Like the brand name above it, each property in this group forwards to the provider's getter
     * and setter for currentMemberType, so writing one while member two is selected changes member
     * two's data.
     */
    var memberVehicleModelName: String
        get() = AccidentProvider.instance.getMemberVehicleModelName(currentMemberType)
        set(value) = AccidentProvider.instance.setMemberVehicleModelName(currentMemberType, value)
    var memberVehicleVin: String
        get() = AccidentProvider.instance.getMemberVehicleVin(currentMemberType)
        set(value) = AccidentProvider.instance.setMemberVehicleVin(currentMemberType, value)
    var memberVehicleRegistrationPlate: String
        get() = AccidentProvider.instance.getMemberVehicleRegistrationPlate(currentMemberType)
        set(value) = AccidentProvider.instance.setMemberVehicleRegistrationPlate(
            currentMemberType,
            value
        )
    var memberVehicleRegistrationCertificate: String
        get() = AccidentProvider.instance.getMemberVehicleRegistrationCertificate(
            currentMemberType
        )
        set(value) = AccidentProvider.instance.setMemberVehicleRegistrationCertificate(
            currentMemberType,
            value
        )
    var memberVehicleOwnerFullName: String
        get() = AccidentProvider.instance.getMemberVehicleOwnerFullName(currentMemberType)
        set(value) = AccidentProvider.instance.setMemberVehicleOwnerFullName(currentMemberType, value)
    var memberVehicleOwnerRegistrationAddress: String
        get() = AccidentProvider.instance.getMemberVehicleOwnerRegistrationAddress(currentMemberType)
        set(value) = AccidentProvider.instance.setMemberVehicleOwnerRegistrationAddress(
            currentMemberType,
            value
        )
    var memberVehicleDetailsDocument: String
        get() = AccidentProvider.instance.getMemberVehicleDetailsDocument(currentMemberType)
        set(value) = AccidentProvider.instance.setMemberVehicleDetailsDocument(currentMemberType, value)

    // Данные водителя
    var phoneVehicleDriver: String
        get() = AccidentProvider.instance.getPhoneVehicleDriver(currentMemberType)
        set(value) = AccidentProvider.instance.setPhoneVehicleDriver(currentMemberType, value)
    var dateOfBirthOfVehicleDriver: String
        get() = AccidentProvider.instance.getDateOfBirthOfVehicleDriver(currentMemberType)
        set(value) = AccidentProvider.instance.setDateOfBirthOfVehicleDriver(currentMemberType, value)
    var registrationAddressVehicleDriver: String
        get() = AccidentProvider.instance.getRegistrationAddressVehicleDriver(currentMemberType)
        set(value) = AccidentProvider.instance.setRegistrationAddressVehicleDriver(
            currentMemberType,
            value
        )
    var licenseSeriesAndNumberDrivers: String
        get() = AccidentProvider.instance.getLicenseSeriesAndNumberDrivers(currentMemberType)
        set(value) = AccidentProvider.instance.setLicenseSeriesAndNumberDrivers(
            currentMemberType,
            value
        )
    var dateOfIssueOfDriversLicense: String
        get() = AccidentProvider.instance.getDateOfIssueOfDriversLicense(currentMemberType)
        set(value) = AccidentProvider.instance.setDateOfIssueOfDriversLicense(currentMemberType, value)
    var driversLicenseCategoryList: List<String>
        get() = AccidentProvider.instance.getDriversLicenseCategoryList(currentMemberType)
        set(value) = AccidentProvider.instance.setDriversLicenseCategoryList(currentMemberType, value)

    // Обстоятельства ДТП
    var circumstancesOfAccidentOtherInformation: String
        get() = AccidentProvider.instance.getCircumstancesOfAccidentOtherInformation(currentMemberType)
        set(value) =
            AccidentProvider.instance.setCircumstancesOfAccidentOtherInformation(currentMemberType, value)

    // Место и время ДТП
    var placeOfAccident: String
        get() = AccidentProvider.instance.getPlaceOfAccident()
        set(value) = AccidentProvider.instance.setPlaceOfAccident(currentMemberType, value)

    /**
     * As with placeOfAccident, the getter is not given a member while the setter passes
     * currentMemberType to the provider.
     */
    var dateAndTimeOfAccident: String
        get() = AccidentProvider.instance.getDateAndTimeOfAccident()
        set(value) = AccidentProvider.instance.setDateAndTimeOfAccident(currentMemberType, value)

    // Информация о месте удара...
    var aboutNatureOfDefeatedParts: String
        get() = AccidentProvider.instance.getAboutNatureOfDefeatedParts(currentMemberType)
        set(value) = AccidentProvider.instance.setAboutNatureOfDefeatedParts(currentMemberType, value)
    var remarksOfRoadAccidentParticipants: String
        get() = AccidentProvider.instance.getRemarksOfRoadAccidentParticipants(currentMemberType)
        set(value) =
            AccidentProvider.instance.setRemarksOfRoadAccidentParticipants(currentMemberType, value)
    /**
     * Not member-scoped: it reads the list straight from the shared data and sets it through the
     * provider without a member, unlike the impact-site list below.
     */
    var accidentDiagramImageList: List<ItemMediaFile>?
        get() = AccidentProvider.instance.data.accidentDiagramImageList
        set(value) = AccidentProvider.instance.setAccidentDiagramImageList(value)
    var impactSiteDiagramImageList: List<ItemMediaFile>?
        get() = AccidentProvider.instance.getImpactSiteDiagramImageList(currentMemberType)
        set(value) = AccidentProvider.instance.setImpactSiteDiagramImageList(currentMemberType, value)

    // Фотографии
    var generalImageList: List<ItemMediaFile>?
        get() = AccidentProvider.instance.getGeneralImageList(currentMemberType)
        set(value) = AccidentProvider.instance.setGeneralImageList(currentMemberType, value)
    var elementImageList: List<ItemMediaFile>?
        get() = AccidentProvider.instance.getElementImageList(currentMemberType)
        set(value) = AccidentProvider.instance.setElementImageList(currentMemberType, value)
    var vehicleImageList: List<ItemMediaFile>?
        get() = AccidentProvider.instance.getVehicleImageList(currentMemberType)
        set(value) = AccidentProvider.instance.setVehicleImageList(currentMemberType, value)

    // Страхование
    var memberInsuranceName: String
        get() = AccidentProvider.instance.getMemberInsuranceName(currentMemberType)
        set(value) = AccidentProvider.instance.setMemberInsuranceName(currentMemberType, value)
    var memberInsuranceSeriesAndNumber: String
        get() = AccidentProvider.instance.getMemberInsuranceSeriesAndNumber(currentMemberType)
        set(value) = AccidentProvider.instance.setMemberInsuranceSeriesAndNumber(currentMemberType, value)
    var memberInsuranceValidityPeriod: String
        get() = AccidentProvider.instance.getMemberInsuranceValidityPeriod(currentMemberType)
        set(value) = AccidentProvider.instance.setMemberInsuranceValidityPeriod(currentMemberType, value)

    fun switchCheckInfoIsEnabledVehicleEditMode() {
        when (currentMemberType) {
            AccidentMemberType.ONE -> {
                checkInfoIsEnabledVehicleEditMode1 = checkInfoIsEnabledVehicleEditMode1.not()
            }
            AccidentMemberType.TWO -> {
                checkInfoIsEnabledVehicleEditMode2 = checkInfoIsEnabledVehicleEditMode2.not()
            }
        }
        // Posts the toggled flag of the current member; after a member switch the LiveData keeps
        // the last posted value until the next toggle, whichever member it belonged to.
        _isEnabledVehicleMemberFormsLV.postValue(ResultOf.Success(checkInfoIsEnabledVehicleEditMode))
    }

    fun switchCheckInfoIsEnabledDriverLicenseEditMode() {
        when (currentMemberType) {
            AccidentMemberType.ONE -> {
                checkInfoIsEnabledDriverLicenseEditMode1 = checkInfoIsEnabledDriverLicenseEditMode1.not()
            }
            AccidentMemberType.TWO -> {
                checkInfoIsEnabledDriverLicenseEditMode2 = checkInfoIsEnabledDriverLicenseEditMode2.not()
            }
        }
        _isEnabledIdentityFormsLV.postValue(ResultOf.Success(checkInfoIsEnabledDriverLicenseEditMode))
    }

    fun switchCheckInfoIsEnabledCircumstancesOfAccidentEditMode() {
        when (currentMemberType) {
            AccidentMemberType.ONE -> {
                checkInfoIsEnabledCircumstancesOfAccidentEditMode1 =
                    checkInfoIsEnabledCircumstancesOfAccidentEditMode1.not()
            }
            AccidentMemberType.TWO -> {
                checkInfoIsEnabledCircumstancesOfAccidentEditMode2 =
                    checkInfoIsEnabledCircumstancesOfAccidentEditMode2.not()
            }
        }
        _isEnabledCircumstancesOfAccidentFormsLV.postValue(ResultOf.Success(checkInfoIsEnabledCircumstancesOfAccidentEditMode))
    }

    fun switchCheckInfoIsEnabledImpactLocationInformationEditMode() {
        when (currentMemberType) {
            AccidentMemberType.ONE -> {
                checkInfoIsEnabledImpactLocationInformationEditMode1 =
                    checkInfoIsEnabledImpactLocationInformationEditMode1.not()
            }
            AccidentMemberType.TWO -> {
                checkInfoIsEnabledImpactLocationInformationEditMode2 =
                    checkInfoIsEnabledImpactLocationInformationEditMode2.not()
            }
        }
        _isEnabledImpactLocationInformationFormsLV.postValue(ResultOf.Success(
            checkInfoIsEnabledImpactLocationInformationEditMode))
    }

    /**
     * Builds fresh vehicle and insurance objects from a profile vehicle and installs them for
     * member one whatever member is selected, replacing all earlier vehicle and insurance fields.
     * Brand and model ids are not copied, so they keep the defaults of a new MemberVehicleData.
     */
    fun setMemberOneVehicleFieldsFromProfile(data: VehicleProfileData) {
        val memberVehicleData = MemberVehicleData()
        memberVehicleData.apply {
            brandName = data.brand
            modelName = data.model
            vin = data.vin
            registrationPlate = data.stateRegistrationPlate
            registrationCertificate = data.registrationCertificate
            ownerFullName = data.ownerFullName
            ownerRegistrationAddress = data.ownerRegistrationAddress
            detailsDocumentForVehicle = data.detailsDocumentForVehicle
        }
        val insurancePolicyData = InsurancePolicyData()
        insurancePolicyData.apply {
            name = data.insurer
            seriesAndNumber = data.insurancePolicySeriesAndNumber
            validityPeriod = data.insurancePolicyValidityPeriod
        }
        AccidentProvider.instance.data.apply {
            // Whole objects are replaced, so a reference to the old vehicleData or
            // insurancePolicyData taken earlier no longer reflects the form.
            oneMemberData.vehicleData = memberVehicleData
            oneMemberData.insurancePolicyData = insurancePolicyData
        }
    }

    fun setFullNameVehicleDriver(value: String) {
        AccidentProvider.instance.setFullNameVehicleDriver(currentMemberType, value)
    }

    fun setFullNameVehicleDriver(member: AccidentMemberType, value: String) {
        AccidentProvider.instance.setFullNameVehicleDriver(member, value)
    }

    /**
     * With no member given it reads the name of currentMemberType.
     */
    fun getFullNameVehicleDriver(member: AccidentMemberType? = null): String {
        return if (member != null) {
            AccidentProvider.instance.getFullNameVehicleDriver(member)
        } else {
            AccidentProvider.instance.getFullNameVehicleDriver(currentMemberType)
        }

    }

    fun setGeoOfAccident(value: String) = let {
        AccidentProvider.instance.setGeoOfAccident(currentMemberType, value)
    }

    fun setImpactLocationInformationData() = let {
        AccidentProvider.instance.setImpactLocationInformationData(currentMemberType)
    }

    /**
     * Checks or unchecks one circumstance by id for the current member, then recomputes locks: an
     * item whose disableWhen list contains a checked item is unchecked and disabled, and
     * re-enabled once none of those items is checked. Items are processed in list order with
     * changes applied at once, so unchecking one item can release items examined after it in the
     * same pass. Example: A.disableWhen = [B]; checking B leaves A unchecked and disabled, and
     * unchecking B leaves A unchecked but enabled.
     */
    fun setCheckedCircumstanceOfAccident(
        itemAccidentCircumstance: ItemAccidentCircumstance,
        isChecked: Boolean
    ) {
        val circumstancesOfAccident = circumstancesOfAccidentData.circumstancesOfAccident
        circumstancesOfAccident.forEach {
            if (it.id == itemAccidentCircumstance.id) it.isChecked = isChecked
        }

        // Пункт блокируется, если отмечен пункт из его списка disableWhen
        circumstancesOfAccident.forEach { circumstance ->
            val disableIds = circumstance.disableWhen.map { it.id }
            // Computed before the inner loop, so an item is re-enabled only when none of its
            // disabling items is checked; an item with an empty disableWhen is never touched.
            val isAnyDisableItemChecked = disableIds.any { disableId ->
                circumstancesOfAccident.find { it.id == disableId }!!.isChecked
            }
            disableIds.forEach { disableId ->

                val disableItem: ItemAccidentCircumstance =
                    circumstancesOfAccident.find { it.id == disableId }!!

                // Unchecking overrides the user's choice: an item checked earlier is cleared as
                // soon as any item in its disableWhen list becomes checked.
                if (disableItem.isChecked) {
                    circumstance.isChecked = false
                    circumstance.isEnabled = false
                } else if (!isAnyDisableItemChecked) {
                    circumstance.isEnabled = true
                }
            }
        }

        // Posting waits 350 ms in viewModelScope; the job is cancelled if the view model is
        // cleared first, and the list posted is the same mutated object.
        viewModelScope.launch {
            delay(350)
            circumstancesOfAccidentLV.postValue(circumstancesOfAccident)
        }

        sendCheckboxesCircumstancesOfAccidentData()
    }

    /**
     * Turns the server catalogue into two independent lists, every item unchecked and enabled, and
     * replaces both members' circumstances with them.
     */
    fun saveCircumstancesOfAccident(response: List<AccidentCircumstance>) {
        val member1 = mutableListOf<ItemAccidentCircumstance>()
        val member2 = mutableListOf<ItemAccidentCircumstance>()
        response.forEach { circumstance ->
            val item = ItemAccidentCircumstance(
                id = circumstance.id,
                title = circumstance.title,
                disableWhen = circumstance.disableWhen,
                isChecked = false,
                isEnabled = true
            )
            member1.add(item)
            // copy() gives member two its own item, so checking a box for one member does not flip
            // it for the other; the disableWhen list is still shared, since copy is shallow.
            member2.add(item.copy())
        }
        AccidentProvider.instance.setCircumstancesOfAccident(AccidentMemberType.ONE, member1)
        AccidentProvider.instance.setCircumstancesOfAccident(AccidentMemberType.TWO, member2)
    }

    /**
     * Sends the checkbox state through the provider after 350 ms; currentMemberType is read when
     * the delay ends, so switching member within that window sends the other member's state.
     */
    fun sendCheckboxesCircumstancesOfAccidentData() {
        viewModelScope.launch {
            delay(350)
            AccidentProvider.instance.sendCheckboxesCircumstancesOfAccidentData(currentMemberType)
        }
    }

    /**
     * Only for member one: copies the logged-in user's phone from ProfileRepository with a +7
     * prefix, so a stored 9001112233 becomes +79001112233; a null user or empty phone leaves the
     * field as it is.
     */
    private fun setMemberOnePhoneDriverFromProfile() {
        if (currentMemberType != AccidentMemberType.ONE) return
        val me = ProfileRepository().getUser()
        val profilePhoneNumber: String? = me?.phone
        if (profilePhoneNumber.isNullOrEmpty().not()) {
            phoneVehicleDriver = "+7$profilePhoneNumber"
        }
    }

    /**
     * Replaces member one's whole license object with profile values, carrying over only the phone
     * already in the form; it writes member one whatever member is selected when the callback
     * runs.
     */
    private fun setMemberOneDriverLicenseFieldsFromProfile(profileData: VehicleProfileDriverLicenseData) {
        val formData = AccidentProvider.instance.data

        val driversLicenseData = DriversLicenseData()
        driversLicenseData.apply {
            phoneDriver = formData.oneMemberData.driversLicenseData.phoneDriver
            fullNameVehicleDriver = profileData.fullName
            dateOfBirthOfVehicleDriver = profileData.dateOfBirth
            registrationAddressVehicleDriver = profileData.registrationAddress
            licenseSeriesAndNumberDrivers = profileData.licenseSeriesAndNumber
            licenseCategoryList = profileData.licenseCategoryList
            dateOfIssueOfDriversLicense = profileData.dateOfIssueOfDriversLicense
        }
        formData.oneMemberData.driversLicenseData = driversLicenseData
    }

    /**
     * Loads profile vehicles and posts the Pair of license data and vehicles, combining both
     * outcomes: fresh vehicles with no license error give Success; fresh vehicles after a cached
     * or failed license give FromCacheOnFailure with the license error; cached vehicles give
     * FromCacheOnFailure with the vehicle error; failed vehicles give Failure when the license
     * also failed, otherwise FromCacheOnFailure with an empty list.
     */
    private fun loadProfileVehicleList(
        profileDriverLicenseData: VehicleProfileDriverLicenseData?,
        errorText: String?,
        throwable: Throwable?
    ) {
        // A missing license becomes the empty value so the Pair can always be built.
        val driverLicenseDataTemp = profileDriverLicenseData ?: VehicleProfileDriverLicenseData.empty
        ProfileVehicleUseCase().execute(object :
            UseCaseMessageWithoutPrm.Callback<List<VehicleProfileData>> {
            override fun fromCacheOnFailure(
                result: List<VehicleProfileData>,
                errorText: String?,
                throwable: Throwable?
            ) {
                // A cached vehicle list replaces the stored one, and the vehicle error is posted
                // in place of any license error.
                memberOneProfileVehicleList = result
                val profileData = Pair(driverLicenseDataTemp, result)
                _memberOneProfileData.postValue(
                    ResultOf.FromCacheOnFailure(
                        profileData,
                        errorText,
                        throwable
                    )
                )
            }

            override fun onSuccess(result: List<VehicleProfileData>) {
                memberOneProfileVehicleList = result
                val profileData = Pair(driverLicenseDataTemp, result)
                // errorText and throwable here are this function's parameters from the license
                // step, since onSuccess declares none of its own.
                if (errorText == null && throwable == null) {
                    _memberOneProfileData.postValue(ResultOf.Success(profileData))
                } else {
                    _memberOneProfileData.postValue(
                        ResultOf.FromCacheOnFailure(
                            profileData,
                            errorText,
                            throwable
                        )
                    )
                }
            }

            // Here the callback's own errorText and throwable shadow the parameters, while
            // profileDriverLicenseData is the function parameter, not the view model property;
            // null means the license request failed outright.
            override fun onFailure(errorText: String?, throwable: Throwable?) {
                memberOneProfileVehicleList = ArrayList()
                if (profileDriverLicenseData == null) {
                    _memberOneProfileData.postValue(
                        ResultOf.Failure(
                            App.context.getString(R.string.common_error_please_check_connection),
                            throwable
                        )
                    )
                } else {
                    val profileData = Pair(driverLicenseDataTemp, memberOneProfileVehicleList)
                    _memberOneProfileData.postValue(
                        ResultOf.FromCacheOnFailure(
                            profileData,
                            errorText,
                            throwable
                        )
                    )
                }
            }
        })
    }

    /**
     * These wrap the provider setters for the current member; only setSelectedBrand and
     * setSelectedModel call them.
     */
    private fun setMemberVehicleBrandId(memberVehicleBrandId: String) =
        let { AccidentProvider.instance.setMemberVehicleBrandId(currentMemberType, memberVehicleBrandId) }

    private fun setMemberVehicleModelId(memberVehicleModelId: String) =
        let { AccidentProvider.instance.setMemberVehicleModelId(currentMemberType, memberVehicleModelId) }

    /**
     * Signals the stop by posting a bare Any to stopAccidentServiceLV; setStage calls it on
     * reaching FINAL_CONFIRM_CODES.
     */
    private fun stopAccidentService() {
        _stopAccidentServiceLV.postValue(Any())
    }

    // Проверка форм
    fun checkVehicleInformation(
        memberType: AccidentMemberType? = null
    ): VehicleInformationError? {
        // Validates one section through the provider's validator for the given member or, when
        // null, the current one; the other three checks follow the same shape and return the
        // validator's result as is.
        return AccidentProvider.instance.validator
            .VehicleInformation()
            .check(memberType ?: currentMemberType)
    }

    fun checkDriversLicense(
        memberType: AccidentMemberType? = null
    ): DriversLicenseError? {
        return AccidentProvider.instance.validator
            .DriversLicense()
            .check(memberType ?: currentMemberType)
    }

    fun checkCircumstancesOfAccident(
        memberType: AccidentMemberType? = null
    ): CircumstancesOfAccidentError? {
        return AccidentProvider.instance.validator
            .CircumstancesOfAccident()
            .check(memberType ?: currentMemberType)
    }

    fun checkImpactLocation(
        memberType: AccidentMemberType? = null
    ): ImpactLocationError? {
        return AccidentProvider.instance.validator
            .ImpactLocation()
            .check(memberType ?: currentMemberType)
    }
}
