/*
 * Handles the result of uploading a participant's signature for SimplifiedAccidentViewModel. A
 * non-empty result is stored as signature1 or signature2 in the data of the AccidentProvider
 * singleton, chosen by comparing type with AccidentMemberType names. The outcome is then posted to
 * the model's _sendSignatureLV.
 */
package ru.garsalix.android.ui.mvvm.vm.euro_protocol

import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.app.euro_protocol.enums.AccidentMemberType
import ru.garsalix.android.data.app.vehicle.AccidentProvider
import ru.garsalix.android.data.app.video_call.base.ResultOf
import ru.garsalix.android.domain.base.UseCaseMessage

class SimplifiedAccidentSignatureCallback(private val type: String,
                                          private val model: SimplifiedAccidentViewModel) : UseCaseMessage.Callback<String> {
    override fun onSuccess(result: String) {
        // если получили урл подписи
        if (result.isNotEmpty()) {
            // type must equal the name ONE or TWO to be stored. Any other value stores nothing but
            // still posts Success.
            if (type == AccidentMemberType.ONE.name) {
                AccidentProvider.getInstance().data.signature1 = result
            }
            else if (type == AccidentMemberType.TWO.name) {
                AccidentProvider.getInstance().data.signature2 = result
            }

            // с помощью LiveData сообщим, что файл подписи успешно загружен
            model._sendSignatureLV.postValue(ResultOf.Success(Any()))
        }
        else {
            // An empty result is treated as a failure and carries the generic retry message.
            val errText = App.context.getString(R.string.common_please_try_later)
            model._sendSignatureLV.postValue(ResultOf.Failure(errText, null))
        }
    }

    override fun onFailure(message: String, throwable: Throwable?) {
        // с помощью LiveData сообщим что загрузка файла на сервер дала ошибку
        model._sendSignatureLV.postValue(ResultOf.Failure(message, throwable))
    }
}
