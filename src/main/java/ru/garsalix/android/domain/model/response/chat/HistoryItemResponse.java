/*
 * Holds one stored chat message: its text, its provider, a client id read from client_id and a raw
 * long timestamp, all exposed through getters only.
 */
package ru.garsalix.android.domain.model.response.chat;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HistoryItemResponse implements Serializable {

    private String message;
    private String provider;
    @SerializedName("client_id")
    private String clientId;
    /**
     * No date conversion happens here; callers read the long as it is.
     */
    private long timestamp;

    public String getMessage() {
        return message;
    }

    public String getProvider() {
        return provider;
    }

    public String getClientId() {
        return clientId;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
