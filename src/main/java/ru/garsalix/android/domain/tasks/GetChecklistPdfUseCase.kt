/*
 * Downloads the checklist PDF for a task id and passes the response body's byte stream to a
 * callback. The Single emits a Retrofit Response rather than failing on HTTP status, so onSuccess
 * checks the status itself and sends failures into the same onError used for transport errors.
 * There, 401 becomes UnAuthenticatedException and everything else is forwarded and logged. Work
 * runs on the io scheduler and callbacks on the main thread. The callback gets the live body
 * stream, and nothing in this file reads or closes it.
 */
package ru.garsalix.android.domain.tasks

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import java.io.InputStream
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.TasksApi
import ru.garsalix.android.data.network.exceptions.UnAuthenticatedException
import ru.garsalix.android.domain.base.UseCaseWithoutPrm
import timber.log.Timber

class GetChecklistPdfUseCase (private val id : String) : UseCaseWithoutPrm<InputStream>{

    override fun execute(callback: UseCaseWithoutPrm.Callback<InputStream>?) {

        ServiceGenerator.createService(TasksApi::class.java)
                .getChecklistPdf(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe (object : DisposableSingleObserver<Response<ResponseBody>>(){

                    override fun onSuccess(response: Response<ResponseBody>) {
                        // With Response<ResponseBody>, non-2xx statuses land here. A 401 response,
                        // for example, becomes HttpException(response), whose code() is 401, so
                        // onError turns it into UnAuthenticatedException.
                        if (!response.isSuccessful) {
                            onError(HttpException(response))
                            // Returning here keeps the body of a failed response from being handed
                            // out as the PDF.
                            return
                        }
                        val inputStream: InputStream? = response.body()?.byteStream()
                        // A successful response with no body calls neither callback method.
                        if(inputStream!=null) {
                            callback?.onSuccess(inputStream)
                        }

                    }

                    override fun onError(e: Throwable) {
                        when(e){
                            is HttpException -> {
                                val errCode = e.code()
                                when (errCode) {
                                    401 -> {
                                        Timber.d("http_exception, code = $errCode")

                                        callback?.onError(UnAuthenticatedException())
                                    }
                                    else -> {
                                        Timber.d("http_exception, code = $errCode")
                                        callback?.onError(e)
                                    }
                                }
                            }
                            else -> {
                                callback?.onError(e)
                            }
                        }
                        Timber.e(e)
                    }
                }
        )
    }
}
