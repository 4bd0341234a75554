/*
 * Holds one picked image or video for upload: its content Uri and string path, display name, MIME
 * type, local and server ids, upload status flags, progress, and the Retrofit calls for that
 * upload. The two filled constructors derive path from uri.toString(), so they need a non-null
 * Uri. The empty constructor leaves uri null and path and name as empty strings until the setters
 * fill them. The rest of the state is plain getter/setter pairs with no checks between fields.
 */
package ru.garsalix.android.domain.model.video;

import android.net.Uri;

import java.io.Serializable;
import java.util.List;

import retrofit2.Call;

import ru.garsalix.android.domain.model.response.ServerResponse;
import ru.garsalix.android.domain.model.response.ServerResponseV2;
import ru.garsalix.android.domain.model.response.vehicle.v2.VehicleFileUploadResponse;

public class MyMediaFile implements Serializable {

    protected Uri uri;
    protected String path = "";
    protected String name = "";
    private String mimeType;
    /**
     * -1 means no local id has been given. Only the four-argument constructor or setUniqueVideoId
     * changes it.
     */
    private long uniqueVideoId = -1;
    /**
     * -1 until setServerVideoId stores the id for this file.
     */
    private int serverVideoId = -1;
    /**
     * Defaults to true, so an object made with the empty constructor counts as an image until
     * setImage(false) is called.
     */
    private boolean isImage = true;
    private boolean isUploaded = false;
    private boolean isErrorOccurred = false;
    /**
     * Boxed Boolean that stays null until setUsingPath is called, so getUsingPath can return null,
     * and unboxing that result straight into a boolean throws NullPointerException.
     */
    private Boolean isUsingPath;
    private String serverUrl;

    /**
     * Null until setCall stores the request object, so it is only reachable through getCall after
     * it was set.
     */
    private Call<ServerResponse<VideoData>> call = null;

    /**
     * Kept apart from call because it holds a response of another shape, a ServerResponseV2
     * wrapping a list of VehicleFileUploadResponse. It stays null until setVehicleVideoCall.
     */
    private Call<ServerResponseV2<List<VehicleFileUploadResponse>>> vehicleVideoCall = null;

    /**
     * Starts at 5, the lowest value ProgressRequestBody ever passes to its progress callback.
     */
    private int progressPercentage = 5;


    public MyMediaFile() {

    }

    /**
     * path is taken from uri.toString(), so a null uri throws NullPointerException here.
     * uniqueVideoId keeps its -1 default.
     */
    public MyMediaFile(Uri uri, String name, boolean isImage) {
        this.uri = uri;
        this.name = name;
        this.path = uri.toString();
        this.isImage = isImage;
    }

    /**
     * Same as the three-argument constructor, but also records the local id instead of leaving -1.
     */
    public  MyMediaFile(long uniqueVideoId, Uri uri, String name, boolean isImage) {
        this.uniqueVideoId = uniqueVideoId;
        this.uri = uri;
        this.name = name;
        this.path = uri.toString();
        this.isImage = isImage;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getUniqueVideoId() {
        return uniqueVideoId;
    }

    public void setUniqueVideoId(long uniqueVideoId) {
        this.uniqueVideoId = uniqueVideoId;
    }

    public int getServerVideoId() {
        return serverVideoId;
    }

    public void setServerVideoId(int serverVideoId) {
        this.serverVideoId = serverVideoId;
    }

    public boolean isImage() {
        return isImage;
    }

    public void setImage(boolean image) {
        isImage = image;
    }

    public boolean isUploaded() {
        return isUploaded;
    }

    public void setUploaded(boolean uploaded) {
        isUploaded = uploaded;
    }

    public boolean isErrorOccurred() {
        return isErrorOccurred;
    }

    public void setErrorOccurred(boolean errorOccurred) {
        isErrorOccurred = errorOccurred;
    }

    public Call<ServerResponse<VideoData>> getCall() {
        return call;
    }

    public void setCall(Call<ServerResponse<VideoData>> call) {
        this.call = call;
    }

    public int getProgressPercentage() {
        return progressPercentage;
    }

    public void setProgressPercentage(int progressPercentage) {
        this.progressPercentage = progressPercentage;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getServerUrl() { return serverUrl; }

    public void setServerUrl(String serverUrl) { this.serverUrl = serverUrl; }

    public Call<ServerResponseV2<List<VehicleFileUploadResponse>>> getVehicleVideoCall() {
        return vehicleVideoCall;
    }

    public void setVehicleVideoCall(Call<ServerResponseV2<List<VehicleFileUploadResponse>>> vehicleVideoCall) {
        this.vehicleVideoCall = vehicleVideoCall;
    }

    public Boolean getUsingPath() {
        return isUsingPath;
    }

    public void setUsingPath(Boolean usingPath) {
        isUsingPath = usingPath;
    }
}
