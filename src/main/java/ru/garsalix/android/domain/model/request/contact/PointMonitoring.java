/*
 * A monitoring point: an id, a name, a coordinate with a radius, an address and the phone it
 * belongs to. Only the phone is set by the constructor. Every other field starts at its Java
 * default (0, 0.0 or null) until a setter runs, and hasPoint depends on those defaults.
 */
package ru.garsalix.android.domain.model.request.contact;

import java.io.Serializable;

public class PointMonitoring implements Serializable {

    private int id;
    private String name;
    private double lat;
    private double lng;
    /**
     * The radius is an int with no range check here.
     */
    private int radius;
    private String address;
    private String phone;

    public PointMonitoring(String phone) {
        this.phone = phone;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /** True once a place has been chosen (0, 0 means none yet). */
    public boolean hasPoint() {
        // Example: lat 0.0 and lng 37.6 give true, because either nonzero coordinate is enough.
        // -0.0 compares equal to 0, so it also counts as unset.
        return lat != 0 || lng != 0;
    }
}
