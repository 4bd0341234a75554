/*
 * Adds a numeric id to NewEmergencyContact, keeping its name, relationship and phones.
 */
package ru.garsalix.android.domain.model.response.user;

public class EmergencyContact extends NewEmergencyContact {

    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
