/*
 * Presenter that picks a PDF address by app language, downloads it through the content API and
 * reports back to the view state. A progress dialog is shown before the request is queued, and
 * every callback branch takes it down. Success hands the body stream to the view. Each failure
 * shows a message whose button closes the screen.
 */
package ru.garsalix.android.ui.mvp.profile.about.pdf

import android.content.DialogInterface
import java.io.IOException
import okhttp3.ResponseBody
import retrofit2.Response
import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.ContentAPI
import ru.garsalix.android.data.network.retrofit.MyCallback
import ru.garsalix.android.ui.mvp.base.BasePresenter

class PdfViewPresenter : BasePresenter<PdfViewView>() {

    fun loadPdf() {
        // Only the exact value "eng" selects the English document; any other language value
        // selects the second address.
        var url = if (App.language == "eng"){
            "https://203.0.113.10/static/docs/Licensing-Agreement-EN.pdf"
        } else{
            "https://docs.example/storage/document_file/2019/Terms-of-service.pdf"
        }
        // Building the call sends nothing yet; the request starts at enqueue below.
        val call = ServiceGenerator.createService(ContentAPI::class.java).getUserTermsPDF(url)

        // Shown before enqueue so that each callback branch can rely on it being up when it hides
        // it.
        viewState.showProgressDialog(R.string.downloading_document)

        call.enqueue(object : MyCallback<ResponseBody> (){
            override fun success(response: Response<ResponseBody>) {
                // The stream is passed on before the dialog is hidden; a successful response with
                // no body throws here because of the !! assertion.
                viewState.showPdf(response.body()!!.byteStream())
                viewState.hideProgressDialog()
            }
            // Each error branch follows the same order: hide the progress dialog, show a message,
            // then close the screen when the dialog's button is pressed.
            override fun clientError(response: Response<*>?) {
                viewState.hideProgressDialog()
                viewState.showDialogMessage(R.string.failed_loading_document) { _: DialogInterface?, _: Int ->
                    viewState.closeFragment()
                }
            }

            override fun unAuthenticated(response: Response<*>?) {
                viewState.hideProgressDialog()
                viewState.showDialogMessage(R.string.failed_loading_document) { _: DialogInterface?, _: Int ->
                    viewState.closeFragment()
                }
            }

            override fun serverError(response: Response<*>?) {
                viewState.hideProgressDialog()
                viewState.showDialogMessage(R.string.failed_loading_document) { _: DialogInterface?, _: Int ->
                    viewState.closeFragment()
                }
            }

            // Only a network failure uses the message that asks the user to check the connection;
            // the other four branches show the generic failure text.
            override fun networkError(e: IOException) {
                viewState.hideProgressDialog()
                viewState.showDialogMessage(R.string.failed_loading_document_check_connection) { _: DialogInterface?, _: Int ->
                    viewState.closeFragment()
                }
            }

            override fun unexpectedError(t: Throwable) {
                viewState.hideProgressDialog()
                viewState.showDialogMessage(R.string.failed_loading_document) { _: DialogInterface?, _: Int ->
                    viewState.closeFragment()
                }
            }
        })
    }
}
