/*
 * Retrofit endpoints for diagnostic logging: fetching the video-call logging configuration for a
 * platform, uploading a video-call session report, and reporting a failed phone call.
 */
package ru.garsalix.android.data.network.api;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import ru.garsalix.android.data.network.retrofit.MyCall;
import ru.garsalix.android.domain.model.request.PhoneCallFailedRequest;
import ru.garsalix.android.domain.model.request.video_call.PostVideoCallSessionInfo;
import ru.garsalix.android.domain.model.response.ServerResponse;
import ru.garsalix.android.domain.model.response.video_call.VideoCallLogConfig;

/**
 * The two webrtc calls return RxJava Singles, while the failed-call report returns MyCall.
 * sendVideoCallInfo yields the raw ResponseBody rather than a ServerResponse, so the caller must
 * read or close that body.
 */
public interface LogsAPI {

    /**
     * Получение конфигурации логирования видеозвонков
     */
    @GET("log112/webrtc/config")
    Single<ServerResponse<VideoCallLogConfig>> getVideoCallLogConfig(@Query("platform") String platform);


    /**
     * Отправка информации по сеансу видеозвонка
     */
    @POST("log112/webrtc/video-call")
    Single<ResponseBody> sendVideoCallInfo(@Body PostVideoCallSessionInfo videoCallData);


    /**
     * Отправка информации о неудачном звонке
     */
    @POST("citizen112/log/failed-calls")
    MyCall<ServerResponse> sendPhoneCallFailed(@Body PhoneCallFailedRequest failedCallRequest);
}
