/*
 * Carries only an access token string, with no user data attached.
 */
package ru.garsalix.android.domain.model.response.user;

import java.io.Serializable;

public class AccessTokenRegister implements Serializable {

    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
