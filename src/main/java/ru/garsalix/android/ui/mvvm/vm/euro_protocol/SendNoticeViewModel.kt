/*
 * Asks the server to email notices and reports the outcome through sendNoticesResultLV.
 * sendToEmail posts InProgress and runs ContentAPI.sendNoticesToEmail on the io scheduler. On the
 * main thread it then posts Success(true), or a Failure carrying user-facing text.
 */
package ru.garsalix.android.ui.mvvm.vm.euro_protocol

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.app.euro_protocol.enums.NoticeType
import ru.garsalix.android.data.app.video_call.base.ResultOf
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.ContentAPI
import ru.garsalix.android.data.network.exceptions.NoNetworkException
import ru.garsalix.android.data.network.exceptions.VehicleErrorException
import ru.garsalix.android.domain.model.response.ServerResponse
import timber.log.Timber

class SendNoticeViewModel: ViewModel() {
    val sendNoticesResultLV = MutableLiveData<ResultOf<Boolean>>()

    /**
     * API method
     * Send notices via email
     */
    fun sendToEmail(noticeId: String?, noticeType: NoticeType, isAllSend: Boolean, email: String) {
        sendNoticesResultLV.postValue(ResultOf.InProgress)

        val api = ServiceGenerator.createService(ContentAPI::class.java)
        // isAllSend is sent as 1 or 0, and the notice type as its value field. noticeId may be
        // null.
        api.sendNoticesToEmail(noticeId, noticeType.value, if (isAllSend) 1 else 0, email)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object
                           : DisposableSingleObserver<ServerResponse<*>>() {
                // Any response that reaches onSuccess counts as success, and its contents are not
                // inspected.
                override fun onSuccess(response: ServerResponse<*>) {
                    // сообщаем через LiveData что пришел ответ сервера
                    sendNoticesResultLV.postValue(ResultOf.Success(true))
                }

                // NoNetworkException maps to the connection message, a VehicleErrorException with
                // a non-null msg maps to that msg, and every other error maps to the generic retry
                // message.
                override fun onError(err: Throwable) {
                    var errText = App.context.getString(R.string.common_please_try_later)

                    if (err is NoNetworkException)
                        errText =
                            App.context.getString(R.string.common_error_please_check_connection)
                    else if (err is VehicleErrorException) {
                        err.msg?.let { errText = it }
                    }

                    sendNoticesResultLV.postValue(ResultOf.Failure(errText, err))
                    Timber.e(err)
                }
            })
    }
}
