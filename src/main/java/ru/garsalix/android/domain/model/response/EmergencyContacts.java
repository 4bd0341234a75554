/*
 * Wraps a list of EmergencyContact entries. Unlike the points list in AssociatedContact, no empty
 * list is made up front, so the getter returns null until the list is set.
 */
package ru.garsalix.android.domain.model.response;

import java.io.Serializable;
import java.util.List;

import ru.garsalix.android.domain.model.response.user.EmergencyContact;

public class EmergencyContacts implements Serializable {

    private List<EmergencyContact> emergencyContacts;

    public List<EmergencyContact> getEmergencyContacts() {
        return emergencyContacts;
    }

    public void setEmergencyContacts(List<EmergencyContact> emergencyContacts) {
        this.emergencyContacts = emergencyContacts;
    }
}
