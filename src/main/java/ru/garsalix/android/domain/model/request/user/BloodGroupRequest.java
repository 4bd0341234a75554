/*
 * Wraps one BloodGroup, a type taken from the response package, through a plain getter and setter;
 * the value stays null until set.
 */
package ru.garsalix.android.domain.model.request.user;

import java.io.Serializable;

import ru.garsalix.android.domain.model.response.user.BloodGroup;

public class BloodGroupRequest implements Serializable {

    private BloodGroup bloodGroup;

    public BloodGroup getBloodGroup() {
        return bloodGroup;
    }

    public void setBloodGroup(BloodGroup bloodGroup) {
        this.bloodGroup = bloodGroup;
    }
}
