/*
 * Holds a blood group and a rhesus factor as two free strings with getters and setters; nothing
 * checks them against a fixed set.
 */
package ru.garsalix.android.domain.model.response.user;

import java.io.Serializable;

public class BloodGroup implements Serializable {

    private String bloodGroup;
    private String rhesusFactor;

    public String getBloodGroup() {
        return bloodGroup;
    }

    public void setBloodGroup(String bloodGroup) {
        this.bloodGroup = bloodGroup;
    }

    public String getRhesusFactor() {
        return rhesusFactor;
    }

    public void setRhesusFactor(String rhesusFactor) {
        this.rhesusFactor = rhesusFactor;
    }
}
