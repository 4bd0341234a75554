/*
 * Handles the result of uploading one media file for SimplifiedAccidentViewModel and publishes it
 * through that model's sendFileLV. Each upload gets its own instance, built with the file, its
 * media type and whether the upload went by path. The callback turns the use case's string result
 * into a SendFileResult or a Failure.
 */
package ru.garsalix.android.ui.mvvm.vm.euro_protocol

import android.net.Uri
import java.io.File
import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.app.euro_protocol.enums.MediaType
import ru.garsalix.android.data.app.vehicle.SendFileResult
import ru.garsalix.android.data.app.video_call.base.ResultOf
import ru.garsalix.android.domain.base.UseCaseMessage
import ru.garsalix.android.domain.model.video.MyMediaFile
import timber.log.Timber

class SimplifiedAccidentSendFileCallback(private val isUsingPath: Boolean,
                                         private val file: MyMediaFile,
                                         private val model: SimplifiedAccidentViewModel,
                                         private val mediaType: MediaType) : UseCaseMessage.Callback<String> {
    override fun onSuccess(result: String) {
        // при отправке по пути проверяем, что локальный файл ещё существует, и сохраняем его uri
        if (isUsingPath) {
            val uploadedThumbnailFile = File(file.path)
            // If the file at file.path has disappeared, the upload is reported as a failure with
            // the generic retry text, even though the server returned a result.
            if (!uploadedThumbnailFile.exists()) {
                val errText = App.context.getString(R.string.common_please_try_later)
                model.sendFileLV.postValue(ResultOf.Failure(errText, null))
                return
            }
            file.uri = Uri.fromFile(uploadedThumbnailFile)
        }

        // The returned string is paired with the media type and the same MyMediaFile, so the
        // observer can tell which item this upload belongs to.
        val data = SendFileResult(result, mediaType, file)
        Timber.d("mediaType = $mediaType uploaded_file_url url = $result")

        // сообщаем через LiveData что получен ответ сервера на загрузку файла
        model.sendFileLV.postValue(ResultOf.Success(data))
    }

    override fun onFailure(message: String, throwable: Throwable?) {
        // сообщаем через LiveData что получена ошибка при загрузке файла
        model.sendFileLV.postValue(ResultOf.Failure(message, throwable))
    }
}
