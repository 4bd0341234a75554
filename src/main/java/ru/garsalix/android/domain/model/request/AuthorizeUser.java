/*
 * Request body holding just a phone number; LoginUser carries the same phone together with a code,
 * the OS and the language.
 */
package ru.garsalix.android.domain.model.request;

import java.io.Serializable;

public class AuthorizeUser implements Serializable {

    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
