/*
 * Uploads one media file as a multipart request and reports the outcome to prm.uploadCallback,
 * keyed by prm.position. execute builds the file part from either a filesystem path or a content
 * URI. It sends the part with a folder field derived from pathPart, then hands the pending call to
 * the callback. Progress, success with the server URL, failure and cancellation all go through
 * that one callback.
 */
package ru.garsalix.android.domain.vehicle

import android.content.Context

import java.io.FileInputStream

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import ru.garsalix.android.data.app.vehicle.SendVideoWithProgressPrm
import ru.garsalix.android.data.app.vehicle.UploadFileCallback
import ru.garsalix.android.data.app.vehicle.UploadRequestBody
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.VehicleAPI
import ru.garsalix.android.domain.model.response.ServerResponseV2
import ru.garsalix.android.domain.model.response.vehicle.v2.VehicleFileUploadResponse
import ru.garsalix.android.domain.model.video.MyMediaFile

import timber.log.Timber

/**
 * prm supplies the context, media file, list position and callback, and pathPart is the folder
 * prefix.
 */
class SendFileWithProgressUseCase(val prm: SendVideoWithProgressPrm, private val pathPart: String) {

    fun execute() {
        val apiService: VehicleAPI = ServiceGenerator.createEuroProtocolService(VehicleAPI::class.java)
        val part = getFileParam(prm.context, prm.mediaFile, prm.position, prm.uploadCallback)
        val callback: Callback<ServerResponseV2<List<VehicleFileUploadResponse>>> =
            object : Callback<ServerResponseV2<List<VehicleFileUploadResponse>>> {
                override fun onResponse(
                    call: Call<ServerResponseV2<List<VehicleFileUploadResponse>>>,
                    response: Response<ServerResponseV2<List<VehicleFileUploadResponse>>>,
                ) {
                    val body = response.body()
                    // Retrofit gives a null body for a non-successful HTTP status, so such replies
                    // land here; isCanceled tells a cancel apart from a real failure.
                    if (body?.data == null) {
                        if (call.isCanceled) {
                            prm.uploadCallback.videoUploadCancelled(prm.position)
                        } else {
                            prm.uploadCallback.videoUploadFailed(prm.position)
                        }
                    } else {
                        val list = body.data
                        var serverUrl: String?
                        serverUrl = if (list!= null && list.isNotEmpty()) {
                            list[0].url
                        } else {
                            null
                        }
                        if (serverUrl != null) {
                            prm.uploadCallback.videoUploaded(prm.position, serverUrl)
                        } else {
                            prm.uploadCallback.videoUploadFailed(prm.position)
                        }
                    }
                }

                override fun onFailure(
                    call: Call<ServerResponseV2<List<VehicleFileUploadResponse>>>,
                    t: Throwable,
                ) {
                    // A cancelled call also arrives here, so isCanceled decides whether it is
                    // reported as a cancellation or as a failure.
                    if (call.isCanceled) {
                        prm.uploadCallback.videoUploadCancelled(prm.position)
                    } else {
                        prm.uploadCallback.videoUploadFailed(prm.position)
                    }
                }
            }
        // With an empty pathPart no request is sent and no callback method is called, so the
        // caller gets no result for this position.
        if (pathPart.isNotEmpty()) {
            // The folder field is pathPart plus a fixed suffix, so pathPart "cars" sends folder
            // "cars/android".
            val call = apiService.sendFileWithProgress(
                part, MultipartBody.Part.createFormData("folder", "$pathPart/android")
            )
            call.enqueue(callback)
            // The call is passed on after enqueue so the caller can hold it per position; if that
            // call is cancelled, the isCanceled checks above report it.
            prm.uploadCallback.saveVideoUploadCall(prm.position, call)
        }
    }

    private fun getFileParam(
        context: Context, mediaFile: MyMediaFile, position: Int, uploadCallback: UploadVideoCallback
    ): MultipartBody.Part? {
        return if (mediaFile.usingPath) {
            getFileParamUsingPath(mediaFile, position, uploadCallback)
        } else {
            getFileParamUsingUri(context, mediaFile, position, uploadCallback)
        }
    }

    private fun getFileParamUsingPath(
        mediaFile: MyMediaFile, position: Int, uploadCallback: UploadVideoCallback
    ): MultipartBody.Part? {
        return try {
            // Forwards each percentage from the request body together with this file's position.
            val callback = object : UploadFileCallback {
                override fun onProgressUpdate(percentage: Int) {
                    uploadCallback.videoUploadProgress(position, percentage)
                }
            }
            // If the path cannot be opened, FileInputStream throws, and the catch below turns that
            // into a logged error and a null part.
            val fileBody = UploadRequestBody(mediaFile.mimeType.toMediaType(), FileInputStream(mediaFile.path), callback)
            MultipartBody.Part.createFormData("file", mediaFile.name, fileBody)
        } catch (ex: Exception) {
            Timber.e(ex)
            null
        }
    }

    private fun getFileParamUsingUri(
        context: Context, mediaFile: MyMediaFile, position: Int, uploadCallback: UploadVideoCallback
    ): MultipartBody.Part? {
        val contentResolver = context.contentResolver
        var part: MultipartBody.Part? = null
        try {
            val callback = object : UploadFileCallback {
                override fun onProgressUpdate(percentage: Int) {
                    uploadCallback.videoUploadProgress(position, percentage)
                }
            }
            val inputStream = contentResolver.openInputStream(mediaFile.uri)
            // A part is built only when both a mime type and a stream exist; otherwise any opened
            // stream is closed and null is returned.
            if (!mediaFile.mimeType.isNullOrEmpty() && inputStream != null) {
                val fileBody = UploadRequestBody(mediaFile.mimeType.toMediaType(), inputStream, callback)
                part = MultipartBody.Part.createFormData("file", mediaFile.name, fileBody)
            } else {
                inputStream?.close()
            }
        } catch (ex: Exception) {
            Timber.e(ex)
        }
        return part
    }
}
