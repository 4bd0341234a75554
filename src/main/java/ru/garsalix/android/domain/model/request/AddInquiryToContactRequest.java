/*
 * Serializable request carrying a contact identifier and a debug flag; the two fields stay at zero
 * and false until their setters are called.
 */
package ru.garsalix.android.domain.model.request;

import java.io.Serializable;

public class AddInquiryToContactRequest implements Serializable {

    private long contactId;
    private boolean isDebug;

    public long getContactId() {
        return contactId;
    }

    public void setContactId(long contactId) {
        this.contactId = contactId;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public void setDebug(boolean debug) {
        isDebug = debug;
    }
}
