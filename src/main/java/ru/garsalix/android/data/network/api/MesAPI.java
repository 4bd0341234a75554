package ru.garsalix.android.data.network.api;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import ru.garsalix.android.data.network.retrofit.MyCall;
import ru.garsalix.android.domain.model.request.CarFeedback;
import ru.garsalix.android.domain.model.response.ServerResponse;
import ru.garsalix.android.domain.model.response.tracking.CarResponse;

/**
 * Unlike FireAPI and GasAPI, this uses the ambulance paths, takes no service parameter, and the
 * feedback path has no v2 segment. The cached state is looked up by phone number alone.
 */
public interface MesAPI {
    /**
     * Получение кэша данных об автомобиле для пользователя телефона
     *
     * @param phone номер телефона
     * @return {@link CarResponse} с информацией об автомобиле/автомобилях
     */
    @GET("emergency112/ambulance/v2/get-cached-states")
    MyCall<CarResponse> getCachedStateV2(@Query("phone") String phone, @Query("lang") String translateLang);

    /**
     * Отправка отзыва/нотификации для пользователя телефона
     *
     * @param feedback содержание отзыва
     * @return результат отправки в обертке {@link ServerResponse}
     */
    @POST("emergency112/ambulance/feedback")
    MyCall<ServerResponse> postFeedback(@Body CarFeedback feedback, @Query("lang") String translateLang);
}
