/*
 * Holds two read-only strings, a phone and a code, each returned as stored.
 */
package ru.garsalix.android.domain.model.response.tracking;

import java.io.Serializable;

public class PhoneCar implements Serializable {

    private String phone;
    private String code;

    public String getPhone() {
        return phone;
    }

    public String getCode() {
        return code;
    }
}
