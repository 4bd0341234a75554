package ru.garsalix.android.data.network.api;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import ru.garsalix.android.domain.model.request.chat.ChatGetAccessRequest;
import ru.garsalix.android.domain.model.request.chat.ChatGetChatIdRequest;
import ru.garsalix.android.domain.model.response.chat.AccessResponse;
import ru.garsalix.android.domain.model.response.chat.ChatIdResponse;
import ru.garsalix.android.domain.model.response.chat.ChatResponse;
import ru.garsalix.android.domain.model.response.chat.HistoryGroupedItemResponse;
import ru.garsalix.android.domain.model.response.chat.HistoryResponse;

/**
 * Chat requests
 */
public interface ChatAPI {

    /**
     * Get or create guest access
     *
     * @param getAccessRequest request object
     * @return Single, containing ChatResponse and AccessResponse
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("guest.getorcreate")
    Single<ChatResponse<AccessResponse>> getAccess(@Body ChatGetAccessRequest getAccessRequest);

    /**
     * Get or create chat and return its id
     *
     * @param chatGetChatIdRequest request object
     * @return Single, containing ChatResponse and ChatIdResponse
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("chat.getorcreate")
    Single<ChatResponse<ChatIdResponse>> getChatId(@Body ChatGetChatIdRequest chatGetChatIdRequest);

    /**
     * Get first page of history
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("history.get")
    Single<ChatResponse<List<HistoryGroupedItemResponse>>> getFirstPageHistory(@Query("chat_id") String chatId,
                                                                               @Query("limit") int limit,
                                                                               @Query("is_grouped") int isGrouped);


    /**
     * Get following page of history of specific amount of messages by specific timestamp
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("history.get")
    Single<ChatResponse<List<HistoryGroupedItemResponse>>> getNextPageHistoryByTimestamp(@Query("chat_id") String chatId,
                                                                                         @Query("limit") int limit,
                                                                                         @Query("is_grouped") int isGrouped,
                                                                                         @Query("timestamp") long timestamp
    );

    /**
     * Get last message
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("history.get")
    Single<ChatResponse<HistoryResponse>> getLastMessage(@Query("chat_id") String chatId, @Query("limit") int limit);
}
