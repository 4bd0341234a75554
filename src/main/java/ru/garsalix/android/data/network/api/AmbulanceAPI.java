/*
 * Retrofit interface with two ambulance endpoints: a GET that reads cached state for a phone
 * number and a POST that sends car feedback. Both return MyCall and pass lang as a query
 * parameter.
 */
package ru.garsalix.android.data.network.api;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import ru.garsalix.android.data.network.retrofit.MyCall;
import ru.garsalix.android.domain.model.request.CarFeedback;
import ru.garsalix.android.domain.model.response.ServerResponse;
import ru.garsalix.android.domain.model.response.tracking.CarResponse;

public interface AmbulanceAPI {

    /**
     * CarResponse is parsed directly from the body, not from inside a ServerResponse envelope.
     */
    @GET("emergency112/ambulance/v2/get-cached-states")
    MyCall<CarResponse> getCachedStateV2(
            @Query("phone") String phone,
            @Query("lang") String lang);

    /**
     * The ServerResponse is raw, so no typed payload is read. The feedback goes as the JSON body
     * and lang as ?lang=.
     */
    @POST("emergency112/ambulance/feedback")
    MyCall<ServerResponse> postFeedback(
            @Body CarFeedback carFeedback,
            @Query("lang") String lang
    );
}
