/*
 * Stand-in for Yandex MapKit's com.yandex.mapkit.ScreenPoint (MapKit is not served here): a point
 * in the map view's pixels, as MapWindow converts to and from the map.
 */
package com.yandex.mapkit;

public class ScreenPoint {
    private final float x;
    private final float y;

    public ScreenPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
