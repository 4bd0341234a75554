/*
 * Stores a vehicle as a Realm object that is also Serializable. It holds a display name, a plate
 * number, an isRussian flag, status text with its update time, an optional linked
 * VehicleParkingFine and an extra tag. Alongside these it keeps an isItemSelected flag on the same
 * object.
 */
package ru.garsalix.android.domain.model.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class Vehicle extends RealmObject implements Serializable {

    /**
     * Primary key; a new instance keeps -1 from the constructor until setId is called.
     */
    @PrimaryKey
    private long id;
    private String name;
    private boolean isRussian;
    private String number;
    private String status;
    private String updateStatusTime;
    /**
     * A link to another Realm object; it stays null until setParkingFine is called.
     */
    private VehicleParkingFine parkingFine;
    private String extraTag;
    /**
     * A plain field with no Realm annotation, so Realm handles it like the data fields above.
     */
    private boolean isItemSelected;

    public Vehicle() {
        id = -1;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isRussian() {
        return isRussian;
    }

    public void setRussian(boolean russian) {
        isRussian = russian;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUpdateStatusTime() {
        return updateStatusTime;
    }

    public void setUpdateStatusTime(String updateStatusTime) {
        this.updateStatusTime = updateStatusTime;
    }

    public VehicleParkingFine getParkingFine() {
        return parkingFine;
    }

    public void setParkingFine(VehicleParkingFine parkingFine) {
        this.parkingFine = parkingFine;
    }

    public String getExtraTag() {
        return extraTag;
    }

    public void setExtraTag(String extraTag) {
        this.extraTag = extraTag;
    }

    public boolean isItemSelected() {
        return isItemSelected;
    }

    public void setItemSelected(boolean itemSelected) {
        isItemSelected = itemSelected;
    }
}
