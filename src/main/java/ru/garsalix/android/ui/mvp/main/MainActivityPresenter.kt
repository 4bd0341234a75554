/*
 * Presenter for the main screen that turns view requests into Retrofit calls built by
 * ServiceGenerator, local repository reads and writes, and EventBus posts. Requests are enqueued
 * asynchronously, and each callback reports its outcome through viewState with safe calls, so a
 * result that arrives while no view is attached changes no UI. Failed phone call reports follow a
 * store-and-resend cycle: sendFailedPhoneCallIfHasInDB reads the stored list,
 * sendFailedPhoneCallOrSave sends it, and the entries are removed only on a successful body and
 * stored again on most failures. The subscriber methods at the end run on the main thread and
 * forward bus events to the view or to the chat manager.
 */
package ru.garsalix.android.ui.mvp.main

import android.content.Context
import android.location.Location
import android.text.TextUtils

import io.reactivex.disposables.CompositeDisposable

import java.io.IOException

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import ru.garsalix.android.App
import ru.garsalix.android.Prefs
import ru.garsalix.android.R
import ru.garsalix.android.data.app.doctor.TokenWithPersonalInfo
import ru.garsalix.android.data.eventbus.SosSoundPauseEvent
import ru.garsalix.android.data.eventbus.SosSoundPlayEvent
import ru.garsalix.android.data.eventbus.SosSoundStopEvent
import ru.garsalix.android.data.eventbus.UserGaveAccessLocation
import ru.garsalix.android.data.eventbus.UserHasEnabledAccessLocationEvent
import ru.garsalix.android.data.eventbus.UserLoggedInEvent
import ru.garsalix.android.data.eventbus.UserLoggedOutEvent
import ru.garsalix.android.data.eventbus.chat.ChatWebSocketConnectedEvent
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.AccountAPI
import ru.garsalix.android.data.network.api.ContactsAPI
import ru.garsalix.android.data.network.api.ContentAPI
import ru.garsalix.android.data.network.api.LogsAPI
import ru.garsalix.android.data.network.retrofit.MyCallback
import ru.garsalix.android.data.realm.EventsRepository
import ru.garsalix.android.data.realm.FailedPhoneCallsRepository
import ru.garsalix.android.data.realm.NewEventRepository
import ru.garsalix.android.data.realm.UserInquiryRepository
import ru.garsalix.android.domain.base.UseCaseWithoutPrm
import ru.garsalix.android.domain.cache.state.DoctorCallFlow
import ru.garsalix.android.domain.chat.ChatMessageManager
import ru.garsalix.android.domain.doctor.GetTokenUseCase
import ru.garsalix.android.domain.model.realm.Event
import ru.garsalix.android.domain.model.realm.FailedPhoneCallInfo
import ru.garsalix.android.domain.model.request.ContactSendLocationRequest
import ru.garsalix.android.domain.model.request.DeleteUploadedVideoRequest
import ru.garsalix.android.domain.model.request.PhoneCallFailedRequest
import ru.garsalix.android.domain.model.request.UpdateAppVersionRequest
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.ui.mvp.base.BaseActivityPresenter
import ru.garsalix.android.utils.Utils
import ru.garsalix.android.utils.auth.AuthManagerImpl
import ru.garsalix.android.utils.location.LocationTracker
import ru.garsalix.android.utils.location.SendContactLocation

import timber.log.Timber

class MainActivityPresenter : BaseActivityPresenter<MainActivityView>() {

    /**
     * Cleared in onDestroy, so any subscriptions added to it end together with the presenter.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * True only while a getEventById request is in flight, and every callback branch sets it back
     * to false. A second call made during that time returns at once instead of starting a parallel
     * request.
     */
    private var isGettingEventById = false

    fun isExistNewEventAnyChanges(): Boolean {
        return NewEventRepository().isExistAnyChanges()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the base teardown. clear() disposes the held subscriptions and leaves the
        // container usable.
        compositeDisposable.clear()
    }

    fun sendIamFine(location: Location) {
        // A coordinate of exactly 0.0 counts as no fix. For example, latitude 55.7 with longitude
        // 0.0 sends nothing and shows no dialog.
        if (location.latitude != 0.0 && location.longitude != 0.0) {
            // This also returns silently when Prefs holds no last location. The request itself
            // uses the passed location's coordinates, but takes its accuracy from
            // Utils.getLastKnownLocationAccuracy().
            Prefs.lastLocation ?: return

            // The progress dialog is shown before the request is enqueued, and every callback
            // branch hides it first, so it never stays on screen after a reply.
            viewState?.showProgressDialog(R.string.sending_request)
            ServiceGenerator.createService(ContactsAPI::class.java)
                    .sendIamFine(ContactSendLocationRequest(
                            location.latitude.toString(),
                            location.longitude.toString(),
                            Utils.getLastKnownLocationAccuracy()))
                    .enqueue(object : MyCallback<ServerResponse<*>>() {
                        override fun success(response: Response<ServerResponse<*>>) {
                            viewState?.hideProgressDialog()
                            val body = response.body()
                            // When the call succeeds but the body is null, the progress dialog is
                            // hidden and no other dialog is shown.
                            if (body != null && body.isSuccess) {
                                viewState?.showLocationSuccessSentDialog()
                            } else if (body != null) {
                                // TextUtils.isEmpty is true for both null and "", so the else
                                // branch only runs with a non-empty message. That is why the later
                                // !! cannot hit null.
                                val msg = if (TextUtils.isEmpty(body.message)) {
                                    App.getContext().getString(R.string.failed_sent_request_try_later)
                                } else body.message
                                viewState?.showOkDialog(msg!!)
                            }
                        }

                        override fun unAuthenticated(response: Response<*>) {
                            viewState?.hideProgressDialog()
                            viewState?.showUnAuthenticatedDialog()
                        }

                        // Client, server and unexpected errors all share the generic "try later"
                        // text. Only network errors get the connection hint.
                        override fun clientError(response: Response<*>) {
                            viewState?.hideProgressDialog()
                            viewState?.showOkDialog(R.string.failed_sent_request_try_later)
                        }

                        override fun serverError(response: Response<*>) {
                            viewState?.hideProgressDialog()
                            viewState?.showOkDialog(R.string.failed_sent_request_try_later)
                        }

                        override fun networkError(e: IOException) {
                            viewState?.hideProgressDialog()
                            viewState?.showOkDialog(R.string.common_error_please_check_connection)
                        }

                        override fun unexpectedError(t: Throwable) {
                            viewState?.hideProgressDialog()
                            viewState?.showOkDialog(R.string.failed_sent_request_try_later)
                        }
                    })
        }
    }

    /**
     * If this presenter is registered on the default bus, its own
     * UserHasEnabledAccessLocationEvent handler below receives the post. That handler then asks
     * the view to request location updates.
     */
    fun afterUserHasEnabledAccessLocation() {
        EventBus.getDefault().post(UserHasEnabledAccessLocationEvent())
    }

    // send current location to server
    fun sendLocation(context: Context?) {
        // The auth check comes first, so a signed-out user never builds a SendContactLocation,
        // even when a context is given.
        if (!AuthManagerImpl.get().isUserAuth) {
            Timber.d("sendLocation() user is not auth, return");
            return
        }
        // A null context is ignored without logging.
        if (context != null) {
            SendContactLocation(context, null, true, false, null, null)
            .run()
        }
    }

    /**
     * Fire-and-forget: failures and unsuccessful bodies are dropped silently, and only success is
     * logged.
     */
    fun updateAppSettings() {
        val api = ServiceGenerator.createService(AccountAPI::class.java)
        val request = UpdateAppVersionRequest()
        // Only the language is set on the request here. Any other fields keep whatever
        // UpdateAppVersionRequest() gives them.
        request.lang = App.getLanguage()
        api.updateAppSettings(request).enqueue(object : Callback<ServerResponse<Any>?> {
            override fun onResponse(call: Call<ServerResponse<Any>?>, response: Response<ServerResponse<Any>?>) {
                val body = response.body()
                if (body?.isSuccess == true) {
                    Timber.d("updateAppSettings success complete")
                }
            }

            override fun onFailure(call: Call<ServerResponse<Any>?>, t: Throwable) {}
        })
    }

    fun sendFailedPhoneCallIfHasInDB() {
        val calls = FailedPhoneCallsRepository().getAllFailedPhoneCalls()
        // A null or empty result sends no request at all.
        if (calls == null || calls.isEmpty()) return
        sendFailedPhoneCallOrSave(calls)
    }

    /**
     * On success, exactly the passed entries are removed from storage. Every failure path except
     * unAuthenticated stores each entry again through saveFailedPhoneCall so that a later call can
     * resend it.
     */
    fun sendFailedPhoneCallOrSave(failedPhoneCallInfoList: List<FailedPhoneCallInfo>) {
        val api = ServiceGenerator.createService(LogsAPI::class.java)
        val request = PhoneCallFailedRequest()
        request.calls = failedPhoneCallInfoList
        api.sendPhoneCallFailed(request)
                .enqueue(object : MyCallback<ServerResponse<*>?>() {
                    override fun success(response: Response<ServerResponse<*>?>) {
                        val body = response.body()
                        // A null body counts as not complete, just like isSuccess == false.
                        if (body?.isSuccess == true) { // complete, remove from db
                            FailedPhoneCallsRepository().removeFailedPhoneCallsInfo(failedPhoneCallInfoList)
                        } else { // not complete, save to db
                            for (failedPhoneCallInfo in failedPhoneCallInfoList) {
                                saveFailedPhoneCall(failedPhoneCallInfo)
                            }
                        }
                    }

                    // Unlike the other failure paths, this one does not store the entries; it only
                    // shows the dialog.
                    override fun unAuthenticated(response: Response<*>) {
                        viewState?.showUnAuthenticatedDialog()
                    }

                    override fun clientError(response: Response<*>) { // not complete, save to db
                        for (failedPhoneCallInfo in failedPhoneCallInfoList) {
                            saveFailedPhoneCall(failedPhoneCallInfo)
                        }
                    }

                    override fun serverError(response: Response<*>) { // not complete, save to db
                        for (failedPhoneCallInfo in failedPhoneCallInfoList) {
                            saveFailedPhoneCall(failedPhoneCallInfo)
                        }
                    }

                    override fun networkError(e: IOException) { // not complete, save to db
                        for (failedPhoneCallInfo in failedPhoneCallInfoList) {
                            saveFailedPhoneCall(failedPhoneCallInfo)
                        }
                    }

                    override fun unexpectedError(t: Throwable) { // not complete, save to db
                        for (failedPhoneCallInfo in failedPhoneCallInfoList) {
                            saveFailedPhoneCall(failedPhoneCallInfo)
                        }
                    }
                })
    }

    fun doctorCallGetToken() {
        GetTokenUseCase().execute(object : UseCaseWithoutPrm.Callback<TokenWithPersonalInfo> {
            override fun onSuccess(result: TokenWithPersonalInfo) {
                // The personal data is stored on the DoctorCallFlow singleton before navigation,
                // so the flow screen can read it from there.
                DoctorCallFlow.get().personal = result.getPersonalResponse
                viewState?.showDoctorCallFlowScreen()
            }

            override fun onError(throwable: Throwable) {
                // Any error from the use case leads to the screen for getting a token, rather than
                // to an error dialog.
                viewState?.showDoctorCallGetTokenScreen()
            }
        })
    }

    fun getEventById(eventIdString: String?) {
        // The busy flag and the auth state are checked before any parsing, so a rejected call
        // leaves isGettingEventById unchanged.
        if (isGettingEventById || !AuthManagerImpl.get().isUserAuth) return
        var eventId: Long = 0
        if (eventIdString != null) {
            // A null, non-numeric or overflowing string leaves eventId at 0. For example, "42"
            // gives 42, while "abc" stays 0 and the method returns below without setting the flag.
            try {
                eventId = eventIdString.toLong()
            } catch (ignored: Exception) {
            }
        }
        if (eventId <= 0) return
        // The flag is set only once the id is valid (greater than 0), just before the request is
        // enqueued.
        isGettingEventById = true
        val api = ServiceGenerator.createService(ContentAPI::class.java)
        api.getEventById(eventId, App.getLanguage())
                .enqueue(object : MyCallback<ServerResponse<Event>>() {
                    override fun success(response: Response<ServerResponse<Event>>) {
                        isGettingEventById = false
                        val body = response.body()
                        if (body?.isSuccess == true) {
                            val event = body.data
                            // The fetched event is written to the local repository before the view
                            // opens it, so both see the same data.
                            EventsRepository().updateEvent(event)
                            viewState?.openEvent(event)
                        } else {
                            // The server's own message is preferred. The localized text is used
                            // when the body is null or its message is empty.
                            val msg = App.getContext().getString(R.string.error_on_server_failed_to_search)
                            if (body == null || TextUtils.isEmpty(body.message)) {
                                viewState?.showToastMessage(msg)
                            } else {
                                viewState?.showToastMessage(body.message!!)
                            }
                        }
                    }

                    // Every branch resets the flag first, so any outcome allows the next
                    // getEventById call.
                    override fun unAuthenticated(response: Response<*>) {
                        isGettingEventById = false
                        viewState?.showUnAuthenticatedDialog()
                    }

                    override fun clientError(response: Response<*>) {
                        isGettingEventById = false
                        viewState?.showToastMessage(R.string.error_on_server_failed_to_search)
                    }

                    override fun serverError(response: Response<*>) {
                        isGettingEventById = false
                        viewState?.showToastMessage(R.string.error_on_server_failed_to_search)
                    }

                    override fun networkError(e: IOException) {
                        isGettingEventById = false
                        viewState?.showToastMessage(R.string.common_error_please_check_connection)
                    }

                    override fun unexpectedError(t: Throwable) {
                        isGettingEventById = false
                        viewState?.showToastMessage(R.string.error_on_server_failed_to_search)
                    }
                })
    }

    fun addInquiryForSendFindMeCoordinates(inquiryId: Long) {
        Timber.d("addInquiryAndStartWorker() inquiryId = %s", inquiryId)
        // The location is read at the moment the inquiry is added, and it is stored together with
        // the inquiry id.
        val lastKnownLocation = LocationTracker.get().getLastKnownLocation()
        UserInquiryRepository().addInquiry(inquiryId, lastKnownLocation, true)
    }

    fun startSendINeedHelpCoordinates() {
        Timber.d("startSendINeedHelpCoordinates()")
        // Only delegates to App, and this presenter keeps no state about the worker.
        App.startSendINeedHelpCoordinatesWorker()
    }

    fun cleanNewEvent() {
        NewEventRepository().cleanNewEvent()
    }

    /**
     * Fire-and-forget delete: failures are ignored, and only success is logged.
     */
    fun deleteVideos(videoIds: List<Int>) {
        val api = ServiceGenerator.createService(ContentAPI::class.java)
        api.deleteUploadedVideo(DeleteUploadedVideoRequest(videoIds))
                .enqueue(object : Callback<ServerResponse<*>?> {
                    override fun onResponse(call: Call<ServerResponse<*>?>, response: Response<ServerResponse<*>?>) {
                        val body = response.body()
                        if (body?.isSuccess == true) {
                            Timber.d("video deleted")
                        }
                    }

                    override fun onFailure(call: Call<ServerResponse<*>?>, t: Throwable) {}
                })
    }

    // not complete request, save in db, later send
    private fun saveFailedPhoneCall(failedPhoneCallInfo: FailedPhoneCallInfo) {
        // A new repository instance is created for each entry saved.
        FailedPhoneCallsRepository().addFailedPhoneCall(failedPhoneCallInfo)
    }

    // ---------------- event bus ------------------

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UserLoggedInEvent?) {
        // On login the view binds the location updates service, and logout below unbinds it.
        viewState?.bindLocationUpdatesService()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UserLoggedOutEvent?) {
        viewState?.unbindLocationUpdatesService()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UserGaveAccessLocation?) {
        Timber.d("onMessageEvent() UserGaveAccessLocation serviceRequestLocationUpdates()");
        // This and the UserHasEnabledAccessLocationEvent handler lead to the same view call, so
        // either event starts location updates.
        viewState?.serviceRequestLocationUpdates()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UserHasEnabledAccessLocationEvent?) {
        Timber.d("onMessageEvent() UserHasEnabledAccessLocationEvent serviceRequestLocationUpdates()");
        viewState?.serviceRequestLocationUpdates()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SosSoundPlayEvent?) {
        // The three SOS sound events map one-to-one onto the view's play, pause and stop calls.
        viewState?.startSosSound()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SosSoundPauseEvent?) {
        viewState?.pauseSosSound()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SosSoundStopEvent?) {
        viewState?.stopSosSound()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ChatWebSocketConnectedEvent?) {
        // Once the chat socket connects, messages queued in ChatMessageManager are sent to the
        // server.
        ChatMessageManager.get().sendQueueMessageListToServer()
    }
}
