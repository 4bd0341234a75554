/*
 * Declares the Retrofit endpoints for vehicle records, vehicle licences and insurance, evacuated
 * vehicles, parking complaints, roadside assistance, accident reports with their confirmation
 * codes, address completion and file uploads. Retrofit builds an implementation from the
 * annotations, so each method maps to one HTTP request whose path is resolved against the client's
 * base URL. Older citizen112 calls return MyCall, so callers receive results through a MyCallback.
 * Later calls return an RxJava Single, which emits one response or one error. Responses come back
 * wrapped in ServerResponse or ServerResponseV2, or as a raw ResponseBody that the caller must
 * parse itself.
 */
package ru.garsalix.android.data.network.api;

import io.reactivex.Single;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import ru.garsalix.android.data.app.euro_protocol.items.CBDD;
import ru.garsalix.android.data.app.euro_protocol.items.CBDDPhone;
import ru.garsalix.android.data.app.euro_protocol.items.PostParkingViolationData;
import ru.garsalix.android.data.app.euro_protocol.items.PostRoadsideAssistanceData;
import ru.garsalix.android.data.network.retrofit.MyCall;
import ru.garsalix.android.domain.model.realm.Vehicle;
import ru.garsalix.android.domain.model.request.vehicle.AddVehicleRequest;
import ru.garsalix.android.domain.model.request.vehicle.DeleteVehicleRequest;
import ru.garsalix.android.domain.model.request.vehicle.EditVehicleRequest;
import ru.garsalix.android.domain.model.request.vehicle.SearchVehicleByNumberRequest;
import ru.garsalix.android.domain.model.request.vehicle.SearchVehicleRequest;
import ru.garsalix.android.domain.model.request.vehicle.v2.AddVehicleEuroRequest;
import ru.garsalix.android.domain.model.request.vehicle.v2.EditVehicleEuroRequest;
import ru.garsalix.android.domain.model.request.vehicle.v2.EvacuatedVehicleRequest;
import ru.garsalix.android.domain.model.request.vehicle.v2.PostAccident;
import ru.garsalix.android.domain.model.request.vehicle.v2.PostAccidentAgree;
import ru.garsalix.android.domain.model.request.vehicle.v2.PostAccidentConfirm;
import ru.garsalix.android.domain.model.request.vehicle.v2.UpdateVehicleLicenseRequest;
import ru.garsalix.android.domain.model.response.ServerResponse;
import ru.garsalix.android.domain.model.response.ServerResponseV2;
import ru.garsalix.android.domain.model.response.vehicle.VehicleInstruction;
import ru.garsalix.android.domain.model.response.vehicle.v2.AccidentCircumstance;
import ru.garsalix.android.domain.model.response.vehicle.v2.BrandModelsItem;
import ru.garsalix.android.domain.model.response.vehicle.v2.EvacuatedVehicleResponse;
import ru.garsalix.android.domain.model.response.vehicle.v2.ParkingLot;
import ru.garsalix.android.domain.model.response.vehicle.v2.ParkingOperatorCompany;
import ru.garsalix.android.domain.model.response.vehicle.v2.RoadsideAssistanceResponse;
import ru.garsalix.android.domain.model.response.vehicle.v2.VehicleEuro;
import ru.garsalix.android.domain.model.response.vehicle.v2.VehicleFileUploadResponse;
import ru.garsalix.android.domain.model.response.vehicle.v2.VehicleLicenseResponse;

public interface VehicleAPI {

    @GET("citizen112/vehicle/list")
    MyCall<ServerResponse<List<Vehicle>>> getVehicles();

    @GET("citizen112/vehicle/instruction")
    MyCall<ServerResponse<VehicleInstruction>> getInstruction();

    @POST("citizen112/vehicle/add")
    MyCall<ServerResponse<Vehicle>> addVehicle(@Body AddVehicleRequest addVehicleRequest);

    @POST("citizen112/vehicle/search")
    MyCall<ServerResponse<Vehicle>> searchVehicle(@Body SearchVehicleRequest searchVehicleRequest);

    @POST("citizen112/vehicle/search-by-number")
    MyCall<ServerResponse<Vehicle>> searchVehicleByNumber(@Body SearchVehicleByNumberRequest searchVehicleByNumberRequest);

    @POST("citizen112/vehicle/edit")
    MyCall<ServerResponse<Vehicle>> editVehicle(@Body EditVehicleRequest editVehicleRequest);

    @HTTP(method = "DELETE", path = "citizen112/vehicle/delete", hasBody = true)
    MyCall<ServerResponse<Object>> deleteVehicle(@Body DeleteVehicleRequest deleteVehicleRequest);

    /**
     * The search term becomes a path segment, and Retrofit URL-encodes it by default, so spaces or
     * slashes in an address are escaped rather than splitting the path.
     */
    @GET("directory/addressbook/v2/complete/{query}")
    Single<ServerResponseV2<List<String>>> searchAddressNew(@Path("query") String term);

    @POST("euro112/evacuated_vehicle/add")
    Single<ServerResponse<EvacuatedVehicleResponse>> postEvacuatedVehicle(@Body EvacuatedVehicleRequest request);

    @GET("euro112/parking_fine/list")
    Single<ServerResponseV2<List<ParkingLot>>> getParkingLot();

    @GET("euro112/evacuated_company/list")
    Single<ServerResponseV2<List<ParkingOperatorCompany>>> getParkingOperatorCompany();

    @GET("euro112/accidents/v2/circumstances")
    Single<ServerResponseV2<List<AccidentCircumstance>>> getCircumstances();

    /**
     * Takes the same body and response types as sendAccident, but posts to the cbdd sub-path
     * instead.
     */
    @POST("euro112/accidents/v2/accident/cbdd")
    Single<ServerResponseV2<PostAccident>> sendAccidentCbdd(@Body PostAccident postAccident);

    @POST("euro112/accidents/v2/accident")
    Single<ServerResponseV2<PostAccident>> sendAccident(@Body PostAccident postAccident);

    @POST("euro112/accidents/v2/agree")
    Single<ServerResponseV2<Object>> sendAccidentAgree(@Body PostAccidentAgree postAccidentAgree);

    /**
     * Sends two multipart parts that the caller builds: the file itself and a second part
     * describing it. The Accept header is widened to any type. Returning a plain Call lets the
     * caller enqueue, execute or cancel the upload directly, without going through an RxJava
     * chain.
     */
    @Headers("Accept: */*")
    @Multipart
    @POST("files")
    Call<ServerResponseV2<List<VehicleFileUploadResponse>>> sendFileWithProgress(
            @Part MultipartBody.Part file,
            @Part MultipartBody.Part file_data);

    /**
     * Sends the same upload request as sendFileWithProgress, but returns it as a Single that emits
     * the uploaded file list or an error.
     */
    @Headers("Accept: */*")
    @Multipart
    @POST("files")
    Single<ServerResponseV2<List<VehicleFileUploadResponse>>> sendFileToServer(
            @Part MultipartBody.Part file,
            @Part MultipartBody.Part file_data);

    @POST("euro112/accidents/v1/confirm")
    Single<ServerResponseV2<Object>> sendAccidentConfirm(@Body PostAccidentConfirm postAccidentAgree);

    /**
     * Although this is a POST, the accident id travels as the id query parameter and no body is
     * sent.
     */
    @POST("euro112/accidents/v2/resend_sms")
    Single<ServerResponseV2<Object>> resendConfirmCodes(@Query("id") String accidentId);

    @GET("directory/vehicles/v2/all")
    Single<ServerResponseV2<List<BrandModelsItem>>> getVehicleBrandModel();

    @GET("citizen112/v3/vehicles")
    Single<ServerResponse<List<VehicleEuro>>> getVehicleList();

    /**
     * createVehicle, updateVehicle and removeVehicle return the raw body, so any payload must be
     * read by the caller. With the RxJava adapter, a non-2xx status still arrives as an error in
     * the Single.
     */
    @POST("citizen112/v3/vehicles")
    Single<ResponseBody> createVehicle(@Body AddVehicleEuroRequest addVehicleEuroRequest);

    @PATCH("citizen112/v3/vehicles/{id}")
    Single<ResponseBody> updateVehicle(@Path("id") String id, @Body EditVehicleEuroRequest editVehicleEuroRequest);

    @DELETE("citizen112/v3/vehicles/{id}")
    Single<ResponseBody> removeVehicle(@Path("id") String id);

    @GET("citizen112/v3/license")
    Single<ServerResponse<VehicleLicenseResponse>> getVehiclesLicense();

    /**
     * The GET above wraps the licence in ServerResponse, but this POST expects
     * VehicleLicenseResponse at the top level of the JSON.
     */
    @POST("citizen112/v3/license")
    Single<VehicleLicenseResponse> updateVehiclesLicense(@Body UpdateVehicleLicenseRequest request);

    @DELETE("citizen112/v3/license")
    Single<ResponseBody> deleteVehiclesLicense();

    @DELETE("citizen112/v2/vehicle/{id}/insurance")
    Single<ResponseBody> deleteVehiclesInsurance(@Path("id") String id);

    /**
     * Coordinates are passed as strings under the lat and long query parameters, so the caller
     * controls their formatting.
     */
    @GET("euro112/assistances/v2/search")
    Single<ServerResponseV2<CBDD>> searchCBDD(@Query("lat") String latitude, @Query("long") String longitude);

    @GET("euro112/assistances/v2/phone")
    Single<ServerResponseV2<CBDDPhone>> getCBDDPhone();

    @POST("euro112/parking/v2/complaint")
    Single<ServerResponseV2<PostParkingViolationData>> createParkingViolation(@Body PostParkingViolationData postParkingViolationData);

    @POST("euro112/assistant/v2/tow")
    Single<ServerResponseV2<RoadsideAssistanceResponse>> createRoadsideAssistance(@Body PostRoadsideAssistanceData postRoadsideAssistanceData);
}
