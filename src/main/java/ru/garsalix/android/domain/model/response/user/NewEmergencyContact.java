/*
 * Holds a contact's name, relationship and phone list, all mutable through setters;
 * EmergencyContact extends it with an id.
 */
package ru.garsalix.android.domain.model.response.user;

import java.io.Serializable;
import java.util.List;

/**
 * An emergency contact: who it is to the user and its phones.
 */
public class NewEmergencyContact implements Serializable {

    private String name;
    private String relationship;
    private List<Phone> phones;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public List<Phone> getPhones() {
        return phones;
    }

    /**
     * Keeps the given list itself, so later changes to that list show here.
     */
    public void setPhones(List<Phone> phones) {
        this.phones = phones;
    }

    /**
     * Wraps each number in its own object rather than a bare string; the empty constructor leaves
     * phone null.
     */
    public static class Phone implements Serializable {
        private String phone;

        public Phone() {
        }

        public Phone(String phone) {
            this.phone = phone;
        }

        public String getPhone() {
            return phone;
        }
    }
}
