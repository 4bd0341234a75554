/*
 * Request body with a position: latitude and longitude kept as strings, so the caller chooses
 * their formatting, plus an accuracy value.
 */
package ru.garsalix.android.domain.model.request;

import java.io.Serializable;

public class ContactSendLocationRequest implements Serializable {

    private String lat;
    private String lng;
    /**
     * The only numeric field; lat and lng stay text exactly as they were passed in.
     */
    private float accuracy;

    public ContactSendLocationRequest(String lat, String lng, float accuracy) {
        this.lat = lat;
        this.lng = lng;
        this.accuracy = accuracy;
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

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }
}
