/*
 * Bundles a push token with a language and an operating-system value. The three String fields are
 * set one by one and none is checked, so each stays null until its setter runs.
 */
package ru.garsalix.android.domain.model.request;

import java.io.Serializable;

public class UpdateFcmPushTokenRequest implements Serializable {

    private String fcmToken;
    private String lang;
    private String os;

    public String getFcmToken() {
        return fcmToken;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }
}
