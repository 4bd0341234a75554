/*
 * Stand-in for Yandex MapKit's com.yandex.mapkit.map.CircleMapObject (MapKit is not served here):
 * a circle the stand-in MapView draws with its colours.
 */
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Circle;

public class CircleMapObject extends MapObject {
    final Circle circle;
    final int strokeColor;
    final float strokeWidth;
    final int fillColor;

    CircleMapObject(Map map, MapObjectCollection parent, Circle circle, int strokeColor, float strokeWidth, int fillColor) {
        super(map, parent);
        this.circle = circle;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        this.fillColor = fillColor;
    }
}
