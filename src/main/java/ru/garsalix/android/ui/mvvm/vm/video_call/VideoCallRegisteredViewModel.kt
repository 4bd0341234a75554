/*
 * Sends a cancel request for an emergency call and reports the outcome through LiveData as
 * ResultOf<Any>. cancelEmergencyCall posts InProgress, builds an EmergencyAPI with
 * ServiceGenerator and enqueues cancelCall. Each MyCallback branch then posts one final state.
 * Success carries a bare Any because no payload is passed on. Every failure carries a localized
 * message from resources, and some also carry an exception. The public property returns the same
 * MutableLiveData instance as the private field.
 */
package ru.garsalix.android.ui.mvvm.vm.video_call

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import java.io.IOException

import retrofit2.Response

import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.app.video_call.base.ResultOf
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.EmergencyAPI
import ru.garsalix.android.data.network.exceptions.NoNetworkException
import ru.garsalix.android.data.network.exceptions.UnAuthenticatedException
import ru.garsalix.android.data.network.retrofit.MyCallback
import ru.garsalix.android.domain.model.request.CancelCallRequest
import ru.garsalix.android.domain.model.response.CancelCall
import ru.garsalix.android.domain.model.response.ServerResponse

class VideoCallRegisteredViewModel : ViewModel() {

    private val _emergencyCallCancelData = MutableLiveData<ResultOf<Any>?>()

    val emergenceCallCancelData: MutableLiveData<ResultOf<Any>?>
        get() = _emergencyCallCancelData

    fun cancelEmergencyCall(emergencyCallId: Long) {
        // InProgress is posted before the request is enqueued, and the state posted later from the
        // callback replaces it.
        _emergencyCallCancelData.postValue(ResultOf.InProgress)
        val api = ServiceGenerator.createService(EmergencyAPI::class.java)
        api.cancelCall(CancelCallRequest(emergencyCallId))
            .enqueue(object : MyCallback<ServerResponse<CancelCall>>() {
                override fun success(responce: Response<ServerResponse<CancelCall>>) {
                    val body = responce.body()
                    // Reaching success is not enough: a null body or a false isSuccess still
                    // counts as a failure. That failure uses the server's message when one exists,
                    // and the generic retry-later string otherwise.
                    if (body?.isSuccess() == true) {
                        _emergencyCallCancelData.postValue(ResultOf.Success(Any()))
                    } else {
                        _emergencyCallCancelData.postValue(ResultOf.Failure(responce.body()?.message
                            ?: App.context.getString(R.string.failed_sent_request_try_later), null))
                    }
                }

                override fun unAuthenticated(responce: Response<*>?) {
                    // The UnAuthenticatedException lets observers tell an invalid session apart
                    // from other failures by the type of the exception.
                    _emergencyCallCancelData.postValue(ResultOf.Failure(App.context.getString(R.string.your_auth_is_no_valid_please_reauth), UnAuthenticatedException()))
                }

                // Client and server errors give the same retry-later message, with no exception
                // attached.
                override fun clientError(responce: Response<*>?) {
                    _emergencyCallCancelData.postValue(ResultOf.Failure(App.context.getString(R.string.failed_sent_request_try_later), null))
                }

                override fun serverError(responce: Response<*>?) {
                    _emergencyCallCancelData.postValue(ResultOf.Failure(App.context.getString(R.string.failed_sent_request_try_later), null))
                }

                override fun networkError(e: IOException) {
                    // The IOException is replaced by a new NoNetworkException, so its details are
                    // not passed on.
                    _emergencyCallCancelData.postValue(ResultOf.Failure(App.context.getString(R.string.common_error_please_check_connection), NoNetworkException()))
                }

                override fun unexpectedError(t: Throwable) {
                    // Only this branch passes the original throwable through.
                    _emergencyCallCancelData.postValue(ResultOf.Failure(App.context.getString(R.string.failed_sent_request_try_later), t))
                }
            })
    }
}
