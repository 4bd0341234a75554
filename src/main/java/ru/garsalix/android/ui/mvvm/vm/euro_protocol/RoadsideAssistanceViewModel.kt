/*
 * Holds the state of a roadside-assistance request form and sends it to the server. The screen
 * fills one RoadsideAssistanceData instance, either directly or through
 * setVehicleFieldsFromVehicleProfile and the two image-list properties. Photos are uploaded one at
 * a time with sendFileToServer, and each outcome arrives through sendFileLV. Later,
 * getImageUrlList reads each ItemMediaFile's serverUrl. sendRoadsideAssistance then builds a
 * PostRoadsideAssistanceData from the form, sends it with RxJava and reports InProgress, Success
 * or Failure through postRoadsideAssistanceDataLV, and clearViewModel resets the form for a new
 * request.
 */
package ru.garsalix.android.ui.mvvm.vm.euro_protocol

import android.annotation.SuppressLint
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import java.io.File
import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.app.euro_protocol.enums.MediaType
import ru.garsalix.android.data.app.euro_protocol.enums.RoadsideAssistanceAfterMode
import ru.garsalix.android.data.app.euro_protocol.items.ItemMediaFile
import ru.garsalix.android.data.app.euro_protocol.items.PostRoadsideAssistanceData
import ru.garsalix.android.data.app.euro_protocol.items.RoadsideAssistanceData
import ru.garsalix.android.data.app.euro_protocol.items.VehicleProfileData
import ru.garsalix.android.data.app.vehicle.AccidentSendFilePrm
import ru.garsalix.android.data.app.vehicle.SendFileResult
import ru.garsalix.android.data.app.video_call.base.ResultOf
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.VehicleAPI
import ru.garsalix.android.data.network.exceptions.NoNetworkException
import ru.garsalix.android.data.network.exceptions.VehicleErrorException
import ru.garsalix.android.domain.base.UseCaseMessage
import ru.garsalix.android.domain.model.response.ServerResponseV2
import ru.garsalix.android.domain.model.response.vehicle.v2.RoadsideAssistanceResponse
import ru.garsalix.android.domain.model.video.MyMediaFile
import ru.garsalix.android.domain.vehicle.AccidentSendFileUseCase
import ru.garsalix.android.utils.Utils
import timber.log.Timber

class RoadsideAssistanceViewModel : ViewModel() {

    /**
     * Only clearViewModel replaces this instance. Every other method reads and writes the current
     * object, so the image-list properties and the request builder see the latest form data.
     */
    var roadsideAssistanceData: RoadsideAssistanceData = RoadsideAssistanceData()
        private set
    /**
     * Kept across clearViewModel, unlike the flags below, which it resets to their initial values.
     */
    var vehicles: List<VehicleProfileData>? = null
    var isDetectedSeveralVehicles = false

    var isVisibleAboutVehicle = true

    var isVisibleUserDetails = false

    // признак нахождения на странице местоположения транспортного средства
    var isVisibleLocationOfVehicle = false

    /**
     * Each send method posts InProgress first and then a Success or Failure. postValue hands
     * values to the main thread, so an observer may receive only the latest when two arrive in
     * quick succession.
     */
    var postRoadsideAssistanceDataLV = MutableLiveData<ResultOf<RoadsideAssistanceResponse>>()
    var sendFileLV = MutableLiveData<ResultOf<SendFileResult>>()

    // определяет режим экрана составления заявки на аварийного комиссара
    var roadsideAssistanceAfterModeLV =
        MutableLiveData(RoadsideAssistanceAfterMode.CHECK_DATA)

    /**
     * Delegates to roadsideAssistanceData on every access, so after clearViewModel it reads and
     * writes the new, empty form. This list becomes overallImages in the request.
     */
    var generalImageList: List<ItemMediaFile>?
        get() = roadsideAssistanceData.generalImageList
        set(value) {
            roadsideAssistanceData.generalImageList = value
        }

    var vehicleImageList: List<ItemMediaFile>?
        get() = roadsideAssistanceData.vehicleImageList
        set(value) {
            roadsideAssistanceData.vehicleImageList = value
        }

        /**
         * Overwrites the vehicle and owner fields of the form from a saved profile. The profile's
         * serverId becomes vehicleId, which createPostAssistanceRequest sends as the request id.
         */
        fun setVehicleFieldsFromVehicleProfile(vehicle: VehicleProfileData) {
        with(roadsideAssistanceData) {
            vehicleId = vehicle.serverId
            brandName = vehicle.brand
            modelName = vehicle.model
            vin = vehicle.vin
            registrationPlate = vehicle.stateRegistrationPlate
            registrationCertificate = vehicle.registrationCertificate
            ownerFullName = vehicle.ownerFullName
            ownerRegistrationAddress = vehicle.ownerRegistrationAddress
            vehicleOwnershipDocument = vehicle.detailsDocumentForVehicle
        }
    }

    @Suppress("DEPRECATION")
    fun sendFileToServer(mediaType: MediaType, file: MyMediaFile, isUsingPath: Boolean = false) {
        sendFileLV.postValue(ResultOf.InProgress)

        // isUsingPath goes into the upload parameters and also decides, in onSuccess, whether the
        // local file is checked after the upload.
        val prm = AccidentSendFilePrm(App.context, file, isUsingPath)
        val task = AccidentSendFileUseCase(ACCIDENTS_PATH)

        task.execute(prm, object : UseCaseMessage.Callback<String> {
            override fun onSuccess(result: String) {
                // при отправке по пути проверяем, что локальный файл ещё существует, и сохраняем его uri
                if (isUsingPath) {
                    val uploadedThumbnailFile = File(file.path)
                    if (!uploadedThumbnailFile.exists()) {
                        val errText = App.context.getString(R.string.common_please_try_later)
                        sendFileLV.postValue(ResultOf.Failure(errText, null))
                        return
                    }
                    file.uri = Uri.fromFile(uploadedThumbnailFile)
                }

                // The result string is logged as the uploaded file URL. It is bundled with the
                // media type and the same MyMediaFile so the observer can match the upload to its
                // item.
                val data = SendFileResult(result, mediaType, file)
                Timber.d("mediaType = $mediaType uploaded_file_url url = $result")

                // сообщаем через LiveData что получен ответ сервера на загрузку файла
                sendFileLV.postValue(ResultOf.Success(data))
            }

            override fun onFailure(message: String, throwable: Throwable?) {
                // сообщаем через LiveData что получена ошибка при загрузке файла
                sendFileLV.postValue(ResultOf.Failure(message, throwable))
            }
        })
    }


    /**
     * Отправка заявки на аварийного комиссара, на основании данных заполненных в RoadsideAssistanceData
     */
    @SuppressLint("CheckResult")
    fun sendRoadsideAssistance() {
        postRoadsideAssistanceDataLV.postValue(ResultOf.InProgress)
        // The request is built from the form as it stands at this call, so edits made afterwards
        // are sent only if this method is called again.
        val request = createPostAssistanceRequest()

        val vehicleApi = ServiceGenerator.createService(VehicleAPI::class.java)
        // The network call runs on the io scheduler, and the outcome is delivered on the main
        // thread.
        vehicleApi.createRoadsideAssistance(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object
                           : DisposableSingleObserver<ServerResponseV2<RoadsideAssistanceResponse>>() {
                override fun onSuccess(response: ServerResponseV2<RoadsideAssistanceResponse>) {
                    val data = response.data
                    // Both a non-null data payload and isSuccess are required. Otherwise the
                    // server's errorText is reported, or the generic retry message when errorText
                    // is null.
                    if (data != null && response.isSuccess) {
                        // сохраняем id заявки, полученный с сервера
                        roadsideAssistanceData.serverId = data.id
                        // сообщаем через LiveData что получен ответ сервера c данными в виде pojo-объекта
                        postRoadsideAssistanceDataLV.postValue(ResultOf.Success(data))
                    } else {
                        // ошибка содержится в ответе
                        val error = response.errorText ?: App.context.getString(
                            R.string.common_please_try_later
                        )
                        postRoadsideAssistanceDataLV.postValue(ResultOf.Failure(error, null))
                    }
                }

                // Maps the failure to user text. NoNetworkException gives the connection message,
                // a VehicleErrorException gives its own msg when that is non-null, and anything
                // else gives the generic retry message. The throwable is still passed along to the
                // observer.
                override fun onError(err: Throwable) {
                    var errText = App.context.getString(R.string.common_please_try_later)

                    if (err is NoNetworkException)
                        errText =
                            App.context.getString(R.string.common_error_please_check_connection)
                    else if (err is VehicleErrorException) {
                        err.msg?.let { errText = it }
                    }

                    // сообщаем через LiveData что произошла ошибка
                    postRoadsideAssistanceDataLV.postValue(ResultOf.Failure(errText, err))
                    Timber.e(err)
                }
            })
    }

    /**
     * Resets the form and screen flags for a new request. vehicles, sendFileLV and
     * postRoadsideAssistanceDataLV keep their current values.
     */
    fun clearViewModel() {
        roadsideAssistanceData = RoadsideAssistanceData()
        isDetectedSeveralVehicles = false
        isVisibleAboutVehicle = true
        isVisibleUserDetails = false
        isVisibleLocationOfVehicle = false
        // A new LiveData instance replaces the old one. Observers attached before this call no
        // longer receive mode updates and must observe the new object.
        roadsideAssistanceAfterModeLV =
            MutableLiveData(RoadsideAssistanceAfterMode.CHECK_DATA)
    }

    /**
     * Collects server URLs from the general list when isOverall is true, otherwise from the
     * vehicle list, and skips items whose serverUrl is null or empty. For example, three items
     * with URLs a, null and b give [a, b], and a null list gives an empty list.
     */
    private fun getImageUrlList(isOverall: Boolean): List<String> {
        val result = arrayListOf<String>()

        val imageList = if (isOverall) roadsideAssistanceData.generalImageList
        else roadsideAssistanceData.vehicleImageList

        if (!imageList.isNullOrEmpty()) {
            for (file in imageList) {
                if (!file.serverUrl.isNullOrEmpty())
                    result.add(file.serverUrl!!)
            }
        }
        return result
    }

    /**
     * Encodes the two boolean flags as string codes in a fixed order. Both set gives ["1", "2"],
     * only vehicleBreakdown gives ["2"], and neither gives an empty list.
     */
    private fun getCircumstancesCheckedList(): List<String> {
        val list = arrayListOf<String>()

        val data = roadsideAssistanceData
        if (data.emergencySituation) list.add("1")
        if (data.vehicleBreakdown) list.add("2")

        return list
    }

    /**
     * Maps the form onto the request body, passing the phone through Utils.getPhoneDigital before
     * sending.
     */
    private fun createPostAssistanceRequest(): PostRoadsideAssistanceData {
        val data = roadsideAssistanceData
        return PostRoadsideAssistanceData(
            id = data.vehicleId,
            phone = Utils.getPhoneDigital(data.phone),
            address = data.addressOfVehicle,
            circumstances = getCircumstancesCheckedList(),  //список циферок
            // файлы
            overallImages = getImageUrlList(true),
            vehicleImages = getImageUrlList(false),
            description = data.otherDetails,
            other = data.otherInformation
        )
    }

    /**
     * ACCIDENTS_PATH is the path handed to AccidentSendFileUseCase for every upload from this
     * ViewModel.
     */
    private companion object {
        @Deprecated("Deprecated in java")
        const val ACCIDENTS_PATH = "euro112/accidents"
    }

}
