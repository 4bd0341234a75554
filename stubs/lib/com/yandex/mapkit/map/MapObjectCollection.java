/*
 * Stand-in for Yandex MapKit's com.yandex.mapkit.map.MapObjectCollection (MapKit is not served
 * here): keeps the objects added to it, which the stand-in MapView draws and hit-tests.
 */
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Circle;
import com.yandex.mapkit.geometry.Point;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MapObjectCollection extends MapObject {
    private final List<MapObject> children = new CopyOnWriteArrayList<>();

    MapObjectCollection(Map map, MapObjectCollection parent) {
        super(map, parent);
    }

    public PlacemarkMapObject addPlacemark(Point point) {
        return add(new PlacemarkMapObject(map, this, point));
    }

    public CircleMapObject addCircle(Circle circle, int strokeColor, float strokeWidth, int fillColor) {
        return add(new CircleMapObject(map, this, circle, strokeColor, strokeWidth, fillColor));
    }

    public MapObjectCollection addCollection() {
        return add(new MapObjectCollection(map, this));
    }

    public void remove(MapObject mapObject) {
        children.remove(mapObject);
        map.changed();
    }

    private <T extends MapObject> T add(T mapObject) {
        children.add(mapObject);
        map.changed();
        return mapObject;
    }

    /** Adds the placemarks and circles of this collection and its sub-collections, in insertion order. */
    void collect(List<MapObject> out) {
        for (MapObject child : children) {
            if (child instanceof MapObjectCollection) {
                ((MapObjectCollection) child).collect(out);
            } else {
                out.add(child);
            }
        }
    }
}
