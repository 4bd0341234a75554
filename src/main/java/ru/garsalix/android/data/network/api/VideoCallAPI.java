/*
 * Retrofit interface: getHistory sends a GET to history, relative to the base URL, with phone and
 * limit as query parameters, and emits the parsed answer once as a Single.
 */
package ru.garsalix.android.data.network.api;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

import ru.garsalix.android.data.app.video_call.response.VideoCallHistoryResponse;
import ru.garsalix.android.data.app.video_call.response.VideoCallResponse;

public interface VideoCallAPI {

    // История видеозвонков по телефону пользователя
    @GET("history")
    Single<VideoCallResponse<VideoCallHistoryResponse>> getHistory(@Query("phone") String phone, @Query("limit") long limit);
}
