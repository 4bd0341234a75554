/*
 * Declares Retrofit endpoints for requesting a home doctor visit: getting a token by policy number
 * and birthday, reading patient details, and listing, creating, cancelling and checking visit
 * requests. Each method returns a plain Retrofit Call that sends nothing until the caller runs
 * execute or enqueue.
 */
package ru.garsalix.android.data.network.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import ru.garsalix.android.domain.model.request.doctor.DoctorVisitCreateRequest;
import ru.garsalix.android.domain.model.response.doctor.DoctorVisitCancelResponse;
import ru.garsalix.android.domain.model.response.doctor.DoctorVisitCheckResponse;
import ru.garsalix.android.domain.model.response.doctor.DoctorVisitCreateResponse;
import ru.garsalix.android.domain.model.response.doctor.DoctorsVisitsResponse;
import ru.garsalix.android.domain.model.response.doctor.GetPersonalResponse;
import ru.garsalix.android.domain.model.response.doctor.GetTokenResponse;

/**
 * One path, iemk/doctors/visit, serves three verbs: GET lists visits, POST creates one from the
 * request body, and DELETE with the id in the path cancels one. The check call is a separate GET
 * that takes lpuCode as a query parameter.
 */
public interface DoctorCallAPI {

    // Токен аутентификации
    @GET("auth/rpgu/token")
    Call<GetTokenResponse> getToken(@Query("n_pol") String policyNumber, @Query("birthday") String birthday);

    // Информация по пациенту
    @GET("iemk/personal")
    Call<GetPersonalResponse> getPersonal();

    // Получение списка
    @GET("iemk/doctors/visit")
    Call<DoctorsVisitsResponse> getDoctorsVisits();


    // Создание заявки на вызов
    @POST("iemk/doctors/visit")
    Call<DoctorVisitCreateResponse> createDoctorVisit(@Body DoctorVisitCreateRequest visit);

    // Отмена заявки на вызов
    @DELETE("iemk/doctors/visit/{id}")
    Call<DoctorVisitCancelResponse> cancelDoctorVisit(@Path("id") String requestId);

    // Проверка заявки на вызов
    @GET("iemk/doctors/visit/check")
    Call<DoctorVisitCheckResponse> checkDoctorVisit(@Query("lpuCode") String lpuCode);



}
