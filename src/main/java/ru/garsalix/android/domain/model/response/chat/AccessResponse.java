/*
 * Holds an id and an access token with getters only; Gson reads the token from the key
 * access_token.
 */
package ru.garsalix.android.domain.model.response.chat;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AccessResponse implements Serializable {

    private String id;
    @SerializedName("access_token")
    private String accessToken;

    public String getId() {
        return id;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
