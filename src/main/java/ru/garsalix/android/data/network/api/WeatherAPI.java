/*
 * Fetches weather data from a URL the caller passes in full; @Url replaces the base-relative path,
 * so each call can target a different address.
 */
package ru.garsalix.android.data.network.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

import ru.garsalix.android.domain.model.response.WeatherData;

public interface WeatherAPI {
    @GET
    Call<WeatherData> getWeatherData(@Url String url);
}
