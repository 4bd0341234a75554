/*
 * Creates a doctor visit from a DoctorVisitCreateRequest and hands the server's reply to a
 * non-null callback. execute enqueues the Retrofit call without blocking the caller. A 2xx reply
 * goes to onSuccess with its parsed body. A non-2xx reply becomes a plain Exception carrying the
 * status, and transport failures are forwarded through onError.
 */
package ru.garsalix.android.domain.doctor

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.DoctorCallAPI
import ru.garsalix.android.domain.base.UseCase
import ru.garsalix.android.domain.model.request.doctor.DoctorVisitCreateRequest
import ru.garsalix.android.domain.model.response.doctor.DoctorVisitCreateResponse

class CallCreateUseCase : UseCase<DoctorVisitCreateRequest, DoctorVisitCreateResponse> {

    override fun execute(parameter: DoctorVisitCreateRequest, callback: UseCase.Callback<DoctorVisitCreateResponse>) {
        val apiInterface = ServiceGenerator.createDoctorCallService(DoctorCallAPI::class.java, true)
        // The request object is passed to createDoctorVisit as given, with no checks here.
        apiInterface.createDoctorVisit(parameter).enqueue(object : Callback<DoctorVisitCreateResponse>{
            override fun onResponse(call: Call<DoctorVisitCreateResponse>, response: Response<DoctorVisitCreateResponse>) {
                // An HTTP error status still lands here, so it is forwarded through onError.
                if (response.isSuccessful) {
                    // On success the body may still be null, for example on an empty 2xx reply,
                    // and the callback receives it unchanged.
                    callback.onSuccess(response.body())
                } else {
                    // For example, status 500 with reason Internal Server Error yields "HTTP 500
                    // Internal Server Error". The status is kept only inside the message text.
                    callback.onError(Exception("HTTP " + response.code() + " " + response.message()))
                }
            }

            override fun onFailure(call: Call<DoctorVisitCreateResponse>, throwable: Throwable) {
                // Reached when no HTTP response was produced, such as a network or parsing error.
                callback.onError(throwable)
            }
        })
    }
}
