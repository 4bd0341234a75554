/*
 * Retrofit endpoints for the feedback form: one GET loads the available themes in the requested
 * language, and one POST sends the user's message.
 */
package ru.garsalix.android.data.network.api;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import ru.garsalix.android.data.network.retrofit.MyCall;
import ru.garsalix.android.domain.model.request.FeedbackMessageRequest;
import ru.garsalix.android.domain.model.response.ServerResponse;
import ru.garsalix.android.domain.model.response.feedback.FeedbackThemeList;

/**
 * sendMessage uses the raw ServerResponse type, so callers read no typed payload from its reply.
 */
public interface FeedbackAPI {
    /**
     * Получение тем для обратной связи
     *
     * @return список тем для обратной связи
     */
    @GET("feedback112/themes")
    MyCall<ServerResponse<FeedbackThemeList>> getFeedbackThemes(@Query("lang") String translateLang);


    /**
     * Отправка сообщения обратной связи
     */
    @POST("feedback112/send")
    MyCall<ServerResponse> sendMessage(@Body FeedbackMessageRequest feedbackRequest);
}
