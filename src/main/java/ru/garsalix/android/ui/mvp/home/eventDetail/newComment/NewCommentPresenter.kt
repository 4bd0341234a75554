/*
 * Sends a new event comment or reply to the server and reports the outcome through the view state.
 * sendComment shows a progress dialog and builds an AddEventCommentRequest from the event id, the
 * text, the parent id and the stored profile's name and patronymic. It then enqueues
 * addEventComment, and every callback hides the progress dialog before showing a result or error.
 */
package ru.garsalix.android.ui.mvp.home.eventDetail.newComment

import java.io.IOException
import retrofit2.Response
import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.ContentAPI
import ru.garsalix.android.data.network.retrofit.MyCallback
import ru.garsalix.android.data.realm.ProfileRepository
import ru.garsalix.android.domain.model.request.AddEventCommentRequest
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.ui.mvp.base.BasePresenter

class NewCommentPresenter : BasePresenter<NewCommentView>() {

    fun sendComment(text: String?, eventId: Long, parentCommentId: Long?) {
        viewState!!.showProgressDialog(R.string.sending_comment)
        // The user comes from ProfileRepository at send time, so the author fields always match
        // the current profile.
        val user = ProfileRepository().user
        val eventCommentRequest = AddEventCommentRequest()
        eventCommentRequest.eventID = eventId
        eventCommentRequest.text = text
        eventCommentRequest.firstName = user.name
        eventCommentRequest.patronymicName = user.patronymicName
        eventCommentRequest.parentCommentID = parentCommentId
        val call =
            ServiceGenerator.createService(ContentAPI::class.java).addEventComment(eventCommentRequest)
        call.enqueue(object : MyCallback<ServerResponse<*>?>() {
            override fun success(response: Response<ServerResponse<*>?>) {
                // An HTTP-level success still counts as a failure unless the body exists and
                // reports isSuccess.
                if (response.body() != null && response.body()!!.isSuccess) {
                    viewState!!.hideProgressDialog()
                    viewState!!.commentSentSuccessful()
                } else {
                    viewState!!.hideProgressDialog()
                    val errorMessage =
                        if (response.body() != null && response.body()!!.message != null) response.body()!!.message else ""
                    viewState!!.showDialogMessage(
                        """${App.context.getString(R.string.failed_sent_comment)} $errorMessage"""
                    )
                }
            }

            // An authentication failure goes to the view's unAuthenticated instead of an error
            // dialog.
            override fun unAuthenticated(response: Response<*>) {
                viewState!!.hideProgressDialog()
                viewState!!.unAuthenticated()
            }

            override fun clientError(response: Response<*>) {
                viewState!!.hideProgressDialog()
                viewState!!.showDialogMessage(App.context.getString(R.string.failed_sent_comment))
            }

            override fun serverError(response: Response<*>) {
                viewState!!.hideProgressDialog()
                viewState!!.showDialogMessage(App.context.getString(R.string.failed_sent_comment))
            }

            override fun networkError(e: IOException) {
                viewState!!.hideProgressDialog()
                // Network IO failures get their own message asking the user to check the
                // connection; all the other failures share failed_sent_comment.
                viewState!!.showDialogMessage(App.context.getString(R.string.failed_sent_comment_check_connection))

            }

            override fun unexpectedError(t: Throwable) {
                viewState!!.hideProgressDialog()
                viewState!!.showDialogMessage(App.context.getString(R.string.failed_sent_comment))

            }
        })
    }
}
