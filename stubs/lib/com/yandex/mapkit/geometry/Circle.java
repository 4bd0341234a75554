/*
 * Stand-in for Yandex MapKit's com.yandex.mapkit.geometry.Circle (MapKit is not served here):
 * a centre and a radius in metres.
 */
package com.yandex.mapkit.geometry;

public class Circle {
    private final Point center;
    private final float radius;

    public Circle(Point center, float radius) {
        this.center = center;
        this.radius = radius;
    }

    public Point getCenter() {
        return center;
    }

    public float getRadius() {
        return radius;
    }
}
