/*
 * Requests the list of doctor visits and passes the reply to a non-null callback. execute enqueues
 * a Retrofit call. onResponse splits the reply into success or error by its status. onFailure
 * covers calls that never got a response.
 */
package ru.garsalix.android.domain.doctor

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.DoctorCallAPI
import ru.garsalix.android.domain.base.UseCase
import ru.garsalix.android.domain.model.response.doctor.DoctorsVisitsResponse

class GetCallsUseCase: UseCase<String, DoctorsVisitsResponse> {

    override fun execute(parameter: String, callback: UseCase.Callback<DoctorsVisitsResponse>) {
        val apiInterface = ServiceGenerator.createDoctorCallService(DoctorCallAPI::class.java, true)
        apiInterface.getDoctorsVisits().enqueue(object : Callback<DoctorsVisitsResponse>{
            override fun onResponse(call: Call<DoctorsVisitsResponse>, response: Response<DoctorsVisitsResponse>) {
                // An HTTP error status still lands here, so it is forwarded through onError.
                if (response.isSuccessful) {
                    // A successful status with an empty body delivers null to onSuccess.
                    callback.onSuccess(response.body())
                } else {
                    // A 401 with reason Unauthorized is reported as "HTTP 401 Unauthorized".
                    // Unlike the checklist use cases, it does not become a dedicated exception.
                    callback.onError(Exception("HTTP " + response.code() + " " + response.message()))
                }
            }

            override fun onFailure(call: Call<DoctorsVisitsResponse>, throwable: Throwable) {
                // Network and conversion errors are forwarded unchanged.
                callback.onError(throwable)
            }
        })
    }
}
