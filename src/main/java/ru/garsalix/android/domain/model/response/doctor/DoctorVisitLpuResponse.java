/*
 * Holds a name, an address and a phone as three read-only strings, each returned as stored.
 */
package ru.garsalix.android.domain.model.response.doctor;

import java.io.Serializable;

public class DoctorVisitLpuResponse implements Serializable {

    private String name;
    private String address;
    private String phone;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }
}
