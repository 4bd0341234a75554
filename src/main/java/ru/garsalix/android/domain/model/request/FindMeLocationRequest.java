/*
 * Request body that pairs an id with a position given as latitude and longitude strings; the only
 * constructor sets all three.
 */
package ru.garsalix.android.domain.model.request;

import java.io.Serializable;

public class FindMeLocationRequest implements Serializable {

    private long id;
    /**
     * lat and lng stay text as passed, so their number format is up to the caller.
     */
    private String lat;
    private String lng;

    public FindMeLocationRequest(long id, String lat, String lng) {
        this.id = id;
        this.lat = lat;
        this.lng = lng;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
