/*
 * Request body for renaming a contact; the contact is picked by its phone rather than an id, and
 * name holds the name to set.
 */
package ru.garsalix.android.domain.model.request;

import java.io.Serializable;

public class ContactEditNameRequest implements Serializable {

    private String phone;
    private String name;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
