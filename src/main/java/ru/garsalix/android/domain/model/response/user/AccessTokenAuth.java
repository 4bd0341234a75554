/*
 * Pairs an access token string with the user's data, unlike AccessTokenRegister, which carries the
 * token alone.
 */
package ru.garsalix.android.domain.model.response.user;

import java.io.Serializable;

public class AccessTokenAuth implements Serializable {

    private String accessToken;
    private UserData userData;

    public String getAccessToken() {
        return accessToken;
    }

    public UserData getUserData() {
        return userData;
    }
}
