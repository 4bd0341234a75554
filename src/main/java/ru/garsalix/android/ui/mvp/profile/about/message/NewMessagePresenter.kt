/*
 * Builds a feedback message from the user's themes, email, text and device details, encodes the
 * attached images with ImageBase64Decoder, and posts the request through FeedbackAPI. The request
 * is built and enqueued only inside the decoder's finish callback, so the encoded images are
 * already attached when it is sent. One MyCallback receives the outcome, and each of its branches
 * hides the progress dialog before reporting. A branch then reports success, signals that the user
 * is unauthenticated, or shows an error dialog. All view calls go through Moxy's viewState with
 * !!, so a null view state throws.
 */
package ru.garsalix.android.ui.mvp.profile.about.message

import android.content.ContentResolver
import android.os.Build
import android.text.TextUtils

import java.io.IOException

import retrofit2.Response

import ru.garsalix.android.App
import ru.garsalix.android.BuildConfig
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.FeedbackAPI
import ru.garsalix.android.data.network.retrofit.MyCallback
import ru.garsalix.android.domain.model.request.FeedbackMessageRequest
import ru.garsalix.android.domain.model.request.ImageInBase64
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.ui.mvp.base.BasePresenter
import ru.garsalix.android.utils.ImageBase64Decoder

class NewMessagePresenter : BasePresenter<NewMessageView?>() {

    fun sendMessage(
        themes: MutableList<Long>?,
        email: String?,
        text: String?,
        imagePathList: MutableList<String>?,
        contentResolver: ContentResolver?,
    ) {
        // The dialog stays visible through image encoding and the network call, until one of the
        // callback branches below hides it.
        viewState!!.showProgressDialog(R.string.sending)
        val messageRequest = FeedbackMessageRequest()
        messageRequest.email = email
        messageRequest.text = text
        messageRequest.themes = themes
        // Device fields are filled at send time. For example, SDK level 33 gives osVersion
        // "Android 33", and appVersion is the integer version code turned into text.
        messageRequest.deviceSystem = "Android"
        messageRequest.appVersion = BuildConfig.VERSION_CODE.toString()
        messageRequest.osVersion = ("Android " + Build.VERSION.SDK_INT)
        messageRequest.device = Build.MODEL
        // The second constructor argument is null, and the picUsers value handed back to the
        // callback is not used here.
        ImageBase64Decoder(
            imagePathList, null
        ).onDecode(object : ImageBase64Decoder.OnDecoderCallBack {
            override fun onDecodeFinish(
                encodedImages: List<ImageInBase64>, picUsers: ImageInBase64?,
            ) {
                // Images can only be set once decoding has finished, which is why the whole
                // network call is built inside this callback.
                messageRequest.images = encodedImages
                val sendMessageCallback: MyCallback<ServerResponse<*>?> =
                    object : MyCallback<ServerResponse<*>?>() {
                        override fun success(response: Response<ServerResponse<*>?>) {
                            // A null body counts as a failure: the safe call yields null, which is
                            // not equal to true.
                            if (response.body()?.isSuccess == true
                            ) {
                                viewState!!.hideProgressDialog()
                                viewState!!.sendSuccessful()
                            } else {
                                viewState!!.hideProgressDialog()
                                var message: String =
                                    App.getContext()
                                        .getString(R.string.failed_sent_message_error)
                                // The generic failure text is kept unless the body carries a
                                // message that is neither null nor empty, as TextUtils.isEmpty
                                // checks both.
                                if (response.body() != null) {
                                    if (!TextUtils.isEmpty(response.body()!!
                                            .message)
                                    ) {
                                        message = response.body()!!.message
                                    }
                                }
                                viewState!!.showDialogMessage(message)
                            }
                        }

                        override fun unAuthenticated(response: Response<*>?) {
                            viewState!!.hideProgressDialog()
                            viewState!!.unAuthenticated()
                        }

                        override fun clientError(response: Response<*>) {
                            viewState!!.hideProgressDialog()
                            // The body is cast to ServerResponse, and a null body leaves
                            // errorResponse null. The null check on response.body() below keeps
                            // the !! on errorResponse from throwing.
                            val errorResponse: ServerResponse<*>? =
                                response.body() as ServerResponse<*>?
                            var message: String =
                                App.getContext()
                                    .getString(R.string.failed_sent_message_error)
                            if (response.body() != null) {
                                if (!TextUtils.isEmpty(errorResponse!!.message)) {
                                    message = errorResponse.message
                                }
                            }
                            viewState!!.showDialogMessage(message)
                        }

                        override fun serverError(response: Response<*>?) {
                            viewState!!.hideProgressDialog()
                            viewState!!.showDialogMessage(
                                App.getContext()
                                    .getString(R.string.failed_sent_message_error)
                            )
                        }

                        // Only this branch uses the check-connection string. Server, client and
                        // unexpected failures all fall back to the generic sending error.
                        override fun networkError(e: IOException) {
                            viewState!!.hideProgressDialog()
                            viewState!!.showDialogMessage(
                                App.getContext()
                                    .getString(R.string.failed_sent_message_check_connection)
                            )
                        }

                        override fun unexpectedError(t: Throwable) {
                            viewState!!.hideProgressDialog()
                            val message: String =
                                App.getContext()
                                    .getString(R.string.failed_sent_message_error)
                            viewState!!.showDialogMessage(message)
                        }
                    }
                // A new FeedbackAPI service is created for every send. enqueue hands the request
                // to sendMessageCallback, which receives whichever outcome occurs.
                val call = ServiceGenerator.createService(FeedbackAPI::class.java)
                    .sendMessage(messageRequest)
                call.enqueue(sendMessageCallback)
            }
        })
    }
}
