/*
 * Stand-in for Yandex MapKit's com.yandex.mapkit.map.PlacemarkMapObject (MapKit is not served
 * here): a point with an icon (an image or a snapshot of a view) that the stand-in MapView draws
 * centred on the point and delivers taps to.
 */
package com.yandex.mapkit.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.image.ImageProvider;
import com.yandex.runtime.ui_view.ViewProvider;

public class PlacemarkMapObject extends MapObject {
    private Point geometry;
    private Bitmap icon;

    PlacemarkMapObject(Map map, MapObjectCollection parent, Point geometry) {
        super(map, parent);
        this.geometry = geometry;
    }

    public Point getGeometry() {
        return geometry;
    }

    public void setGeometry(Point geometry) {
        this.geometry = geometry;
        map.changed();
    }

    public void setIcon(ImageProvider image) {
        icon = image.getImage();
        map.changed();
    }

    public void setView(ViewProvider view) {
        View v = view.getView();
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        v.measure(unspecified, unspecified);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        Bitmap snapshot = Bitmap.createBitmap(
                Math.max(1, v.getMeasuredWidth()), Math.max(1, v.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(snapshot));
        icon = snapshot;
        map.changed();
    }

    /** Null until an icon or view is set; the map then draws a default marker. */
    Bitmap icon() {
        return icon;
    }
}
