package ru.garsalix.android.data.network.api;

import retrofit2.http.GET;
import retrofit2.http.Query;

import ru.garsalix.android.data.network.retrofit.MyCall;
import ru.garsalix.android.domain.model.response.LocationNameList;
import ru.garsalix.android.domain.model.response.PlaceTypeList;
import ru.garsalix.android.domain.model.response.ServerResponse;
import ru.garsalix.android.domain.model.response.SortTypeList;
import ru.garsalix.android.domain.model.response.event.EventSubjectList;

/**
 * Reference lists for event types, locations, place types and sort types. Every call takes lang,
 * and a null value omits it from the query. getUserEventSubjects returns only the incident types
 * recorded for user events. getEventSubjects returns the types for all submission channels, so the
 * two lists may differ.
 */
public interface ReferencesAPI {


    /**
     * Запрос списка типов инцидентов, которые фиксируются в событиях для пользователей
     *
     * @return список типов инцидентов
     */
    @GET("news112/user-event-types")
    MyCall<ServerResponse<EventSubjectList>> getUserEventSubjects(@Query("lang") String translateLang);

    /**
     * Запрос списка типов инцидентов, которые фиксируются в событиях для всех каналов подачи
     *
     * @return список типов инцидентов
     */
    @GET("news112/event-types")
    MyCall<ServerResponse<EventSubjectList>> getEventSubjects(@Query("lang") String translateLang);

    /**
     * Запрос списка локаций
     *
     * @return список локаций
     */
    @GET("map112/locations")
    MyCall<ServerResponse<LocationNameList>> getLocations(@Query("lang") String translateLang);

    /**
     * Запрос типов мест оказания экстренной помощи
     *
     * @return список типов мест
     */
    @GET("map112/place-types")
    MyCall<ServerResponse<PlaceTypeList>> getPlaceTypes(@Query("lang") String translateLang);

    /**
     * Получение возможных типов сортировки списка инцидентов
     *
     * @return список доступных типов сортировки
     */
    @GET("news112/event-filters")
    MyCall<ServerResponse<SortTypeList>> getSortTypeList(@Query("lang") String translateLang);
}
