/*
 * Uploads one media file as a multipart request and reports the URL of the first uploaded item
 * through the callback. The file is read fully into memory, either from a filesystem path or
 * through the content resolver by URI, depending on the parameter's flag. It is then sent together
 * with a "folder" form field built from the constructor's path part. The request runs on the io
 * scheduler and results arrive on the main thread, with errors mapped to localized messages. When
 * the path part is empty, nothing is sent and the callback is never called.
 */
package ru.garsalix.android.domain.vehicle

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.InputStream
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.app.vehicle.AccidentSendFilePrm
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.VehicleAPI
import ru.garsalix.android.data.network.exceptions.NoNetworkException
import ru.garsalix.android.data.network.exceptions.VehicleErrorException
import ru.garsalix.android.domain.base.UseCaseMessage
import ru.garsalix.android.domain.model.response.ServerResponseV2
import ru.garsalix.android.domain.model.response.vehicle.v2.VehicleFileUploadResponse
import ru.garsalix.android.domain.model.video.MyMediaFile
import timber.log.Timber

class AccidentSendFileUseCase(private val pathPart: String) : UseCaseMessage<AccidentSendFilePrm, String> {

    override fun execute(parameter: AccidentSendFilePrm, callback: UseCaseMessage.Callback<String>) {

        val defaultErrorMessage = App.context.getString(R.string.common_please_try_later)

        val service = ServiceGenerator.createEuroProtocolService(VehicleAPI::class.java)
        val fileParam = getFileParam(parameter.context, parameter.mediaFile, parameter.isUsingPath)

        // Upload only when a target folder is known
        if (pathPart.isNotEmpty()) {
            // The folder field value is the path part followed by "/android", so a path part of
            // "abc" sends "abc/android".
            val uploadImageFlowable = service.sendFileToServer(
                fileParam,
                MultipartBody.Part.createFormData("folder", "$pathPart/android")
            )

            // subscribeOn moves the request onto the io pool wherever it sits in the chain, while
            // observeOn makes both observer methods below run on the main thread.
            uploadImageFlowable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : DisposableSingleObserver<ServerResponseV2<List<VehicleFileUploadResponse>>>() {
                    override fun onSuccess(result: ServerResponseV2<List<VehicleFileUploadResponse>>) {
                        // Only the first list element is used: null data, an empty list or a null
                        // url on that element all end in a failure with the default message.
                        val url = result.data?.let {
                            it.takeIf { it.isNotEmpty() }?.get(0)?.url
                        }
                        url?.let {
                            callback.onSuccess(it)
                        } ?: kotlin.run {
                            callback.onFailure(defaultErrorMessage, null)
                        }
                    }

                    override fun onError(e: Throwable) {
                        // A missing connection gets its own message, a VehicleErrorException
                        // supplies its own text when present, and everything else gets the generic
                        // retry message; the Throwable is passed on in every case.
                        val message = when (e) {
                            is NoNetworkException -> {
                                App.context.getString(R.string.common_error_please_check_connection)
                            }
                            is VehicleErrorException -> e.msg ?: defaultErrorMessage
                            else -> defaultErrorMessage
                        }
                        callback.onFailure(message, e)
                    }
                })
        }
    }

    private fun getFileParam(
        context: Context,
        myMediaFile: MyMediaFile,
        isUsingPath: Boolean
    ): MultipartBody.Part? {
        return if (isUsingPath) {
            getFileParamUsingPath(myMediaFile)
        } else {
            getFileParamUsingUri(context, myMediaFile)
        }
    }

    /**
     * Any exception while opening, reading or parsing the mime type is logged and turns into a
     * null part; okhttp's toMediaType throws on a malformed type string.
     */
    private fun getFileParamUsingPath(myMediaFile: MyMediaFile): MultipartBody.Part? {
        val fileRequestBody: RequestBody

        try {
            val fileInputStream: InputStream = FileInputStream(myMediaFile.path)
            // use closes the stream even when getBytes throws.
            val inputData = fileInputStream.use { getBytes(it) }
            fileRequestBody = inputData.toRequestBody(myMediaFile.mimeType.toMediaType())
        } catch (e: Exception) {
            Timber.e(e)
            return null
        }

        return MultipartBody.Part.createFormData(FILE, myMediaFile.name, fileRequestBody)
    }

    private fun getFileParamUsingUri(
        context: Context,
        myMediaFile: MyMediaFile
    ): MultipartBody.Part? {
        val resolver = context.contentResolver
        val fileRequestBody: RequestBody

        try {
            var mimeType = myMediaFile.mimeType
            val fileInputStream = resolver.openInputStream(myMediaFile.uri)

            // Unlike the path variant, a null or empty mime type or a null stream from the
            // resolver yields no part; a stream that did open is closed before returning.
            if (mimeType.isNullOrEmpty() || fileInputStream == null) {
                fileInputStream?.close()
                return null
            }

            val inputData = fileInputStream.use { getBytes(it) }
            fileRequestBody = inputData.toRequestBody(mimeType.toMediaType())
        } catch (e: Exception) {
            Timber.e(e)
            return null
        }

        return MultipartBody.Part.createFormData(FILE, myMediaFile.name, fileRequestBody)
    }

    /**
     * Copies in 1024-byte chunks until read returns -1, so a 2500-byte stream is written as 1024,
     * 1024 and 452 bytes; the stream is not closed here, the callers' use blocks do that.
     */
    private fun getBytes(inputStream: InputStream): ByteArray {
        val byteBuffer = ByteArrayOutputStream()
        val bufferSize = 1024
        val buffer = ByteArray(bufferSize)
        var len = 0
        while (inputStream.read(buffer).also { len = it } != -1) {
            byteBuffer.write(buffer, 0, len)
        }
        return byteBuffer.toByteArray()
    }

    companion object {
        /**
         * Multipart field name under which the file bytes are sent.
         */
        const val FILE = "file"
    }
}
