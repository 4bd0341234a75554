/*
 * Loads the subject list from the server in the app language and stores a successful result in the
 * local repository cache. The view is always fed from that cache, never straight from the
 * response. Every outcome first hides the progress shown when the load starts. When loading fails,
 * an empty cache leads to showDialogMessage, which the fragment displays in its error layout. A
 * non-empty cache leads to a toast plus the cached list. Network failures use wording that asks
 * the user to check the connection, and unauthorised responses are handed to the view.
 */
package ru.garsalix.android.ui.mvp.emergency.event.message

import android.text.TextUtils
import java.io.IOException
import retrofit2.Call
import retrofit2.Response
import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.ReferencesAPI
import ru.garsalix.android.data.network.retrofit.MyCallback
import ru.garsalix.android.data.realm.EventTypeRefRepository
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.domain.model.response.event.EventSubjectList
import ru.garsalix.android.ui.mvp.base.BasePresenter

/**
 * Presenter to show emergency message subject kind list
 */

class PickMessageSubjectPresenter : BasePresenter<PickMessageSubjectView>() {
    /**
     * The cache that every handler reads; successful loads write into it.
     */
    var eventTypeRefRepository = EventTypeRefRepository()

    /**
     * Load event subject list
     */
    fun loadEventSubjects() {
        viewState.showProgress()
        val referencesAPI = ServiceGenerator.createService(ReferencesAPI::class.java)
        val call = referencesAPI.getUserEventSubjects(
            App.getLanguage()
        )
        call.enqueue(object : MyCallback<ServerResponse<EventSubjectList>>() {
            override fun success(response: Response<ServerResponse<EventSubjectList>>?) {
                // With no response or no body these defaults stay unchanged, so the generic
                // "unable to load" text is shown.
                var isSuccess = false
                var message = ""

                // handle response
                val signResponse = response?.body()
                if (response != null && signResponse != null) {
                    isSuccess = signResponse.isSuccess()
                    if (isSuccess) {
                        // Saved first, because serverResponseHandle shows the list by reading the
                        // cache back.
                        eventTypeRefRepository.saveEventTypesToCache(signResponse.getData())
                    } else {
                        message = signResponse.getMessage()
                    }
                }
                serverResponseHandle(isSuccess, message)
            }

            override fun unAuthenticated(response: Response<*>?) {
                // Progress is hidden before the view is told the user is not authenticated.
                viewState.hideProgress()
                viewState.unAuthenticated()
            }

            override fun clientError(response: Response<*>?) {
                // Client, server and unexpected errors all share the same cache fallback.
                commonErrorHandle()
            }

            override fun serverError(response: Response<*>?) {
                commonErrorHandle()
            }

            override fun networkError(e: IOException) {
                networkErrorHandle()
            }

            override fun unexpectedError(t: Throwable) {
                commonErrorHandle()
            }
        })
    }


    //
    // Handle responses start
    //
    /**
     * Handle correct server response
     *
     * @param isSuccess is success operation on server
     * @param message   message text
     */
    private fun serverResponseHandle(isSuccess: Boolean, message: String) {
        viewState.hideProgress()
        // Read before the branch, because both the success and failure paths use it.
        val eventSubjectListFromCache = eventTypeRefRepository.eventTypesFromCache
        if (isSuccess) {
            viewState.showEventSubject(eventSubjectListFromCache)
        } else {
            var msg = message
            // An empty server message is replaced by the generic text.
            if (TextUtils.isEmpty(msg)) {
                msg = App.getContext().getString(R.string.unable_to_load_theme_list)
            }
            // Example: the server reports failure with the message "x" and the cache holds 3
            // subjects, so a toast shows "x" and those 3 subjects are listed.
            if (eventSubjectListFromCache.isEmpty()) {
                viewState.showDialogMessage(msg)
            } else {
                viewState.showToastMessage(msg)
                viewState.showEventSubject(eventSubjectListFromCache)
            }
        }
    }

    /**
     * Handle common errors (client error, unexpected error, ...)
     */
    private fun commonErrorHandle() {
        // Same pattern as a failed server reply, but with fixed texts that mention cached data
        // when the cache is used.
        viewState.hideProgress()
        val eventSubjectListFromCache = eventTypeRefRepository.eventTypesFromCache
        if (eventSubjectListFromCache.isEmpty()) {
            viewState.showDialogMessage(
                App.getContext().getString(R.string.unable_to_load_theme_list)
            )
        } else {
            viewState.showToastMessage(
                App.getContext()
                    .getString(R.string.unable_to_load_theme_list_cache_data)
            )
            viewState.showEventSubject(eventSubjectListFromCache)
        }
    }

    /**
     * Handle network errors (socket timeout, network access error, ...)
     */
    private fun networkErrorHandle() {
        // Same fallback as commonErrorHandle, with texts that ask the user to check the
        // connection.
        viewState.hideProgress()
        val eventSubjectListFromCache = eventTypeRefRepository.eventTypesFromCache
        if (eventSubjectListFromCache.isEmpty()) {
            viewState.showDialogMessage(
                App.getContext()
                    .getString(R.string.unable_to_load_theme_list_with_check_connection)
            )
        } else {
            viewState.showToastMessage(
                App.getContext()
                    .getString(R.string.unable_to_load_theme_list_check_connection_cache_data)
            )
            viewState.showEventSubject(eventSubjectListFromCache)
        }
    }
    //
    // Handle responses end
    //
}
