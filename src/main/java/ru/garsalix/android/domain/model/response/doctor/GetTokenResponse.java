/*
 * Serializable response carrying a token string together with its begin and end lifetime values,
 * all kept as raw strings. Nothing here parses or checks those times, and each getter returns its
 * value exactly as stored.
 */
package ru.garsalix.android.domain.model.response.doctor;

import java.io.Serializable;

public class GetTokenResponse implements Serializable {

    private String token;
    private String tokenBeginLifeTime;
    private String tokenEndLifeTime;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTokenBeginLifeTime() {
        return tokenBeginLifeTime;
    }

    public void setTokenBeginLifeTime(String tokenBeginLifeTime) {
        this.tokenBeginLifeTime = tokenBeginLifeTime;
    }

    public String getTokenEndLifeTime() {
        return tokenEndLifeTime;
    }

    public void setTokenEndLifeTime(String tokenEndLifeTime) {
        this.tokenEndLifeTime = tokenEndLifeTime;
    }
}
