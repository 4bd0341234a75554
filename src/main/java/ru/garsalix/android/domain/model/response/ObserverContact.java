/*
 * Holds an observer's name and phone. Its phone helper works the same way as the one in
 * AssociatedContact.
 */
package ru.garsalix.android.domain.model.response;

import java.io.Serializable;

public class ObserverContact implements Serializable {

    private String name;
    private String phone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /** The phone without its leading country digit 7. */
    public String getPhoneWithoutPrefix() {
        // Example: 71234567890 gives 1234567890; null or a one-character phone comes back
        // unchanged.
        return phone != null && phone.length() > 1 ? phone.substring(1) : phone;
    }
}
