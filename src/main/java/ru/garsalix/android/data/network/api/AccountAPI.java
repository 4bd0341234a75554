/*
 * Retrofit interface whose methods each build one HTTP request, with a path resolved against the
 * Retrofit base URL. Return types differ from method to method: the custom MyCall, plain Retrofit
 * Call, or RxJava Single, so each caller must use the matching execution style. Most responses
 * come in a ServerResponse envelope, but the ESIA URL, account deletion and checklist PDF calls
 * are parsed or streamed directly. Several methods share one path and differ only in body type, so
 * the chosen method alone decides what JSON is sent.
 */
package ru.garsalix.android.data.network.api;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

import ru.garsalix.android.data.network.retrofit.MyCall;
import ru.garsalix.android.domain.model.request.AuthorizeUser;
import ru.garsalix.android.domain.model.request.LoginUser;
import ru.garsalix.android.domain.model.request.RegisterUser;
import ru.garsalix.android.domain.model.request.SearchRelativeRequest;
import ru.garsalix.android.domain.model.request.UpdateAppVersionRequest;
import ru.garsalix.android.domain.model.request.UpdateFcmPushTokenRequest;
import ru.garsalix.android.domain.model.request.account.CodeRequest;
import ru.garsalix.android.domain.model.request.esia.ProfileDiffRequest;
import ru.garsalix.android.domain.model.request.user.AllAllergicReactions;
import ru.garsalix.android.domain.model.request.user.AllDiseases;
import ru.garsalix.android.domain.model.request.user.BloodGroupRequest;
import ru.garsalix.android.domain.model.request.user.Disability;
import ru.garsalix.android.domain.model.request.user.ProfileRequest;
import ru.garsalix.android.domain.model.request.user.PushNotificationSettingsRequest;
import ru.garsalix.android.domain.model.response.EmergencyContacts;
import ru.garsalix.android.domain.model.response.FindMunicipality;
import ru.garsalix.android.domain.model.response.SearchRelativeResponse;
import ru.garsalix.android.domain.model.response.ServerResponse;
import ru.garsalix.android.domain.model.response.user.AccessTokenAuth;
import ru.garsalix.android.domain.model.response.user.AccessTokenRegister;
import ru.garsalix.android.domain.model.response.user.ChecklistPdfIdResponse;
import ru.garsalix.android.domain.model.response.user.ChecklistResponse;
import ru.garsalix.android.domain.model.response.user.DeleteAccount;
import ru.garsalix.android.domain.model.response.user.EmergencyContact;
import ru.garsalix.android.domain.model.response.user.EmergencyContactId;
import ru.garsalix.android.domain.model.response.user.MedicalData;
import ru.garsalix.android.domain.model.response.user.NewEmergencyContact;
import ru.garsalix.android.domain.model.response.user.Profile;
import ru.garsalix.android.domain.model.response.user.UserData;
import ru.garsalix.android.domain.model.response.user.esia.GetESIAUrlResponse;
import ru.garsalix.android.domain.model.response.user.esia.diff.ESIAProfileDiffResponse;

/**
 * Account management requests
 */
public interface AccountAPI {

    /***** Register, login, auth, ESIA *****/

    @POST("citizen112/account/v3/register")
    MyCall<ServerResponse<Object>> register(@Body RegisterUser body);

    /**
     * Sends a LoginUser body and yields an AccessTokenRegister payload, whereas authConfirm takes
     * the same body type but returns AccessTokenAuth.
     */
    @POST("citizen112/account/v3/login")
    MyCall<ServerResponse<AccessTokenRegister>> login(@Body LoginUser body);

    /**
     * The payload is typed as Object, so callers get no typed fields from the reply.
     */
    @POST("citizen112/account/v3/auth")
    MyCall<ServerResponse<Object>> auth(@Body AuthorizeUser body);

    /**
     * Posts a LoginUser body to auth-confirm and returns an AccessTokenAuth inside the envelope.
     */
    @POST("citizen112/account/v3/auth-confirm")
    MyCall<ServerResponse<AccessTokenAuth>> authConfirm(@Body LoginUser body);

    /**
     * The RxJava Single is cold: the request is sent only when something subscribes, and it is
     * sent again for each new subscription.
     */
    @POST("citizen112/account/v3/update-push-token")
    Single<ServerResponse<Object>> updateToken(@Body UpdateFcmPushTokenRequest body);

    /**
     * The module argument becomes a ?module= query parameter. Retrofit drops the parameter
     * entirely when the argument is null.
     */
    @GET("citizen112/esia/mosreg/url")
    Single<GetESIAUrlResponse> getESIAAuthUrl(@Query("module") String module);

    /**
     * GetESIAUrlResponse is parsed straight from the body, not from inside ServerResponse.
     */
    @GET("citizen112/esia/bind-url")
    MyCall<GetESIAUrlResponse> getESIABindUrl();

    /**
     * Takes no parameters. The Single emits the envelope on a reply, or an error on a transport
     * failure.
     */
    @GET("citizen112/esia/mosreg/unbind")
    Single<ServerResponse<Object>> unbindESIA();

    /**
     * Uses the same path as postESIAProfileDiff: this GET reads an ESIAProfileDiffResponse, and
     * the POST sends a ProfileDiffRequest back.
     */
    @GET("citizen112/esia/profile-diff")
    MyCall<ServerResponse<ESIAProfileDiffResponse>> getESIAProfileDiff();

    /**
     * Posts a ProfileDiffRequest to the path that getESIAProfileDiff reads from.
     */
    @POST("citizen112/esia/profile-diff")
    Single<ServerResponse<Object>> postESIAProfileDiff(@Body ProfileDiffRequest body);

    /***** Profile *****/

    @POST("citizen112/account/v3/profile")
    MyCall<ServerResponse<Profile>> sendProfileData(@Body ProfileRequest body);

    /**
     * A plain Call lets the caller choose a blocking execute() or a callback-based enqueue(). A
     * Call runs only once and must be cloned to retry.
     */
    @GET("citizen112/account/v3/profile")
    Call<ServerResponse<Profile>> getProfile();

    /***** Medical details *****/

    @GET("citizen112/account/v3/medical-data")
    Call<ServerResponse<MedicalData>> getAllMedicalData();

    /**
     * Four methods post to this same medical-data path, so the body's JSON fields are the only
     * thing that tells the requests apart.
     */
    @POST("citizen112/account/v3/medical-data")
    MyCall<ServerResponse<Object>> saveBloodGroup(@Body BloodGroupRequest body);

    /**
     * Same medical-data path, carrying an AllAllergicReactions body.
     */
    @POST("citizen112/account/v3/medical-data")
    MyCall<ServerResponse<Object>> saveAllergicReactions(@Body AllAllergicReactions body);

    /**
     * Same medical-data path, carrying an AllDiseases body.
     */
    @POST("citizen112/account/v3/medical-data")
    MyCall<ServerResponse<Object>> saveDiseases(@Body AllDiseases body);

    /**
     * Same medical-data path, carrying a Disability body.
     */
    @POST("citizen112/account/v3/medical-data")
    MyCall<ServerResponse<Object>> saveDisability(@Body Disability body);

    /***** Emergency contacts *****/

    @GET("citizen112/account/v3/emergency-contacts")
    Call<ServerResponse<EmergencyContacts>> getEmergencyContacts();

    /**
     * Shares its path and EmergencyContactId result with addEmergencyContact. The two differ only
     * in body type, EmergencyContact here and NewEmergencyContact there.
     */
    @POST("citizen112/account/v3/emergency-contact")
    MyCall<ServerResponse<EmergencyContactId>> updateEmergencyContact(@Body EmergencyContact body);

    /**
     * Deletion is a GET with the id sent as ?id=. Because the id is a primitive long, a value is
     * always present.
     */
    @GET("citizen112/account/v3/delete-emergency-contact")
    MyCall<ServerResponse<Object>> deleteEmergencyContact(@Query("id") long id);

    /**
     * Posts a NewEmergencyContact to the path updateEmergencyContact also uses.
     */
    @POST("citizen112/account/v3/emergency-contact")
    MyCall<ServerResponse<EmergencyContactId>> addEmergencyContact(@Body NewEmergencyContact body);

    /***** Push notification settings *****/

    @POST("citizen112/account/v3/push-notification-settings")
    MyCall<ServerResponse<Object>> loadPushNotificationSettings(@Body PushNotificationSettingsRequest body);

    /***** Misc *****/

    @POST("citizen112/account/v3/update-app-settings")
    Call<ServerResponse<Object>> updateAppSettings(@Body UpdateAppVersionRequest body);

    /**
     * Returns a Single whose envelope carries UserData, sent on subscription.
     */
    @GET("citizen112/account/v3/user-data")
    Single<ServerResponse<UserData>> getUserData();

    /**
     * DeleteAccount is parsed without a ServerResponse wrapper. deleteAccountCheckConfirmCode
     * posts a CodeRequest and returns the same type.
     */
    @GET("citizen112/account/v3/delete")
    Single<DeleteAccount> getConfirmCodeDeleteAccount();

    @POST("citizen112/account/v3/delete-confirm")
    Single<DeleteAccount> deleteAccountCheckConfirmCode(@Body CodeRequest body);

    /**
     * Uses the v2 account path. For example, lat 55.75, lng 37.62 and lang "ru" produce
     * find-municipality?lat=55.75&lng=37.62&lang=ru, and a null lang is omitted.
     */
    @GET("citizen112/account/v2/find-municipality")
    Single<ServerResponse<FindMunicipality>> findMunicipality(
            @Query("lat") double lat,
            @Query("lng") double lng,
            @Query("lang") String lang);

    /**
     * The path lies outside citizen112 but still resolves against the same base URL. The payload
     * is a list of SearchRelativeResponse.
     */
    @POST("findrelative/find")
    Single<ServerResponse<List<SearchRelativeResponse>>> postMissingRelativeData(@Body SearchRelativeRequest body);

    /***** Checklists *****/

    @GET("checklist112/{id}")
    Single<ServerResponse<ChecklistResponse>> getChecklistById(@Path("id") String id);

    /**
     * Lists every checklist, whereas getChecklistById fetches one by putting its id into the path.
     */
    @GET("checklist112")
    Single<ServerResponse<List<ChecklistResponse>>> getAllChecklists();

    @Streaming
    @GET("checklist112/{id}/pdf")
    Call<ResponseBody> getChecklistPdfById(@Path("id") String id);

    /**
     * The answers go as a string-keyed map serialized by the converter. Retrofit URL-encodes the
     * id into the path, so an id of "a b" becomes checklist112/a%20b.
     */
    @POST("checklist112/{id}")
    Single<ServerResponse<ChecklistPdfIdResponse>> postChecklistAnswers(@Path("id") String id,
                                                                        @Body Map<String, Object> body);
}
