/*
 * Stand-in for Yandex MapKit's com.yandex.mapkit.map.InputListener (MapKit is not served here):
 * the stand-in MapView calls it for taps that no map object handled.
 */
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;

public interface InputListener {
    void onMapTap(Map map, Point point);

    void onMapLongTap(Map map, Point point);
}
