/*
 * Holds one language value, read and written through a plain getter and setter with no checks.
 */
package ru.garsalix.android.domain.model.request;

import java.io.Serializable;

public class UpdateAppVersionRequest implements Serializable {

    private String lang;

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }
}
