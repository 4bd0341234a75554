/*
 * Stand-in for Yandex MapKit's com.yandex.mapkit.map.MapObject (MapKit is not served here): the
 * base of placemarks, circles and collections kept by the stand-in map.
 */
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class MapObject {
    final Map map;
    final MapObjectCollection parent;
    private final List<MapObjectTapListener> tapListeners = new CopyOnWriteArrayList<>();
    private float zIndex;
    private boolean draggable;

    MapObject(Map map, MapObjectCollection parent) {
        this.map = map;
        this.parent = parent;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
        map.changed();
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public void addTapListener(MapObjectTapListener listener) {
        tapListeners.add(listener);
    }

    /** A tap goes to this object's listeners, then to its collections'; true once one handles it. */
    boolean deliverTap(MapObject tapped, Point point) {
        for (MapObjectTapListener listener : tapListeners) {
            if (listener.onMapObjectTap(tapped, point)) {
                return true;
            }
        }
        return parent != null && parent.deliverTap(tapped, point);
    }
}
