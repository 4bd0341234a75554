/*
 * Loads the push notification history and single events from the server and passes the results to
 * the Moxy view state. getPushNotificationHistory sends the request, handleResponse checks the
 * reply, and onSuccessLoadHistory splits the items into two lists that the view reads through the
 * public properties. getEventById fetches one event, saves it locally and asks the view to open
 * it. Each request type has its own busy flag. The flag is set before the call and cleared in
 * every callback, so a second request of the same type is dropped while one is running.
 */
package ru.garsalix.android.ui.mvp.profile.push

import android.text.TextUtils
import retrofit2.Response
import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.ContentAPI
import ru.garsalix.android.data.network.retrofit.MyCallback
import ru.garsalix.android.data.realm.EventsRepository
import ru.garsalix.android.domain.model.realm.Event
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.domain.model.response.content.PushNotificationHistory
import ru.garsalix.android.domain.model.response.content.PushNotificationHistoryItem
import ru.garsalix.android.ui.mvp.base.BasePresenter
import java.io.IOException

class PushArchivePresenter : BasePresenter<PushArchiveView>() {

    /**
     * True from enqueue until any callback of the history request runs. While it is true, further
     * history requests return at once.
     */
    var isHistoryLoading: Boolean = false

    /**
     * Separate guard for getEventById, so a history load does not block opening an event.
     */
    private var isGettingEventById: Boolean = false



    /**
     * Full history from the last successful load, replaced on each load and empty before the first
     * one.
     */
    var historyAll: List<PushNotificationHistoryItem> = ArrayList()
        private set

    /**
     * Items from historyAll whose pushType is anything other than "News", rebuilt on each load.
     */
    var historyEvacuation: MutableList<PushNotificationHistoryItem> = ArrayList()
        private set

    /**
     * Items from historyAll whose pushType equals "News" exactly (case-sensitive), rebuilt on each
     * load.
     */
    var historyEmergency: MutableList<PushNotificationHistoryItem> = ArrayList()
        private set



    /**
     * isRefresh marks a swipe-to-refresh, which has its own indicator, so the full-screen progress
     * is shown only when it is false.
     */
    fun getPushNotificationHistory(isRefresh: Boolean) {
        if (isHistoryLoading) {
            if (isRefresh) {
                // A dropped refresh would otherwise leave the swipe indicator spinning, since no
                // callback will run for it.
                getViewState().hideSwipeRefresh()
            }
            return
        }
        isHistoryLoading = true

        // Clears any earlier error or empty layout before the new result decides which one to
        // show.
        getViewState().hideInfoLayouts()
        if (!isRefresh) {
            getViewState().showProgress()
        }

        val service = ServiceGenerator.createService(ContentAPI::class.java)
        val call = service.getPushNotificationHistory("android")
        call.enqueue(
                object : MyCallback<ServerResponse<PushNotificationHistory>>() {
                    override fun success(response: Response<ServerResponse<PushNotificationHistory>>) {
                        viewState.hideProgress()
                        isHistoryLoading = false
                        handleResponse(response)
                    }

                    // Every failure callback also clears the busy flag. Without that, no later
                    // history request could start.
                    override fun unAuthenticated(response: Response<*>) {
                        viewState.hideProgress()
                        viewState.unAuthenticated()
                        isHistoryLoading = false
                    }

                    override fun clientError(response: Response<*>) {
                        viewState.hideProgress()
                        isHistoryLoading = false
                        viewState.showErrorLayout(R.string.whoops_try_later)
                    }

                    override fun serverError(response: Response<*>) {
                        viewState.hideProgress()
                        isHistoryLoading = false
                        viewState.showErrorLayout(R.string.whoops_try_later)
                    }

                    // Only transport failures get the check-connection message. All other failures
                    // show the generic try-later text.
                    override fun networkError(e: IOException) {
                        viewState.hideProgress()
                        isHistoryLoading = false
                        viewState.showErrorLayout(R.string.common_error_please_check_connection)
                    }

                    override fun unexpectedError(t: Throwable) {
                        viewState.hideProgress()
                        isHistoryLoading = false
                        viewState.showErrorLayout(R.string.whoops_try_later)
                    }
                }
        )
    }



    fun getEventById(eventId: Long) {
        // Ids of zero or below are ignored without touching the view, as is any call made while an
        // event request is still running.
        if (isGettingEventById || eventId <= 0) {
            return
        }
        isGettingEventById = true

        viewState.showProgress()

        val service = ServiceGenerator.createService(ContentAPI::class.java)
        val call = service.getEventById(eventId, App.language)
        call.enqueue(
                object : MyCallback<ServerResponse<Event>>() {
                    override fun success(response: Response<ServerResponse<Event>>) {
                        viewState.hideProgress()
                        isGettingEventById = false

                        val body = response.body()
                        // Success needs both a body and its success flag. A body with the flag off
                        // falls to the error branch.
                        if (body != null && body.isSuccess) {
                            val event = body.data
                            EventsRepository().updateEvent(event)
                            viewState.openEvent(event)
                        } else {
                            val errMessage = App.context.getString(R.string.error_on_server_failed_to_search)
                            // A server message is shown as a dialog. With no body or a blank
                            // message, the generic search-failure text appears as a toast instead.
                            if (body != null && !TextUtils.isEmpty(body.message)) {
                                viewState.showDialogMessage(body.message)
                            } else {
                                viewState.showToastMessage(errMessage)
                            }
                        }
                    }

                    override fun unAuthenticated(response: Response<*>) {
                        isGettingEventById = false
                        viewState.hideProgress()
                        viewState.unAuthenticated()
                    }

                    override fun clientError(response: Response<*>) {
                        isGettingEventById = false
                        viewState.hideProgress()
                        viewState.showToastMessage(R.string.error_on_server_failed_to_search)
                    }

                    override fun serverError(response: Response<*>) {
                        isGettingEventById = false
                        viewState.hideProgress()
                        viewState.showToastMessage(R.string.error_on_server_failed_to_search)
                    }

                    override fun networkError(e: IOException) {
                        isGettingEventById = false
                        viewState.hideProgress()
                        viewState.showToastMessage(R.string.common_error_please_check_connection)
                    }

                    override fun unexpectedError(t: Throwable) {
                        isGettingEventById = false
                        viewState.hideProgress()
                        viewState.showToastMessage(R.string.error_on_server_failed_to_search)
                    }
                }
        )
    }





    /**
     * There are three outcomes. A successful body loads the history. An unsuccessful body shows
     * its own message, or the generic one if that message is blank. No body at all shows the
     * generic message.
     */
    private fun handleResponse(response: Response<ServerResponse<PushNotificationHistory>>) {
        val serverResponse = response.body()
        if (serverResponse != null && serverResponse.isSuccess) {
            onSuccessLoadHistory(serverResponse.data)
        } else if (serverResponse != null) {
            val message = if (TextUtils.isEmpty(serverResponse.message)) App.context.getString(R.string.whoops_try_later) else serverResponse.message
            viewState.showErrorLayout(message)
        } else {
            viewState.showErrorLayout(R.string.whoops_try_later)
        }
    }

    private fun onSuccessLoadHistory(historyResponse: PushNotificationHistory?) {
        // A null response or null history list becomes an empty list, so the view always receives
        // non-null lists.
        historyAll = historyResponse?.history ?: ArrayList()

        // New lists are created rather than cleared, so lists handed to the view on an earlier
        // load are not changed.
        historyEvacuation = ArrayList()
        historyEmergency = ArrayList()
        for (pushNotificationHistoryItem in historyAll) {
            // Example: types News, Alert, News give two emergency items and one evacuation item.
            if (pushNotificationHistoryItem.pushType == "News") {
                historyEmergency.add(pushNotificationHistoryItem)
            } else {
                historyEvacuation.add(pushNotificationHistoryItem)
            }
        }

        viewState.showHistory(historyAll, historyEmergency, historyEvacuation)

        // showHistory still runs for an empty result, so the view first gets empty lists and then
        // the empty layout.
        if (historyAll.isEmpty()) {
            viewState.showEmptyLayout()
        }
    }
}
