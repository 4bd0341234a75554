/*
 * Presenter for the new-event screen: it keeps a draft event in a repository cache, turns it plus
 * the stored user profile into an AddEventRequest, and sends it to the server through ContentAPI.
 * Building the request finishes asynchronously after image decoding, so sendEvent hands
 * getAddEventRequest a callback that enqueues the network call only once the request is ready.
 * Videos are uploaded separately beforehand, and their server ids travel in the draft.
 * NewEventState's sending flag is raised for the whole send and cleared on every outcome. Other
 * methods fetch upload limits into Prefs, check which uploaded videos still exist, and delete
 * videos; each reports back through the nullable viewState.
 */
package ru.garsalix.android.ui.mvp.emergency.event

import android.net.Uri
import android.text.TextUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.Response
import ru.garsalix.android.App
import ru.garsalix.android.Prefs
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.ContentAPI
import ru.garsalix.android.data.network.retrofit.MyCallback
import ru.garsalix.android.data.realm.NewEventRepository
import ru.garsalix.android.data.realm.ProfileRepository
import ru.garsalix.android.data.realm.UserEventsRepository
import ru.garsalix.android.domain.cache.event.NewEventState
import ru.garsalix.android.domain.model.realm.Event
import ru.garsalix.android.domain.model.request.AddEventRequest
import ru.garsalix.android.domain.model.request.CheckUploadedVideoRequest
import ru.garsalix.android.domain.model.request.DeleteUploadedVideoRequest
import ru.garsalix.android.domain.model.request.ImageInBase64
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.domain.model.response.event.EventLimits
import ru.garsalix.android.domain.model.ui.event.send.NewEvent
import ru.garsalix.android.domain.model.video.ProgressRequestBody
import ru.garsalix.android.domain.model.video.VideoData
import ru.garsalix.android.ui.mvp.base.BasePresenter
import ru.garsalix.android.utils.ImageBase64Decoder
import ru.garsalix.android.utils.Utils
import ru.garsalix.android.utils.metrics.AppAnalyticsHelper
import timber.log.Timber

class NewEventPresenter : BasePresenter<NewEventView>() {

    /**
     * Draft storage shared by the cache accessors below and by getAddEventRequest, which reads the
     * draft when building the request.
     */
    private val newEventRepository = NewEventRepository()

    fun getNewEventFromCache(): NewEvent {
        return newEventRepository.newEventFromCache
    }

    fun isExistAnyChanges(): Boolean {
        return newEventRepository.isExistAnyChanges()
    }

    fun saveNewEventToCache(newEvent: NewEvent?) {
        newEventRepository.saveNewEventToCache(newEvent)
    }

    fun cleanNewEvent() {
        newEventRepository.cleanNewEvent()
    }

    /**
     * Completion reaches the view only through viewState callbacks: sendEventSuccessful on
     * success, or unAuthenticated or an error dialog otherwise, always after the progress dialog
     * is hidden.
     */
    fun sendEvent() {
        // Raised before the request is built; every callback branch below sets it back to false,
        // so any new outcome handler must do the same.
        NewEventState.get().isSendingNewEventNow = true
        AppAnalyticsHelper
                .get()
                .logEvent("Количество использования функции «Сообщить о происшествии» за выбранный временной период", "Сообщить_о_происшествии", null, null)
        viewState?.showProgressDialog(R.string.sending)
        val onGetRequestCallback = object : OnGetRequestCallback {
            override fun onRequestReady(request: AddEventRequest?) {
                val contentAPI = ServiceGenerator.createService(ContentAPI::class.java)
                val callback = object : MyCallback<ServerResponse<Event>>() {
                    override fun success(response: Response<ServerResponse<Event>>) {
                        NewEventState.get().isSendingNewEventNow = false
                        // The event payload is taken only when a body exists; a missing body
                        // leaves it null and falls to the error branch.
                        val event = if (response.body() != null) response.body()!!.data else null
                        // Success needs all three: a body, its isSuccess flag and non-null data.
                        // The created event is stored through UserEventsRepository before the view
                        // is told.
                        if (response.body() != null && response.body()!!.isSuccess && event != null) {
                            val userEventsRepository = UserEventsRepository()
                            userEventsRepository.addEvent(event)
                            viewState?.hideProgressDialog()
                            viewState?.sendEventSuccessful()
                        } else {
                            viewState?.hideProgressDialog()
                            // Starts with the generic failure text and is replaced only when the
                            // server sent a non-empty message.
                            var errorMessage = App.getContext().getString(R.string.failed_create_event_error)
                            if (response.body() != null && !TextUtils.isEmpty(response.body()!!.message)
                                    && response.body()!=null) {
                                errorMessage = response.body()?.message ?: ""
                            }
                            viewState?.showDialogMessage(errorMessage)
                        }
                    }

                    override fun unAuthenticated(response: Response<*>?) {
                        NewEventState.get().isSendingNewEventNow = false
                        viewState?.hideProgressDialog()
                        viewState?.unAuthenticated()
                    }

                    override fun clientError(response: Response<*>?) {
                        NewEventState.get().isSendingNewEventNow = false
                        viewState?.hideProgressDialog()
                        viewState?.showDialogMessage(R.string.failed_create_event_error)
                    }

                    override fun serverError(response: Response<*>?) {
                        NewEventState.get().isSendingNewEventNow = false
                        viewState?.hideProgressDialog()
                        viewState?.showDialogMessage(R.string.failed_create_event_error)
                    }

                    override fun networkError(e: IOException) {
                        NewEventState.get().isSendingNewEventNow = false
                        viewState?.hideProgressDialog()
                        viewState?.showDialogMessage(R.string.common_error_please_check_connection)
                    }

                    override fun unexpectedError(t: Throwable) {
                        NewEventState.get().isSendingNewEventNow = false
                        viewState?.hideProgressDialog()
                        viewState?.showDialogMessage(R.string.failed_create_event_error)
                    }
                }
                // Runs asynchronously; the outcome arrives through the MyCallback overrides above.
                contentAPI.sendEvent(request).enqueue(callback)
            }
        }
        // The callback is defined first because the request becomes available only after image
        // decoding inside getAddEventRequest completes.
        getAddEventRequest(onGetRequestCallback)
    }

    /**
     * Fetches server-side upload limits and stores them in Prefs. A response with isSuccess false
     * is dropped without telling the view, and errors are only logged.
     */
    fun uploadVideoLimits() {
        val contentApi = ServiceGenerator.createService(ContentAPI::class.java)
        val singleObserver: DisposableSingleObserver<ServerResponse<EventLimits>> = object : DisposableSingleObserver<ServerResponse<EventLimits>>() {
            override fun onSuccess(eventLimitsServerResponse: ServerResponse<EventLimits>) {
                if (eventLimitsServerResponse.isSuccess){
                    val eventLimits = eventLimitsServerResponse.data
                    // Prefs are written before updateLimits so the view reads the new values when
                    // it refreshes.
                    Prefs.videoCount = eventLimits.videoCount
                    Prefs.videoSizeInMb = eventLimits.videoSizeInMb
                    Prefs.imageCount = eventLimits.imageCount
                    Prefs.videoDurationInSec = eventLimits.videoDurationInSec
                    viewState?.updateLimits()
                }
            }

            override fun onError(e: Throwable) {
                Timber.e(e)
            }
        }

        // The request runs on the io scheduler, and results are observed on the main thread, where
        // the observer touches the view.
        contentApi.uploadVideoLimits()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(singleObserver)
    }

    /**
     * Uploads one video as multipart data. uniqueVideoId tags every progress, success and failure
     * report, so the view can match them to its local item; position is only used to store the
     * call in the view.
     */
    fun sendVideo(position : Int, uniqueVideoId: Long, uri: Uri, fileName: String) {
        val contentAPI = ServiceGenerator.createService(ContentAPI::class.java)
        val call = contentAPI.uploadVideo(prepareFilePart(uniqueVideoId, uri, fileName))
        call.enqueue(object : retrofit2.Callback<ServerResponse<VideoData>?> {
            override fun onResponse(call: Call<ServerResponse<VideoData>?>, response: Response<ServerResponse<VideoData>?>) {
                val serverResponse = response.body()
                if (serverResponse != null && serverResponse.isSuccess && serverResponse.data != null) {
                    // A null server id would be reported as 0.
                    viewState?.videoUploaded(uniqueVideoId, serverResponse.data?.id ?: 0)
                    Timber.d("video id = " + serverResponse.data?.id)
                } else if (serverResponse != null) {
                    // The server's message is shown unless it is empty, in which case the generic
                    // upload-failed text is used.
                    var message = serverResponse.message
                    if (TextUtils.isEmpty(message)) {
                        message = App.getContext().getString(R.string.video_upload_failed)
                    }
                    viewState?.videoUploadFailed(uniqueVideoId)
                    viewState?.showToastMessage(message)
                } else {
                    viewState?.videoUploadFailed(uniqueVideoId)
                    viewState?.showToastMessage(App.getContext().getString(R.string.video_upload_failed))
                }
            }

            override fun onFailure(call: Call<ServerResponse<VideoData>?>, t: Throwable) {
                // A cancelled call is not treated as a failure, so cancelling an upload via the
                // saved call raises no error toast.
                if (!call.isCanceled) {
                    viewState?.videoUploadFailed(uniqueVideoId)
                    viewState?.showToastMessage(R.string.video_upload_failed)
                }
            }
        })
        // Runs right after enqueue, without waiting for the response, so the view holds the call
        // while the upload is in flight.
        viewState?.saveVideoCall(position, call)
    }

    /**
     * A null or empty list sends nothing. Only a successful response reaches the view, with the
     * list of ids the server still has; failures and unsuccessful responses are only logged or
     * ignored.
     */
    fun checkVideoFilesOnServer(videoIds: List<Int>?) {
        if (videoIds != null && videoIds.isNotEmpty()) {
            val contentAPI = ServiceGenerator.createService(ContentAPI::class.java)
            val callback = object : retrofit2.Callback<ServerResponse<*>?> {
                override fun onResponse(call: Call<ServerResponse<*>?>, response: Response<ServerResponse<*>?>) {
                    if (response.body() != null && response.body()!!.isSuccess) {
                        val responseObject = response.body()!!.data
                        // The payload is read as a list of integer video ids.
                        val liveVideoIds = responseObject as List<Int>?
                        Timber.d("checkVideos() video ids live: %s", liveVideoIds.toString())
                        viewState?.onCheckedVideoFilesOnServer(liveVideoIds)
                    }
                }

                override fun onFailure(call: Call<ServerResponse<*>?>, t: Throwable) {
                    Timber.d("checkVideos() error: %s", t.localizedMessage)
                }
            }
            (contentAPI.checkUploadedVideo(CheckUploadedVideoRequest(videoIds)) as Call<ServerResponse<*>?>).enqueue(callback)
        }
    }

    /**
     * Result is only logged on success; failures are ignored and the view is never told. Unlike
     * checkVideoFilesOnServer, the list goes into the request unchecked, including when it is null
     * or empty.
     */
    fun deleteVideos(videoIds: List<Int>?) {
        val contentAPI = ServiceGenerator.createService(ContentAPI::class.java)
        val callback: retrofit2.Callback<ServerResponse<*>?> = object : retrofit2.Callback<ServerResponse<*>?> {
            override fun onResponse(call: Call<ServerResponse<*>?>, response: Response<ServerResponse<*>?>) {
                if (response.body() != null && response.body()!!.isSuccess) {
                    Timber.d("video deleted")
                }
            }

            override fun onFailure(call: Call<ServerResponse<*>?>, t: Throwable) {

            }
        }
        contentAPI.deleteUploadedVideo(DeleteUploadedVideoRequest(videoIds)).enqueue(callback)
    }

    /**
     * Asks the server to delete every uploaded video; the outcome is only logged, never shown to
     * the view.
     */
    fun deleteAllUploadedVideo() {
        val contentAPI = ServiceGenerator.createService(ContentAPI::class.java)
        val singleObserver: DisposableSingleObserver<ServerResponse<*>> = object : DisposableSingleObserver<ServerResponse<*>>() {

            override fun onSuccess(responseAny: ServerResponse<*>) {
                if (responseAny.isSuccess) {
                    Timber.d("deleteAllUploadedVideo() isSuccess = true")
                } else {
                    Timber.d("deleteAllUploadedVideo() isSuccess = false")
                }
            }

            override fun onError(e: Throwable) {
                Timber.d("deleteAllUploadedVideo() failed")
                Timber.e(e)
            }
        }
        contentAPI.deleteAllUploadedVideo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(singleObserver)
    }

    /**
     * Builds the request from the cached draft and the stored profile, then delivers it through
     * onGetRequestCallback. Delivery happens only inside onDecodeFinish, so the caller must not
     * expect the request when this method returns.
     */
    private fun getAddEventRequest(onGetRequestCallback: OnGetRequestCallback) {
        val newEvent = getNewEventFromCache()
        // Fall back to the default region when no address was entered
        if (newEvent.address.isNullOrEmpty()) {
            newEvent.setAddress(App.getContext().getString(R.string.moscow_region))
        }
        val profileRepository = ProfileRepository()
        val profile = profileRepository.user

        val addEventRequest = AddEventRequest()
        addEventRequest.type = newEvent.eventSubject.id
        addEventRequest.text = newEvent.eventText
        addEventRequest.hasInjuredPeople = newEvent.isInjured
        addEventRequest.coordinates = newEvent.coordinates
        addEventRequest.address = newEvent.address
        addEventRequest.videoIds = newEvent.videoIdsList
        addEventRequest.firstName = profile.name
        addEventRequest.birthDate = Utils.getStringForNewBirthdateParameter(profile)
        addEventRequest.profession = profile.profession

        // newAllergy takes priority; allergy is used only when newAllergy is null.
        if (profile.newAllergy != null) {
            addEventRequest.allergy = profile.newAllergy
        } else {
            addEventRequest.allergy = profile.allergy
        }

        // If pastDiseases, chronicDiseases and medicines are all null, the single diseasses field
        // is sent; if any of them is set, allDiseases is sent instead.
        if (profile.pastDiseases == null && profile.chronicDiseases == null && profile.medicines == null) {
            addEventRequest.chronicDiseases = profile.diseasses
        } else {
            addEventRequest.chronicDiseases = profile.allDiseases
        }

        addEventRequest.disability = profile.combinedDisability
        addEventRequest.sMSOnly = profile.isOnlySMS
        addEventRequest.patronymicName = profile.patronymicName
        addEventRequest.bloodGroup = profile.bloodGroupAndRhesusFactor

        // Comma-separated phones of all emergency contacts
        val emergencyContacts = ProfileRepository().allContact
        var numbers: String? = null
        // For example, contacts with phones 111 and 222 give "111, 222". A null or empty list
        // leaves emergencyPhones null.
        if (emergencyContacts != null && !emergencyContacts.isEmpty()) {
            val phoneNumbers = StringBuilder()
            phoneNumbers.append(emergencyContacts[0].phone)
            for (i in 1 until emergencyContacts.size) {
                phoneNumbers.append(", ")
                phoneNumbers.append(emergencyContacts[i].phone)
            }
            numbers = phoneNumbers.toString()
        }
        addEventRequest.emergencyPhones = numbers
        // Decodes the draft's image files and the profile photo. The request is finished and
        // handed on only in onDecodeFinish, after the images are attached.
        val decoder = ImageBase64Decoder(newEvent.filePathForImageList, profile.userPhotoStringUri)
        decoder.onDecode(object : ImageBase64Decoder.OnDecoderCallBack{
            override fun onDecodeFinish(imageList: List<ImageInBase64>, avatar: ImageInBase64?) {
                addEventRequest.images = imageList
                // The avatar field is set only when the profile photo was decoded; otherwise it is
                // left unchanged.
                if (avatar != null) {
                    addEventRequest.setAvatar(avatar)
                }
                onGetRequestCallback.onRequestReady(addEventRequest)
            }

        })
    }


    /**
     * Receives the finished request from getAddEventRequest once asynchronous image decoding is
     * done.
     */
    interface OnGetRequestCallback {
        fun onRequestReady(request: AddEventRequest?)
    }

    /**
     * Opens the video through the content resolver and wraps it in a ProgressRequestBody under the
     * form field "video". Any exception while opening is logged and null is returned.
     */
    private fun prepareFilePart(uniqueVideoId: Long, videoUri: Uri, videoFileName: String?): MultipartBody.Part? {
        // Forwards each upload percentage to the view, keyed by uniqueVideoId so that parallel
        // uploads stay apart.
        val callback = ProgressRequestBody.UploadCallback { percentage ->
            viewState!!.updateVideoProgress(uniqueVideoId, percentage)
        }
        try {
            val inputStream = App.getContext().contentResolver.openInputStream(videoUri)
            val fileBodyHub = ProgressRequestBody(
                    "video/*".toMediaTypeOrNull(), inputStream, callback)
            return MultipartBody.Part.createFormData("video", videoFileName, fileBodyHub)
        } catch (e: Exception) {
            Timber.e(e)
        }
        return null
    }
}
