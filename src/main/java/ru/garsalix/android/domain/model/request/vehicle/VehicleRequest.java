/*
 * Holds a vehicle's id, name, number and Russian flag, plus an extra tag String. Unlike
 * AddVehicleRequest and EditVehicleRequest, it offers only isRussian() to read the flag.
 */
package ru.garsalix.android.domain.model.request.vehicle;

import java.io.Serializable;

public class VehicleRequest implements Serializable {

    private long id;
    private boolean isRussian;
    private String name;
    private String number;
    /**
     * The extra tag is a free-form String with no check, and it stays null unless setExtraTag is
     * called.
     */
    private String extraTag;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isRussian() {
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

    public String getExtraTag() {
        return extraTag;
    }

    public void setExtraTag(String extraTag) {
        this.extraTag = extraTag;
    }
}
