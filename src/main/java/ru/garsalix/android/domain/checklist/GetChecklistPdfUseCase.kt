package ru.garsalix.android.domain.checklist

import java.io.InputStream
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import okhttp3.ResponseBody
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.AccountAPI
import ru.garsalix.android.data.network.exceptions.UnAuthenticatedException
import ru.garsalix.android.domain.base.UseCase
import timber.log.Timber

/**
 * Loads the PDF made from a filled checklist (the id from PostChecklistAnswersUseCase). The stream
 * is handed over open; the callback closes it. 401 is reported as UnAuthenticatedException.
 */
class GetChecklistPdfUseCase : UseCase<String, InputStream> {

    override fun execute(parameter: String?, callback: UseCase.Callback<InputStream>?) {
        ServiceGenerator.createService(AccountAPI::class.java)
            .getChecklistPdfById(parameter)
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    val body = response.body()
                    when {
                        response.code() == 401 -> callback?.onError(UnAuthenticatedException())
                        !response.isSuccessful || body == null ->
                            callback?.onError(IllegalStateException("HTTP ${response.code()}"))
                        else -> callback?.onSuccess(body.byteStream())
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    Timber.e(t)
                    callback?.onError(t)
                }
            })
    }
}
