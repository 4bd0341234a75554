/*
 * Downloads the notification PDF for an accident and publishes its byte stream through
 * pdfInputStreamLV. InProgress is posted before the request is enqueued. Then whichever MyCallback
 * override fires posts either Success with the response body stream or Failure with a localized
 * message. No Failure carries a throwable here.
 */
package ru.garsalix.android.ui.mvvm.vm.euro_protocol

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
import ru.garsalix.android.data.network.retrofit.MyCall
import ru.garsalix.android.data.network.retrofit.MyCallback

class PdfViewViewModel : ViewModel() {

    var pdfInputStreamLV: MutableLiveData<ResultOf<InputStream>> = MutableLiveData()

    fun loadPdfByAccidentId(accidentId: String) {
        // The id is appended to a relative path, for example "42" gives
        // "euro112/accidents/v2/notification/42".
        val call: MyCall<ResponseBody> = ServiceGenerator.createService(ContentAPI::class.java).loadPdf("euro112/accidents/v2/notification/$accidentId")

        pdfInputStreamLV.postValue(ResultOf.InProgress)
        call.enqueue(object : MyCallback<ResponseBody>(){
            override fun success(response: Response<ResponseBody>) {
                // byteStream reads from the open response body, so the observer consumes the data
                // from the network response as it reads.
                pdfInputStreamLV.postValue(ResultOf.Success(response.body()!!.byteStream()))
            }

            override fun unAuthenticated(response: Response<*>?) {
                // An authentication failure gets its own re-login message.
                pdfInputStreamLV.postValue(ResultOf.Failure(App.context.getString(R.string.your_auth_is_no_valid_please_reauth), null))
            }

            override fun clientError(response: Response<*>?) {
                pdfInputStreamLV.postValue(ResultOf.Failure(App.context.getString(R.string.failed_loading_document), null))
            }

            override fun serverError(response: Response<*>?) {
                pdfInputStreamLV.postValue(ResultOf.Failure(App.context.getString(R.string.failed_loading_document), null))
            }

            // I/O failures ask the user to check the connection; client, server and unexpected
            // errors share the generic loading message.
            override fun networkError(e: IOException) {
                pdfInputStreamLV.postValue(ResultOf.Failure(App.context.getString(R.string.failed_loading_document_check_connection), null))
            }

            override fun unexpectedError(t: Throwable) {
                pdfInputStreamLV.postValue(ResultOf.Failure(App.context.getString(R.string.failed_loading_document), null))
            }
        })
    }
}
