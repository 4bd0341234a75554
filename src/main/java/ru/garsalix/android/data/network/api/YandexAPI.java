/*
 * Requests geocoding results from an absolute URL that bypasses the base URL. format=json is
 * fixed, while apikey, geocode and lang are appended from the arguments, and the raw body is left
 * for the caller to parse.
 */
package ru.garsalix.android.data.network.api;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface YandexAPI {

    @GET("https://geocode-maps.yandex.ru/1.x/?format=json")
    Single<ResponseBody> getGeoCodeAddress(@Query("apikey") String apiKey, @Query("geocode") String coordinates, @Query("lang") String lang);
}
