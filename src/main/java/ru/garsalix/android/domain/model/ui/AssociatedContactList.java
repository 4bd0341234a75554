package ru.garsalix.android.domain.model.ui;

import java.io.Serializable;
import java.util.List;

import ru.garsalix.android.domain.model.response.AssociatedContact;

/**
 * Carries the associated contacts between screens in one Serializable bundle value.
 */
public class AssociatedContactList implements Serializable {

    private final List<AssociatedContact> contactList;

    public AssociatedContactList(List<AssociatedContact> contactList) {
        this.contactList = contactList;
    }

    public List<AssociatedContact> getContactList() {
        return contactList;
    }
}
