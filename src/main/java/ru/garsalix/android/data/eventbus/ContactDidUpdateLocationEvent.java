/*
 * Event object wrapping one AssociatedContact. The constructor supplies it, setContact can replace
 * it later, and nothing checks it for null.
 */
package ru.garsalix.android.data.eventbus;

import ru.garsalix.android.domain.model.response.AssociatedContact;

public class ContactDidUpdateLocationEvent {

    private AssociatedContact contact;

    public ContactDidUpdateLocationEvent(AssociatedContact contact) {
        this.contact = contact;
    }

    public AssociatedContact getContact() {
        return contact;
    }

    public void setContact(AssociatedContact contact) {
        this.contact = contact;
    }
}
