/*
 * Retrofit interface for contact, monitoring-point and observer requests, each resolved against
 * the Retrofit base URL, with most of them returning MyCall. Several methods share a path and
 * differ in body type or return type, so the method a caller picks decides what is sent and how
 * the reply is parsed.
 */
package ru.garsalix.android.data.network.api;

import io.reactivex.Single;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import ru.garsalix.android.data.network.retrofit.MyCall;
import ru.garsalix.android.domain.model.request.ContactEditNameRequest;
import ru.garsalix.android.domain.model.request.ContactRequest;
import ru.garsalix.android.domain.model.request.ContactSendLocationRequest;
import ru.garsalix.android.domain.model.request.contact.AddContactRequest;
import ru.garsalix.android.domain.model.request.contact.AddContactWithCodeRequest;
import ru.garsalix.android.domain.model.request.contact.PointMonitoring;
import ru.garsalix.android.domain.model.response.AddPoint;
import ru.garsalix.android.domain.model.response.AssociatedContact;
import ru.garsalix.android.domain.model.response.ObserverContact;
import ru.garsalix.android.domain.model.response.ObserversExist;
import ru.garsalix.android.domain.model.response.SendMyLocation;
import ru.garsalix.android.domain.model.response.ServerResponse;

/**
 * Contacts, points and Observers requests
 */
public interface ContactsAPI {

    /***** Contacts *****/

    @GET("citizen112/contacts/list")
    MyCall<ServerResponse<List<AssociatedContact>>> getAssociatedContacts();

    /**
     * Sends the same observers-exist request as getObserversExist, but wraps it in MyCall instead
     * of a plain Call.
     */
    @GET("citizen112/contacts/observers-exist")
    MyCall<ServerResponse<ObserversExist>> isObserversExist();

    /**
     * A plain Call, for callers that execute or enqueue the request themselves.
     */
    @GET("citizen112/contacts/observers-exist")
    Call<ServerResponse<ObserversExist>> getObserversExist();

    /**
     * The phone number goes as ?phone=, and the Single emits one AssociatedContact.
     */
    @GET("citizen112/contacts/contact-info")
    Single<ServerResponse<AssociatedContact>> getContactInfo(@Query("phone") String phone);

    /**
     * Posts to add-contact, the path addContact also uses. The only difference is the
     * AddContactWithCodeRequest body.
     */
    @POST("citizen112/contacts/add-contact")
    MyCall<ServerResponse> sendAddContactCode(@Body AddContactWithCodeRequest addContactWithCodeRequest);

    /**
     * Posts to add-contact with an AddContactRequest body, and the reply has no typed payload.
     */
    @POST("citizen112/contacts/add-contact")
    MyCall<ServerResponse> addContact(@Body AddContactRequest addContactRequest);

    /**
     * Deletion is a GET that carries the phone number as a query parameter.
     */
    @GET("citizen112/contacts/delete-contact")
    MyCall<ServerResponse> deleteContact(@Query("phone") String phone);

    @POST("citizen112/contacts/update-observable-name")
    MyCall<ServerResponse> updateObservableName(@Body ContactEditNameRequest body);

    /**
     * Returns a Single with a raw ServerResponse, so nothing typed is read from the reply.
     */
    @POST("citizen112/contacts/request-location")
    Single<ServerResponse> requestLocation(@Body ContactRequest body);

    /**
     * Sends the same ContactSendLocationRequest body type as sendIamFine but to a different path,
     * and only this method gets a typed SendMyLocation payload.
     */
    @POST("citizen112/contacts/location")
    Call<ServerResponse<SendMyLocation>> sendMyLocation(@Body ContactSendLocationRequest body);

    /**
     * Posts the location body to iamfine and reads no typed payload back.
     */
    @POST("citizen112/contacts/iamfine")
    MyCall<ServerResponse> sendIamFine(@Body ContactSendLocationRequest body);

    /***** Points *****/

    @POST("citizen112/contacts/add-point")
    MyCall<ServerResponse<AddPoint>> addPoint(@Body PointMonitoring body);

    /**
     * Takes the same PointMonitoring body as addPoint but returns no AddPoint payload.
     */
    @POST("citizen112/contacts/update-point")
    MyCall<ServerResponse> updatePoint(@Body PointMonitoring body);

    /**
     * The point id is a primitive int sent as ?id=, unlike deleteEmergencyContact, which uses a
     * long.
     */
    @GET("citizen112/contacts/delete-point")
    MyCall<ServerResponse> deletePoint(@Query("id") int pointId);

    /***** Observers *****/

    @GET("citizen112/contacts/named-observers")
    MyCall<ServerResponse<List<ObserverContact>>> getMyObservers();

    /**
     * Takes the same ContactEditNameRequest body type as updateObservableName but posts it to the
     * observer path.
     */
    @POST("citizen112/contacts/update-observer-name")
    MyCall<ServerResponse> updateObserverName(@Body ContactEditNameRequest body);

    /**
     * Removes an observer by sending its phone number as a query parameter on a GET.
     */
    @GET("citizen112/contacts/delete-observer")
    MyCall<ServerResponse> deleteObserverContact(@Query("phone") String phone);
}
