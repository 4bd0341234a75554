/*
 * Cancels a doctor visit whose identifier is passed as parameter and reports the result to a
 * non-null callback. execute enqueues a Retrofit call asynchronously. onResponse handles any reply
 * the server sent, and onFailure handles calls that got no usable response.
 */
package ru.garsalix.android.domain.doctor

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.DoctorCallAPI
import ru.garsalix.android.domain.base.UseCase
import ru.garsalix.android.domain.model.response.doctor.DoctorVisitCancelResponse

class CallCancelUseCase : UseCase<String, DoctorVisitCancelResponse> {

    override fun execute(parameter: String, callback: UseCase.Callback<DoctorVisitCancelResponse>) {
        val apiInterface = ServiceGenerator.createDoctorCallService(DoctorCallAPI::class.java, true)
        apiInterface.cancelDoctorVisit(parameter).enqueue(object : Callback<DoctorVisitCancelResponse>{
            override fun onResponse(call: Call<DoctorVisitCancelResponse>, response: Response<DoctorVisitCancelResponse>) {
                // An HTTP error status still lands here, so it is forwarded through onError.
                if (response.isSuccessful) {
                    // body() may be null even on a 2xx status, and it is passed on as is.
                    callback.onSuccess(response.body())
                } else {
                    // A 404 with reason Not Found, for example, becomes the message "HTTP 404 Not
                    // Found"; the error body is not read.
                    callback.onError(Exception("HTTP " + response.code() + " " + response.message()))
                }
            }

            override fun onFailure(call: Call<DoctorVisitCancelResponse>, throwable: Throwable) {
                // Connection, timeout and conversion failures arrive here and are forwarded
                // unchanged.
                callback.onError(throwable)
            }
        })
    }
}
