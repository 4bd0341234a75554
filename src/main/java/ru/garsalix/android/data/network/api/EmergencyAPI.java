package ru.garsalix.android.data.network.api;

import io.reactivex.Single;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import ru.garsalix.android.data.network.retrofit.MyCall;
import ru.garsalix.android.domain.model.request.AddInquiryRequest;
import ru.garsalix.android.domain.model.request.AddInquiryToContactRequest;
import ru.garsalix.android.domain.model.request.CancelCallRequest;
import ru.garsalix.android.domain.model.request.FindMeLocationRequest;
import ru.garsalix.android.domain.model.response.AddInquiry;
import ru.garsalix.android.domain.model.response.CancelCall;
import ru.garsalix.android.domain.model.response.FindMe;
import ru.garsalix.android.domain.model.response.FindMeLocation;
import ru.garsalix.android.domain.model.response.InquiryStatus;
import ru.garsalix.android.domain.model.response.ServerResponse;

/**
 * Emergency call endpoints with mixed return types: MyCall, plain Call for sendMyLocation, and
 * Single for checkInquiryStatus. Each needs its own way of executing and cancelling. addInquiry
 * and findMe take the same AddInquiryRequest but post it to different paths. addInquiryToContact
 * is described as recording the call no matter how many times it is repeated. checkInquiryStatus
 * looks a call up by its code string.
 */
public interface EmergencyAPI {

    /**
     * Фиксация информации о вызове
     *
     * @param addInquiryRequest информация о вызове
     * @return {@link ServerResponse}
     */
    @POST("emergency112/emergency/add-inquiry")
    MyCall<ServerResponse<AddInquiry>> addInquiry(@Body AddInquiryRequest addInquiryRequest);

    /**
     * Информация о вызове независимо от того, сколько раз он повторен
     *
     * @param addInquiryRequest информация о вызове
     * @return {@link ServerResponse}
     */
    @POST("emergency112/emergency/add-inquiry-to-contact")
    MyCall<ServerResponse<AddInquiry>> addInquiryToContact(@Body AddInquiryToContactRequest addInquiryRequest);

    /**
     * Запрос найти меня
     *
     * @param addInquiryRequest информация о вызове для вызываемой службы
     * @return {@link ServerResponse}
     */
    @POST("emergency112/emergency/find-me")
    MyCall<ServerResponse<FindMe>> findMe(@Body AddInquiryRequest addInquiryRequest);

    /**
     * Подтверждение местоположения абонента по запросу от службы экстренного реагирования
     *
     * @param location местоположение абонента
     * @return {@link ServerResponse}
     */
    @POST("emergency112/emergency/location")
    Call<ServerResponse<FindMeLocation>> sendMyLocation(@Body FindMeLocationRequest location);

    /**
     * Отказ от вызова
     *
     * @param cancelCallRequest запрос отказа от вызова
     * @return {@link ServerResponse}
     */
    @POST("emergency112/emergency/cancel-call")
    MyCall<ServerResponse<CancelCall>> cancelCall(@Body CancelCallRequest cancelCallRequest);

    /**
     * Запрос статуса вызова
     *
     * @param code код вызова
     * @return ServerResponse<{@link InquiryStatus}> статус вызова
     */
    @GET("emergency112/emergency/get-inquiry-status")
    Single<ServerResponse<InquiryStatus>> checkInquiryStatus(@Query("code") String code);
}
