/*
 * Holds a latitude and longitude pair as doubles, the same shape as CarDestination but a separate
 * type.
 */
package ru.garsalix.android.domain.model.response.tracking;

import java.io.Serializable;

/**
 * Where the dispatched car is now.
 */
public class CarInfo implements Serializable {

    private double lat;
    private double lng;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
