/*
 * Stand-in for Yandex MapKit's com.yandex.mapkit.map.MapWindow (MapKit is not served here and
 * renders natively): the bond between a Map and the view that shows it. It projects points with
 * Web Mercator (256-dp tiles, no tilt or rotation), draws the map objects plainly and routes taps
 * to placemarks and input listeners.
 */
package com.yandex.mapkit.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.yandex.mapkit.ScreenPoint;
import com.yandex.mapkit.geometry.Point;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Projection ignores the camera's azimuth and tilt, which MapKit applies, so screen and world
 * points agree with MapKit only on an unrotated, untilted map.
 */
public class MapWindow {
    private static final double EARTH_RADIUS = 6378137.0;
    private static final float MARKER_RADIUS_DP = 12f;

    private final View host;
    private final Map map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapWindow(View host) {
        this.host = host;
        this.map = new Map(host::invalidate);
    }

    public Map getMap() {
        return map;
    }

    public ScreenPoint worldToScreen(Point point) {
        Point target = map.getCameraPosition().getTarget();
        double size = worldSize();
        return new ScreenPoint(
                (float) (worldX(point, size) - worldX(target, size) + host.getWidth() / 2.0),
                (float) (worldY(point, size) - worldY(target, size) + host.getHeight() / 2.0));
    }

    public Point screenToWorld(ScreenPoint screenPoint) {
        Point target = map.getCameraPosition().getTarget();
        double size = worldSize();
        double x = worldX(target, size) + screenPoint.getX() - host.getWidth() / 2.0;
        double y = worldY(target, size) + screenPoint.getY() - host.getHeight() / 2.0;
        double longitude = x / size * 360.0 - 180.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / size))));
        return new Point(latitude, longitude);
    }

    /** Tap at view pixels: the topmost placemarks under it first, then the input listeners. */
    public void tap(float x, float y, boolean longTap) {
        Point point = screenToWorld(new ScreenPoint(x, y));
        if (!longTap) {
            // Only placemarks are hit-tested, so tap listeners on a circle never fire, unlike
            // MapKit, where a tapped circle reaches them.
            List<MapObject> objects = objectsByZIndex();
            Collections.reverse(objects);
            for (MapObject object : objects) {
                if (object instanceof PlacemarkMapObject && hits((PlacemarkMapObject) object, x, y)
                        && object.deliverTap(object, point)) {
                    return;
                }
            }
        }
        for (InputListener listener : map.inputListeners) {
            if (longTap) {
                listener.onMapLongTap(map, point);
            } else {
                listener.onMapTap(map, point);
            }
        }
    }

    /**
     * Only a flat colour is painted under the objects, where MapKit draws map tiles.
     */
    public void draw(Canvas canvas) {
        canvas.drawColor(0xFFF2EFE9);
        float density = host.getResources().getDisplayMetrics().density;
        for (MapObject object : objectsByZIndex()) {
            if (object instanceof CircleMapObject) {
                CircleMapObject circle = (CircleMapObject) object;
                ScreenPoint center = worldToScreen(circle.circle.getCenter());
                float radius = (float) (circle.circle.getRadius() / metersPerPixel(circle.circle.getCenter()));
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(circle.fillColor);
                canvas.drawCircle(center.getX(), center.getY(), radius, paint);
                if (circle.strokeWidth > 0) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(circle.strokeWidth * density);
                    paint.setColor(circle.strokeColor);
                    canvas.drawCircle(center.getX(), center.getY(), radius, paint);
                }
            } else if (object instanceof PlacemarkMapObject) {
                PlacemarkMapObject placemark = (PlacemarkMapObject) object;
                ScreenPoint at = worldToScreen(placemark.getGeometry());
                Bitmap icon = placemark.icon();
                if (icon != null) {
                    canvas.drawBitmap(icon, at.getX() - icon.getWidth() / 2f, at.getY() - icon.getHeight() / 2f, null);
                } else {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(0xFFE53935);
                    canvas.drawCircle(at.getX(), at.getY(), MARKER_RADIUS_DP / 2 * density, paint);
                }
            }
        }
    }

    private boolean hits(PlacemarkMapObject placemark, float x, float y) {
        ScreenPoint at = worldToScreen(placemark.getGeometry());
        Bitmap icon = placemark.icon();
        float density = host.getResources().getDisplayMetrics().density;
        float halfWidth = icon != null ? icon.getWidth() / 2f : MARKER_RADIUS_DP * density;
        float halfHeight = icon != null ? icon.getHeight() / 2f : MARKER_RADIUS_DP * density;
        return Math.abs(x - at.getX()) <= halfWidth && Math.abs(y - at.getY()) <= halfHeight;
    }

    /** Placemarks and circles, lowest z-index first; equal ones in the order they were added. */
    private List<MapObject> objectsByZIndex() {
        List<MapObject> objects = new ArrayList<>();
        map.getMapObjects().collect(objects);
        objects.sort((a, b) -> Float.compare(a.getZIndex(), b.getZIndex()));
        return objects;
    }

    private double worldSize() {
        return 256.0 * host.getResources().getDisplayMetrics().density
                * Math.pow(2, map.getCameraPosition().getZoom());
    }

    private double metersPerPixel(Point at) {
        return Math.cos(Math.toRadians(at.getLatitude())) * 2 * Math.PI * EARTH_RADIUS / worldSize();
    }

    private static double worldX(Point point, double size) {
        return (point.getLongitude() + 180.0) / 360.0 * size;
    }

    private static double worldY(Point point, double size) {
        double latitude = Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, point.getLatitude())));
        return (1 - Math.log(Math.tan(latitude) + 1 / Math.cos(latitude)) / Math.PI) / 2 * size;
    }
}
