package ru.garsalix.android.data.network.api;

import io.reactivex.Single;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import ru.garsalix.android.data.app.euro_protocol.items.PostParkingViolationData;
import ru.garsalix.android.data.network.retrofit.MyCall;
import ru.garsalix.android.domain.model.realm.Article;
import ru.garsalix.android.domain.model.realm.Event;
import ru.garsalix.android.domain.model.request.AddEventCommentRequest;
import ru.garsalix.android.domain.model.request.AddEventRequest;
import ru.garsalix.android.domain.model.request.CheckUploadedVideoRequest;
import ru.garsalix.android.domain.model.request.DeleteUploadedVideoRequest;
import ru.garsalix.android.domain.model.request.LikeForEventRequest;
import ru.garsalix.android.domain.model.request.vehicle.v2.PostAccident;
import ru.garsalix.android.domain.model.response.CategoryList;
import ru.garsalix.android.domain.model.response.PlaceList;
import ru.garsalix.android.domain.model.response.ServerResponse;
import ru.garsalix.android.domain.model.response.ServerResponseV2;
import ru.garsalix.android.domain.model.response.comments.CommentList;
import ru.garsalix.android.domain.model.response.content.PushNotificationHistory;
import ru.garsalix.android.domain.model.response.event.EventLimits;
import ru.garsalix.android.domain.model.response.event.EventStatusList;
import ru.garsalix.android.domain.model.response.event.Events;
import ru.garsalix.android.domain.model.response.user.SearchResultResponse;
import ru.garsalix.android.domain.model.response.vehicle.v2.RoadsideAssistanceResponse;
import ru.garsalix.android.domain.model.video.VideoData;

public interface ContentAPI {

    /**
     * Получение последних экстренных событий
     * @return {@link Events}
     */
    @GET("news112/v2/recent-events")
    Single<ServerResponse<Events>> recentEvents();


    /**
     * Получение мест оказания помощи
     * @return {@link PlaceList}
     */
    @GET("map112/places")
    Single<ServerResponse<PlaceList>> getPlaces(@Query("lang") String translateLang);

    /**
     * Запрос событий иля наполнения ленты новостей для пользователя
     * @param filters список тегов разделённый запятой (соответсвует propertyId)
     * @return ServerResponse - обёртка для ответа с сервера {@link ServerResponse}
     */
    @GET("news112/v3/events")
    Single<ServerResponse<Events>> getEvents(@Query("location") long locationId, @Query("filters") String filters, @Query("lang") String translateLang) ;

    /**
     * Запрос событий постранично, НАЧИНАЯ с [before]
     * @param filters список тегов разделённый запятой (соответсвует propertyId)
     * @return ServerResponse - обёртка для ответа с сервера {@link ServerResponse}
     */
    @GET("news112/v3/events")
    Single<ServerResponse<Events>> getEventsNextPage(@Query("before") long before, @Query("location") long locationId, @Query("filters") String filters, @Query("lang") String translateLang) ;

    /**
     * Запрос событий нужных для теска МЧС (экстренная ситуация)
     * @return ServerResponse - обёртка для ответа с сервера {@link ServerResponse}
     */
    @GET("news112/v3/events")
    Single<ServerResponse<Events>> getTestEvents(@Query("lang") String translateLang,@Query("passedTests") boolean passedTests) ;

    /**
     * Запрос событий постранично, НАЧИНАЯ с [before]
     * Нужных для теска МЧС (экстренная ситуация)
     * @return ServerResponse - обёртка для ответа с сервера {@link ServerResponse}
     */
    @GET("news112/v3/events")
    Single<ServerResponse<Events>> getTestEventsNextPage(@Query("before") long before, @Query("lang") String translateLang,@Query("passedTests") boolean passedTests) ;

    /**
     * Search is paged by page number, not by the before cursor used by the event feed. The query
     * text is URL-encoded by Retrofit. page is a primitive int and is always sent. Paging through
     * results means repeating the same query text with the next page value.
     */
    @GET("news112/v3/search-events")
    Single<ServerResponse<SearchResultResponse>> getSearchEvents(@Query("query") String query,
                                                               @Query("page") int page,
                                                               @Query("lang") String translateLang);

    /**
     * Запрос событий по ИД
     * @param id ИД уведомления полученного из PushNotification
     * @return событие в обертке {@link ServerResponse}
     */
    @GET("news112/v3/event")
    MyCall<ServerResponse<Event>> getEventById(@Query("id") long id, @Query("lang") String translateLang);

    /**
     * Загрузка комментариев для заданного события (страница с вершины)
     * @param event ИД события
     * @return список комментариев в обертке {@link ServerResponse}
     */
    @GET("news112/v1/event-comments")
    MyCall<ServerResponse<CommentList>> loadComments(@Query("event") long event);


    /**
     * Same endpoint as loadComments, with one extra before parameter. loadComments returns the top
     * page. This method returns the page that follows the given comment ID, so paging passes the
     * ID of the last loaded comment.
     */
    @GET("news112/v1/event-comments")
    MyCall<ServerResponse<CommentList>> loadCommentsBeforeSpecificComment(@Query("event") long event, @Query("before") long beforeComment);

    /**
     * Добавление нового комментария на сервер
     * @param addEventCommentRequest новый комментарий
     * @return результат отправки в обертке {@link ServerResponse}
     */
    @POST("news112/v1/add-event-comment")
    MyCall<ServerResponse> addEventComment(@Body AddEventCommentRequest addEventCommentRequest);

    /**
     * Отправка на сервер лайка для события
     * @param likeForEventRequest ИД события и ИД лайка
     * @return результат отправки в обертке {@link ServerResponse}
     */
    @POST("news112/v1/add-event-like")
    MyCall<ServerResponse> addLikeForEvent(@Body LikeForEventRequest likeForEventRequest);

    /**
     * Удаление лайка для события
     * @param likeForEventRequest ИД события и ИД лайка
     * @return результат отправки в обертке {@link ServerResponse}
     */
    @POST("news112/v1/remove-event-like")
    MyCall<ServerResponse> removeLikeForEvent(@Body LikeForEventRequest likeForEventRequest);

    /**
     * Загрузка списка статей
     * @return список статей в обертке {@link ServerResponse}
     */
    @GET("guide/articles")
    MyCall<ServerResponse<CategoryList>> loadArticles(@Query("lang") String translateLang);

    /**
     * Поиск статей на сервере по запросу
     * @param query поисковой запрос
     * @param page номер страницы
     * @return список статей в обертке {@link ServerResponse}
     */
    @GET("guide/search")
    Single<ServerResponse<SearchResultResponse>> getSearchArticles(@Query("query") String query, @Query("page") int page, @Query("lang") String translateLang);


    /**
     * Получение статей с сервера по ИД
     * @param id ИД статьи
     * @return сатья в обертке {@link ServerResponse}
     */
    @GET("guide/article")
    Single<ServerResponse<Article>> getArticleById(@Query("id") long id, @Query("lang") String translateLang);

    /**
     * Отправка события на сервер
     * @param addEventRequest заполенное сообщение (text может быть null)
     */
    @POST("news112/v3/add-event")
    MyCall<ServerResponse<Event>> sendEvent(@Body AddEventRequest addEventRequest);

    /**
     * Запрос статусов событий по списку их ИД
     */
    @GET("news112/v1/event-statuses")
    Single<ServerResponse<EventStatusList>> getStatusesForEvents(@Query("eventIDs") String eventIDs);

    /**
     * Загрузка ролика
     */
    @Multipart
    @POST("news112/v3/upload-video")
    Call<ServerResponse<VideoData>> uploadVideo(@Part MultipartBody.Part videoFile);

    /**
     * Получение лимитов видеозаписи
     */
    @GET("news112/v3/add-event-limit")
    Single<ServerResponse<EventLimits>> uploadVideoLimits();

    /**
     * Проверка загруженного видео, которое (было) обрабатываются на сервере
     */
    @POST("news112/v3/check-uploaded-video")
    Call<ServerResponse<List<Integer>>> checkUploadedVideo(@Body CheckUploadedVideoRequest checkUploadedVideoRequest);


    /**
     * Удаление загруженного видео
     */
    @POST("news112/v3/delete-uploaded-video")
    Call<ServerResponse> deleteUploadedVideo(@Body DeleteUploadedVideoRequest deleteUploadedVideoRequest);

    /**
     * Удаление всех загруженных видео
     */
    @POST("news112/v3/delete-all-uploaded-video")
    Single<ServerResponse> deleteAllUploadedVideo();


    /**
     * Получение истории пушей
     */
    @GET("citizen112/account/v3/push-history")
    MyCall<ServerResponse<PushNotificationHistory>> getPushNotificationHistory(@Query("destPlatform") String destPlatform);

    /**
     * Последние обращения в службу РГЭП
     */
    @GET("euro112/accidents/v2/accident")
    Single<ServerResponseV2<List<PostAccident>>> getUserAccidents();

    /**
     * Последние обращения в мобильную Парковку
     */
    @GET("euro112/parking/v2/complaint")
    Single<ServerResponseV2<List<PostParkingViolationData>>> getUserParkingViolations();

    /**
     * Последние обращения в Эвакуатор
     */
    @GET("euro112/assistant/v2/tow")
    Single<ServerResponseV2<List<RoadsideAssistanceResponse>>> getUserTowTrackList();

    /**
     * Загрузка PDF файлов
     */
    @GET
    @Streaming
    MyCall<ResponseBody> loadPdf(@Url String url);


    /**
     * Загрузка PDF файлов (передается полный URL)
     */
    @GET
    @Streaming
    MyCall<ResponseBody> getUserTermsPDF(@Url String urlTag);

    /**
     * Выслать содержимое по почте
     */
    @GET("euro112/notifications/v2/mail")
    Single<ServerResponse> sendNoticesToEmail(
            @Query("id") String id,
            @Query("type") String type,
            @Query("isAll") int isAll,
            @Query("email") String email
    );
}
