/*
 * Holds a code, a full name and a full address, plus two read-only flags.
 */
package ru.garsalix.android.domain.model.response.doctor;

import java.io.Serializable;

public class LpuResponse implements Serializable {

    private String code;
    private String fullName;
    private String fullAddress;
    /**
     * Both flags are primitives, so they read false when not filled, and their getters keep the is
     * prefix of the field names.
     */
    private boolean isAccessibility;
    private boolean isCallDocHome;

    public String getCode() {
        return code;
    }

    public String getFullName() {
        return fullName;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public boolean isAccessibility() {
        return isAccessibility;
    }

    public boolean isCallDocHome() {
        return isCallDocHome;
    }
}
