/*
 * Fetches the notification PDF for one accident from the content API and publishes it through
 * pdfInputStreamLV as a ResultOf. The LiveData first shows InProgress, then either Success
 * wrapping the response body's byte stream or Failure with a localized message. Callers observe
 * pdfInputStreamLV and call loadPdfByAccidentId, and the result arrives later through the enqueued
 * callback.
 */
package ru.garsalix.android.ui.mvvm.vm.euro_protocol.notice

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import java.io.IOException
import java.io.InputStream

import okhttp3.ResponseBody

import retrofit2.Response

import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.app.video_call.base.ResultOf
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.ContentAPI
import ru.garsalix.android.data.network.retrofit.MyCallback

class NoticeAccidentViewModel : ViewModel() {

    var accidentId = ""
    var pdfInputStreamLV: MutableLiveData<ResultOf<InputStream>> = MutableLiveData()

    fun loadPdfByAccidentId(accidentId: String) {
        pdfInputStreamLV.postValue(ResultOf.InProgress)
        // The path is the fixed prefix with the id appended directly, so the parameter, not the
        // accidentId property, picks the document. An empty id requests the bare prefix.
        val loadPdf = ServiceGenerator.createService(ContentAPI::class.java).loadPdf("euro112/accidents/v2/notification/" + accidentId)
        pdfInputStreamLV.postValue(ResultOf.InProgress)
        // MyCallback routes the outcome to one of the hooks below. Each hook uses postValue
        // because it may run off the main thread.
        loadPdf.enqueue(object : MyCallback<ResponseBody>() {
            override fun success(response: Response<ResponseBody>) {
                // The stream reads from the live response body rather than a buffered copy, so the
                // observer gets the bytes still unread.
                pdfInputStreamLV.postValue(ResultOf.Success(response.body()!!.byteStream()))
            }

            override fun unAuthenticated(response: Response<*>) {
                pdfInputStreamLV.postValue(ResultOf.Failure(App.context.getString(R.string.your_auth_is_no_valid_please_reauth), null))
            }

            override fun clientError(response: Response<*>) {
                pdfInputStreamLV.postValue(ResultOf.Failure(App.context.getString(R.string.failed_loading_document), null))
            }

            override fun serverError(response: Response<*>) {
                pdfInputStreamLV.postValue(ResultOf.Failure(App.context.getString(R.string.failed_loading_document), null))
            }

            // Only connection failures get the check-connection message. Client, server and
            // unexpected errors all share the generic loading-failed text.
            override fun networkError(e: IOException) {
                pdfInputStreamLV.postValue(ResultOf.Failure(App.context.getString(R.string.failed_loading_document_check_connection), null))
            }

            override fun unexpectedError(t: Throwable) {
                pdfInputStreamLV.postValue(ResultOf.Failure(App.context.getString(R.string.failed_loading_document), null))
            }
        })
    }

}
