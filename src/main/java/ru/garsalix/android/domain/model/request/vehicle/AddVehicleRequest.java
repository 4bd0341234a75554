/*
 * Describes a vehicle to add by name, number and a flag for whether it is Russian, each filled
 * through its own setter.
 */
package ru.garsalix.android.domain.model.request.vehicle;

import java.io.Serializable;

public class AddVehicleRequest implements Serializable {

    /**
     * Both isRussian() and getRussian() read this one field, and setRussian writes it. It reads
     * false if setRussian is never called.
     */
    private boolean isRussian;
    private String name;
    private String number;

    public boolean isRussian() {
        return isRussian;
    }

    /** The same flag for callers that read it as "russian". */
    public boolean getRussian() {
        return isRussian;
    }

    public void setRussian(boolean isRussian) {
        this.isRussian = isRussian;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
