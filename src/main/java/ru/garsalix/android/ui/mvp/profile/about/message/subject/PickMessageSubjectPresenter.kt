/*
 * Loads the feedback theme list for the app's current language and reports it to
 * PickMessageSubjectView. loadFeedbackThemes shows progress, enqueues the FeedbackAPI request, and
 * leaves it to the MyCallback branches to end the loading state. Each branch hides progress first.
 * It then either passes the themes on, signals that the user is unauthenticated, or shows one of
 * two fixed error strings, and only a network error gets the check-connection text.
 */
package ru.garsalix.android.ui.mvp.profile.about.message.subject

import java.io.IOException

import ru.garsalix.android.data.network.retrofit.MyCall
import retrofit2.Response

import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.FeedbackAPI
import ru.garsalix.android.data.network.retrofit.MyCallback
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.domain.model.response.feedback.FeedbackThemeList
import ru.garsalix.android.ui.mvp.base.BasePresenter

class PickMessageSubjectPresenter : BasePresenter<PickMessageSubjectView?>() {
    fun loadFeedbackThemes() {
        // The loading state set here lasts until one of the callback branches calls hideProgress.
        viewState!!.showProgress()
        val loadedThemeCallback: MyCallback<ServerResponse<FeedbackThemeList>?> =
            object : MyCallback<ServerResponse<FeedbackThemeList>?>() {
                override fun success(response: Response<ServerResponse<FeedbackThemeList>?>) {
                    val responseFromServer: ServerResponse<FeedbackThemeList> =
                        response.body()!!
                    // Themes are shown only if the server reports success and sends data. If
                    // either is missing, the user sees the generic load-failure message instead.
                    if (responseFromServer.isSuccess && responseFromServer.getData() != null) {
                        viewState!!.hideProgress()
                        viewState!!.showFeedbackThemes(responseFromServer.getData()!!.getThemes())
                    } else {
                        viewState!!.hideProgress()
                        viewState!!.showDialogMessage(
                            App.getContext().getString(R.string.failed_load_theme_list)
                        )
                    }
                }

                override fun unAuthenticated(response: Response<*>?) {
                    viewState!!.hideProgress()
                    viewState!!.unAuthenticated()
                }

                // Unlike the message sender, this ignores any error text in the body and always
                // shows the fixed load-failure string.
                override fun clientError(response: Response<*>?) {
                    viewState!!.hideProgress()
                    viewState!!.showDialogMessage(
                        App.getContext().getString(R.string.failed_load_theme_list)
                    )
                }

                override fun serverError(response: Response<*>?) {
                    viewState!!.hideProgress()
                    viewState!!.showDialogMessage(
                        App.getContext().getString(R.string.failed_load_theme_list)
                    )
                }

                override fun networkError(e: IOException) {
                    viewState!!.hideProgress()
                    viewState!!.showDialogMessage(
                        App.getContext()
                            .getString(R.string.failed_load_theme_list_check_connection)
                    )
                }

                override fun unexpectedError(t: Throwable) {
                    viewState!!.hideProgress()
                    viewState!!.showDialogMessage(
                        App.getContext().getString(R.string.failed_load_theme_list)
                    )
                }
            }
        // Every call creates a new service and request. Calling loadFeedbackThemes again, as the
        // retry button does, starts a fresh request and does not cancel an earlier one.
        val call: MyCall<ServerResponse<FeedbackThemeList>?> =
            ServiceGenerator.createService(FeedbackAPI::class.java).getFeedbackThemes(
                App.getLanguage()
            )
        call.enqueue(loadedThemeCallback)
    }
}
