/*
 * Holds the state of one parking-violation report and sends it to the server. Profile data, brand
 * and model picks, places and uploaded media all collect in the single mutable
 * ParkingViolationData, which sendParkingViolation turns into a PostParkingViolationData request.
 * Each async step (profile load, file upload, video upload, final submission) reports through its
 * own LiveData, usually as ResultOf with InProgress posted first. clearViewModel resets everything
 * for a new report, and onCleared disposes the pending Rx submission.
 */
package ru.garsalix.android.ui.mvvm.vm.euro_protocol

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import retrofit2.Call
import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.app.euro_protocol.enums.MediaType
import ru.garsalix.android.data.app.euro_protocol.enums.ParkingViolationAfterMode
import ru.garsalix.android.data.app.euro_protocol.items.ParkingViolationData
import ru.garsalix.android.data.app.euro_protocol.items.ParkingViolationMediaData
import ru.garsalix.android.data.app.euro_protocol.items.PostParkingViolationData
import ru.garsalix.android.data.app.euro_protocol.items.VehicleProfileDriverLicenseData
import ru.garsalix.android.data.app.vehicle.AccidentSendFilePrm
import ru.garsalix.android.data.app.vehicle.SendFileResult
import ru.garsalix.android.data.app.vehicle.SendVideoWithProgressPrm
import ru.garsalix.android.data.app.vehicle.UploadFileProgress
import ru.garsalix.android.data.app.video_call.base.DataVM
import ru.garsalix.android.data.app.video_call.base.ResultOf
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.VehicleAPI
import ru.garsalix.android.data.network.exceptions.NoNetworkException
import ru.garsalix.android.data.network.exceptions.VehicleErrorException
import ru.garsalix.android.data.realm.ProfileRepository
import ru.garsalix.android.domain.base.UseCaseMessage
import ru.garsalix.android.domain.base.UseCaseMessageWithoutPrm
import ru.garsalix.android.domain.model.realm.User
import ru.garsalix.android.domain.model.response.ServerResponseV2
import ru.garsalix.android.domain.model.response.vehicle.v2.VehicleFileUploadResponse
import ru.garsalix.android.domain.model.search.SimpleSearchItem
import ru.garsalix.android.domain.model.video.MyMediaFile
import ru.garsalix.android.domain.vehicle.AccidentSendFileUseCase
import ru.garsalix.android.domain.vehicle.DriverLicenseUseCase
import ru.garsalix.android.domain.vehicle.SendFileWithProgressUseCase
import ru.garsalix.android.domain.vehicle.UploadVideoCallback
import ru.garsalix.android.utils.Utils
import timber.log.Timber
import java.io.File

class ParkingViolationViewModel : ViewModel() {

    /**
     * Falls back to CHECK_DATA until a mode has been set; because the setter uses postValue, a
     * read right after setting may still return the previous mode until the main thread applies
     * it.
     */
    fun getParkingViolationAfterMode() = (_parkingViolationAfterModeLV.value?.data
        ?: ParkingViolationAfterMode.CHECK_DATA)
    fun setParkingViolationAfterMode(mode: ParkingViolationAfterMode) =
        _parkingViolationAfterModeLV.postValue(DataVM(mode))

    /**
     * Expanded or collapsed state of the form sections: only the vehicle section starts open, and
     * clearViewModel restores these same defaults.
     */
    var isVisibleApplicantInformation = false
    var isVisiblePhotosAndVideos = false
    var isVisibleAboutVehicle = true

    var isDoneUploadVideo = false

    /**
     * Replaced in clearViewModel, so user always reads through the current instance.
     */
    private var profileRepository = ProfileRepository()
    /**
     * Set before the request starts, so repeated calls while loading, or after a failure, do
     * nothing until clearViewModel resets it.
     */
    private var isProfileDataLoaded = false
    private val disposables = CompositeDisposable()

    val user: User
        get() = profileRepository.getUser()

    private val _profileDriverLicenseDataLV = MutableLiveData<ResultOf<VehicleProfileDriverLicenseData>>()
    val profileDriverLicenseDataLV: MutableLiveData<ResultOf<VehicleProfileDriverLicenseData>>
        get() = _profileDriverLicenseDataLV

    private val _parkingViolationAfterModeLV = MutableLiveData<DataVM<ParkingViolationAfterMode>>()
    val parkingViolationAfterModeLV: MutableLiveData<DataVM<ParkingViolationAfterMode>>
        get() = _parkingViolationAfterModeLV

    /**
     * These are var so clearViewModel can swap in fresh instances; any observer must subscribe
     * again afterwards to receive new values.
     */
    var postParkingViolationDataLV = MutableLiveData<ResultOf<PostParkingViolationData>>()
    var sendFileLV = MutableLiveData<ResultOf<SendFileResult>>()
    var uploadFileProgressLV = MutableLiveData<UploadFileProgress>()
    /**
     * Carries the in-flight Retrofit Call of a video upload, keyed by its list position.
     */
    var saveVideoCallLV = MutableLiveData<Pair<Int, Call<ServerResponseV2<List<VehicleFileUploadResponse>>>>>()
    var videoUploadedLV = MutableLiveData<Pair<Int, String>>()
    var videoFailedLV = MutableLiveData<Int>()
    var videoCancelledLV = MutableLiveData<Int>()

    /**
     * Only this class reassigns it, but its fields are mutated in place by the setters below.
     */
    var parkingViolationData = ParkingViolationData()
        private set

    val mediaData: ParkingViolationMediaData
        get() = parkingViolationData.mediaData

    val currentBrandName: String?
        get() = parkingViolationData.brandName

    val currentModelName: String?
        get() = parkingViolationData.modelName

    /**
     * Overwrites the current report with fixed sample values and returns the same instance, not a
     * copy.
     */
    fun getTestParkingViolationData(): ParkingViolationData {
        parkingViolationData.brandName = "BMW"
        parkingViolationData.modelName = "1 series"
        parkingViolationData.registrationPlate = "А88888 888"
        parkingViolationData.dateAndTimeViolation = "12.04.2022 18:15"
        parkingViolationData.placeOfViolation = "Москва"
        parkingViolationData.userFullName = "Тестов Тест Тестович"
        parkingViolationData.userAddress = "Москва, подземелья"
        parkingViolationData.userPhone = "71111111111"
        return parkingViolationData
    }

    /**
     * Posts InProgress, then Success, FromCacheOnFailure or Failure; on both Success and cached
     * data the applicant name and address are copied into the report first, while a plain failure
     * leaves them untouched.
     */
    fun loadProfileData() {
        if (isProfileDataLoaded) return
        isProfileDataLoaded = true

        _profileDriverLicenseDataLV.postValue(ResultOf.InProgress)
        DriverLicenseUseCase().execute(object : UseCaseMessageWithoutPrm.Callback<VehicleProfileDriverLicenseData> {
            override fun onSuccess(result: VehicleProfileDriverLicenseData) {
                saveDataFromProfile(result)
                profileDriverLicenseDataLV.postValue(ResultOf.Success(result))
            }

            override fun fromCacheOnFailure(
                result: VehicleProfileDriverLicenseData,
                message: String?,
                throwable: Throwable?
            ) {
                saveDataFromProfile(result)
                profileDriverLicenseDataLV.postValue(ResultOf.FromCacheOnFailure(result, message, throwable))
            }

            override fun onFailure(message: String?, throwable: Throwable?) {
                profileDriverLicenseDataLV.postValue(ResultOf.Failure(message, throwable))
            }
        })
    }

    /**
     * Overwrites any name or address already entered, so a late profile response can replace a
     * manual address choice.
     */
    fun saveDataFromProfile(result: VehicleProfileDriverLicenseData) {
        parkingViolationData.userFullName = result.fullName
        parkingViolationData.userAddress = result.registrationAddress
    }

    fun setSelectedPlaceOfViolation(address: String) {
        parkingViolationData.placeOfViolation = address
    }

    fun setSelectedUserAddress(address: String) {
        parkingViolationData.userAddress = address
    }

    /**
     * Compares by title only: choosing a brand whose title matches the current one keeps the
     * stored id and model. A null item gives an empty title, so with a brand already set it clears
     * brand and model ids and names; for example, switching from one brand to another wipes the
     * chosen model, which must then be picked again.
     */
    fun setSelectedBrand(item: SimpleSearchItem?) {
        val brandName = item?.title ?: ""
        val brandId = item?.id ?: ""
        if (parkingViolationData.brandName != brandName) {
            parkingViolationData.brandId = brandId
            parkingViolationData.brandName = brandName
            parkingViolationData.modelId = ""
            parkingViolationData.modelName = ""
        }
    }

    /**
     * Ignores the item unless both id and title are non-empty, so a null or partial selection
     * keeps the previous model instead of clearing it.
     */
    fun setSelectedModel(item: SimpleSearchItem?) {
        if (item?.id.isNullOrEmpty().not() && item?.title.isNullOrEmpty().not()) {
            parkingViolationData.modelId = item?.id ?: ""
            parkingViolationData.modelName = item?.title ?: ""
        }
    }

    /**
     * Result reaches observers through sendFileLV with the server URL, the media type and the
     * file, so they can tell which upload finished.
     */
    fun sendFileToServer(mediaType: MediaType, file: MyMediaFile, isUsingPath: Boolean = false) {
        sendFileLV.postValue(ResultOf.InProgress)
        AccidentSendFileUseCase(PARKING_COMPLAINT_PATH).execute(
        AccidentSendFilePrm(App.getContext(), file, isUsingPath),
            object : UseCaseMessage.Callback<String> {
                override fun onSuccess(result: String) {
                    // With path-based uploads the local file is checked again after the upload; if
                    // it is gone the upload is reported as a failure, otherwise its uri is rebuilt
                    // from the path so later consumers use a file uri.
                    if (isUsingPath) {
                        val fileGot = File(file.path)
                        if (fileGot.exists().not()) {
                            sendFileLV.postValue(ResultOf.Failure(
                                App.getContext().getString(R.string.common_please_try_later),
                                null
                            ))
                            return
                        }
                        file.uri = Uri.fromFile(fileGot)
                    }
                    val sendFileResult = SendFileResult(
                        url = result,
                        mediaType = mediaType,
                        file = file
                    )

                    Timber.d("mediaType = $mediaType uploaded_file_url url = $result")
                    sendFileLV.postValue(ResultOf.Success(sendFileResult))
                }

                override fun onFailure(message: String, throwable: Throwable?) {
                    sendFileLV.postValue(ResultOf.Failure(message, throwable))
                }
            })
    }

    /**
     * Each progress, success, failure, cancel and call event is forwarded to its own LiveData
     * tagged with position, so the UI can map events back to the item in its list; the position
     * and id are passed on to the use case with the file.
     */
    fun sendVideoWithProgress(file: MyMediaFile, position: Int, uniqueVideoId: Long) {
        isDoneUploadVideo = false

        SendFileWithProgressUseCase(SendVideoWithProgressPrm(App.getContext(), file, position, uniqueVideoId,
            object : UploadVideoCallback {
                override fun videoUploadProgress(position: Int, percentage: Int) {
                    Timber.d("send_video percentage = $percentage")
                    uploadFileProgressLV.postValue(UploadFileProgress(position, percentage))
                }

                override fun videoUploaded(position: Int, serverUrl: String) {
                    videoUploadedLV.postValue(Pair(position, serverUrl))
                }

                override fun videoUploadFailed(position: Int) {
                    videoFailedLV.postValue(position)
                }

                override fun videoUploadCancelled(position: Int) {
                    videoCancelledLV.postValue(position)
                }

                override fun saveVideoUploadCall(position: Int, call: Call<ServerResponseV2<List<VehicleFileUploadResponse>>>) {
                    saveVideoCallLV.postValue(Pair(position, call))
                }
            }), PARKING_COMPLAINT_PATH).execute()
    }

    /**
     * Only media that already have a server URL go into the request; local-only items are left out
     * silently.
     */
    fun sendParkingViolation() {
        postParkingViolationDataLV.postValue(ResultOf.InProgress)

        // The phone is passed through Utils.getPhoneDigital before sending, while the stored value
        // keeps what the user typed.
        val userPhone = Utils.getPhoneDigital(parkingViolationData.userPhone)

        val sendingInfo = PostParkingViolationData(
            createdAt = "",
            make = parkingViolationData.brandName,
            model = parkingViolationData.modelName,
            plate = parkingViolationData.registrationPlate,
            detected_at = parkingViolationData.dateAndTimeViolation,
            place = parkingViolationData.placeOfViolation,
            overallImages = getGeneralUrlList(),
            vehicleImages = getVehiclesUrlList(),
            videos = getVideoUrlList(),
            reporterName = parkingViolationData.userFullName,
            reporterAddress = parkingViolationData.userAddress,
            reporterPhone = userPhone
        )

        // The request runs on the io scheduler and its result comes back on the main thread;
        // adding it to disposables lets onCleared drop a pending response.
        disposables.add(ServiceGenerator.createService(VehicleAPI::class.java)
            .createParkingViolation(sendingInfo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<ServerResponseV2<PostParkingViolationData>>() {
                override fun onSuccess(body: ServerResponseV2<PostParkingViolationData>) {
                    // A response counts as success only when isSuccess is true and data is
                    // present; otherwise the server errorText is shown, or the generic retry
                    // message when that is null.
                    if (body.isSuccess && body.data != null) {
                        postParkingViolationDataLV.postValue(ResultOf.Success(body.data))
                    } else {
                        val msg = body.errorText ?: App.getContext().getString(R.string.common_please_try_later)
                        postParkingViolationDataLV.postValue(ResultOf.Failure(msg, null))
                    }
                }

                override fun onError(e: Throwable) {
                    // Message choice: NoNetworkException gives the connection hint,
                    // VehicleErrorException gives its own msg if non-null, and any other error
                    // keeps the generic retry text.
                    var msg: String = App.getContext().getString(R.string.common_please_try_later)
                    if (e is NoNetworkException) {
                        msg = App.getContext()
                            .getString(R.string.common_error_please_check_connection)
                    } else if (e is VehicleErrorException) {
                        msg = e.msg ?: msg
                    }
                    postParkingViolationDataLV.postValue(ResultOf.Failure(msg, e))
                    Timber.e(e)
                }
            }))
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * Resets the report, flags and section states for a new report, and replaces every public
     * LiveData so stale results from a previous report are not replayed to new observers;
     * disposables are left as they are.
     */
    fun clearViewModel() {
        postParkingViolationDataLV = MutableLiveData()
        sendFileLV = MutableLiveData()
        uploadFileProgressLV = MutableLiveData()
        saveVideoCallLV = MutableLiveData()
        videoUploadedLV = MutableLiveData()
        videoFailedLV = MutableLiveData()
        videoCancelledLV = MutableLiveData()

        parkingViolationData = ParkingViolationData()
        profileRepository = ProfileRepository()
        isProfileDataLoaded = false
        isDoneUploadVideo = false
        isVisibleAboutVehicle = true
        isVisiblePhotosAndVideos = false
        isVisibleApplicantInformation = false
    }

    /**
     * Null or empty image list yields an empty list; for example, three vehicle photos of which
     * one has no server URL yet give two URLs, in list order.
     */
    private fun getVehiclesUrlList(): List<String> {
        val result = mutableListOf<String>()
        mediaData.vehicleImageList?.let { list ->
            if (list.isNotEmpty()) {
                list.forEach {
                    if (it.serverUrl.isNullOrEmpty().not()) {
                        result.add(it.serverUrl!!)
                    }
                }
            }
        }
        return result
    }

    /**
     * Same filtering as for vehicle images, applied to the general photos.
     */
    private fun getGeneralUrlList(): List<String> {
        val result = mutableListOf<String>()
        mediaData.generalImageList?.let { list ->
            if (list.isNotEmpty()) {
                list.forEach {
                    if (it.serverUrl.isNullOrEmpty().not()) {
                        result.add(it.serverUrl!!)
                    }
                }
            }
        }
        return result
    }

    /**
     * Same filtering for videos, so a video whose upload has not finished adds no URL.
     */
    private fun getVideoUrlList(): List<String> {
        val result = mutableListOf<String>()
        mediaData.videoList?.let { list ->
            if (list.isNotEmpty()) {
                list.forEach {
                    if (it.serverUrl.isNullOrEmpty().not()) {
                        result.add(it.serverUrl!!)
                    }
                }
            }
        }
        return result
    }

    /**
     * Remote folder name passed to both the single-file and the video upload use cases.
     */
    private companion object {
        @Deprecated("move to the JSON")
        const val PARKING_COMPLAINT_PATH = "euro112/parking/complaint"
    }
}
