/*
 * Sends prm to the doctor-call service's checkDoctorVisit request asynchronously and hands the
 * outcome to the caller's Callback: a received response goes to onSuccess, and a transport failure
 * goes to onError.
 */
package ru.garsalix.android.domain.doctor;

import retrofit2.Call;
import retrofit2.Response;

import ru.garsalix.android.data.network.ServiceGenerator;
import ru.garsalix.android.data.network.api.DoctorCallAPI;
import ru.garsalix.android.domain.base.UseCase;
import ru.garsalix.android.domain.model.response.doctor.DoctorVisitCheckResponse;

public class CallCheckUseCase implements UseCase<String, DoctorVisitCheckResponse> {

    @Override
    public void execute(String prm, final Callback<DoctorVisitCheckResponse> callback) {
        DoctorCallAPI doctorService = ServiceGenerator.createDoctorCallService(DoctorCallAPI.class, true);
        doctorService.checkDoctorVisit(prm).enqueue(new retrofit2.Callback<DoctorVisitCheckResponse>() {
            @Override
            public void onResponse(Call<DoctorVisitCheckResponse> call, Response<DoctorVisitCheckResponse> response) {
                // Retrofit's body() is null for a non-2xx status, so such a response still reaches
                // onSuccess, carrying null.
                callback.onSuccess(response.body());
            }
            @Override
            public void onFailure(Call<DoctorVisitCheckResponse> call, Throwable t) {
                callback.onError(t);
            }
        });
    }
}
