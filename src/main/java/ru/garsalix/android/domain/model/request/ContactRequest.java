/*
 * Request body that identifies a contact by the single phone string passed to the constructor.
 */
package ru.garsalix.android.domain.model.request;

import java.io.Serializable;

public class ContactRequest implements Serializable {

    private String phone;

    public ContactRequest(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
