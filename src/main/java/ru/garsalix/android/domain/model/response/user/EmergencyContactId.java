/*
 * Carries only a long id, read through getId.
 */
package ru.garsalix.android.domain.model.response.user;

import java.io.Serializable;

public class EmergencyContactId implements Serializable {

    private long id;

    public long getId() {
        return id;
    }
}
