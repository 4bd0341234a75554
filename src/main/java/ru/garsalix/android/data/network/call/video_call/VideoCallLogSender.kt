/*
 * Fetches the logging settings for video calls and posts call snapshots to the log API. Both
 * requests run as Rx Singles on the IO scheduler and deliver their results on the main thread.
 * getConfig always answers its caller: on an error or an empty body it passes a default of enabled
 * with 3 seconds. sendSnapshot only logs the outcome, choosing an error text by exception type.
 * Each call builds its own service instance.
 */
package ru.garsalix.android.data.network.call.video_call

import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import okhttp3.ResponseBody

import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.LogsAPI
import ru.garsalix.android.data.network.exceptions.NoNetworkException
import ru.garsalix.android.data.network.exceptions.VehicleErrorException
import ru.garsalix.android.domain.model.request.video_call.PostVideoCallSessionInfo
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.domain.model.response.video_call.VideoCallLogConfig
import ru.garsalix.android.domain.video_call.VideoCallLogSnapshot

import timber.log.Timber

object VideoCallLogSender {
    /**
     * Used whenever the server gives no usable settings: logging enabled with a value of 3
     * seconds.
     */
    private fun getDefaultConfig(): VideoCallLogConfig {
        return VideoCallLogConfig(
                enable = true,
                seconds = 3
        )
    }

    /**
     * onResult is called once on the main thread, with either the server data or the default. The
     * subscription is not returned, so it cannot be cancelled.
     */
    fun getConfig(onResult: ((VideoCallLogConfig) -> Unit)) {
        Timber.d("video_call_snapshot getConfig()")

        val logAPI = ServiceGenerator.createEuroProtocolService(LogsAPI::class.java)

        // The platform name is sent as the request argument.
        val call = logAPI.getVideoCallLogConfig("android")

        call
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object: DisposableSingleObserver<ServerResponse<VideoCallLogConfig>>() {
                    override fun onSuccess(response: ServerResponse<VideoCallLogConfig>) {
                        Timber.d("video_call_snapshot logAPI.getConfig() success")

                        val data = response.data
                        // в случае успеха, возвращаем полученный от сервера результат
                        if (data != null) {
                            onResult(data)
                        }
                        // при пустом ответе, конфигурация по умолчанию
                        else {
                            Timber.d("video_call_snapshot return default config")
                            onResult(getDefaultConfig())
                        }
                    }

                    // Failures never reach the caller as errors, and the caller cannot tell a
                    // default from server data.
                    override fun onError(exception: Throwable) {
                        Timber.d("video_call_snapshot logAPI.getConfig() error, exception = $exception")
                        Timber.d("video_call_snapshot return default config")
                        onResult(getDefaultConfig())
                    }
                })

    }

    fun sendSnapshot(data: VideoCallLogSnapshot) {
        Timber.d("video_call_snapshot sendSnapshot()")
        val logAPI =
                ServiceGenerator.createEuroProtocolService(LogsAPI::class.java)

        val requestData = PostVideoCallSessionInfo(
                data = data
        )

        // Serialized only for the debug log, because the API call below is given the object
        // itself.
        val requestJsonString = Gson().toJson(requestData)
        Timber.d("video_call_snapshot sendSnapshot() requestJsonString = $requestJsonString")

        val call = logAPI.sendVideoCallInfo(requestData)

        call.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object: DisposableSingleObserver<ResponseBody>() {
                override fun onSuccess(response: ResponseBody) {
                    Timber.d("video_call_snapshot logAPI.sendVideoCallInfo() success")
                }

                override fun onError(exception: Throwable) {
                    // Starts with the generic try-later text. NoNetworkException swaps it for the
                    // connection message, and VehicleErrorException for its own msg when that is
                    // not null. Any other exception keeps the generic text.
                    var errorMessage = App.context.getString(R.string.common_please_try_later)
                    when (exception) {
                        is NoNetworkException -> {
                            errorMessage =
                                    App.context.getString(R.string.common_error_please_check_connection)
                        }
                        is VehicleErrorException -> {
                            val msg = exception.msg
                            if (msg != null) {
                                errorMessage = msg
                            }
                        }
                    }

                    // The chosen message is only logged: it is not shown to the user and the
                    // request is not retried.
                    Timber.d("video_call_snapshot logAPI.sendVideoCallInfo() error, message = $errorMessage, exception = $exception")
                }
            })
    }

}
