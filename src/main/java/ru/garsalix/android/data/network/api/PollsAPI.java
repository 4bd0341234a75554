/*
 * Sends a user's poll answers to the server.
 */
package ru.garsalix.android.data.network.api;

import retrofit2.http.Body;
import retrofit2.http.POST;

import ru.garsalix.android.data.network.retrofit.MyCall;
import ru.garsalix.android.domain.model.realm.Poll;
import ru.garsalix.android.domain.model.response.QuestionAnswer;
import ru.garsalix.android.domain.model.response.ServerResponse;

/**
 * The whole Poll object is sent as the request body, and the reply is a QuestionAnswer inside
 * ServerResponse.
 */
public interface PollsAPI {

    /**
     * Отправка ответов на опрос
     */
    @POST("polls112/polls/vote")
    MyCall<ServerResponse<QuestionAnswer>> postQuestionAnswers(@Body Poll question);
}
