/*
 * Request body for logging in: the phone and a code, plus the client's OS and language strings.
 */
package ru.garsalix.android.domain.model.request;

import java.io.Serializable;

public class LoginUser implements Serializable {

    private String phone;
    /**
     * The code and the other fields are plain strings with no checks here, and each stays null
     * until it is set.
     */
    private String code;
    private String os;
    private String lang;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }
}
