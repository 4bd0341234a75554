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
 * Same paths, parameters and return types as FireAPI. Any change to these endpoints' contract has
 * to be made in both interfaces. The phone and service pair identifies one connection. A null lang
 * drops the query parameter.
 */
public interface GasAPI {
    /**
     * Получение кэша данных об автомобиле для пользователя телефона заданного сервиса (подключение)
     *
     * @param phone номер телефона РГГ
     * @param service сервис, в паре с номером телефона однозначно определяющий подключение
     * @return CarResponse c информацией об автомобиле/автомобилях
     */
    @GET("emergency112/emergency/v2/coordinates")
    MyCall<CarResponse> getCachedStateV2(@Query("phone") String phone,
                                         @Query("service") String service, @Query("lang") String translateLang);

    /**
     * Отправка отзыва/нотификации для пользователя телефона заданного сервиса (подключение)
     *
     * @param feedback содержание отзыва
     * @return результат отправки в обертке {@link ServerResponse}
     */
    @POST("emergency112/emergency/v2/feedback")
    MyCall<ServerResponse> postFeedback(@Body CarFeedback feedback, @Query("lang") String translateLang);
}
