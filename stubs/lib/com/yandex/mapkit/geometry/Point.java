/*
 * Stand-in for Yandex MapKit's com.yandex.mapkit.geometry.Point: MapKit (com.yandex.android:maps.mobile)
 * is not served here and its renderer is native. A geographic point, latitude first.
 */
package com.yandex.mapkit.geometry;

public class Point {
    private final double latitude;
    private final double longitude;

    public Point(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        return "Point(" + latitude + ", " + longitude + ")";
    }
}
