/*
 * Stand-in for Yandex MapKit's com.yandex.mapkit.map.Map (MapKit is not served here and renders
 * natively): keeps the camera position, the map objects and the input listeners of one MapView.
 * Camera moves take effect at once; the callback is told the move finished.
 */
package com.yandex.mapkit.map;

import com.yandex.mapkit.Animation;
import com.yandex.mapkit.geometry.Point;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Zoom and rotate gesture flags are only stored and read back here, whereas MapKit's map obeys
 * them.
 */
public class Map {
    private static final float MIN_ZOOM = 0f;
    private static final float MAX_ZOOM = 21f;

    public interface CameraCallback {
        void onMoveFinished(boolean completed);
    }

    private final Runnable onChange;
    private final MapObjectCollection mapObjects;
    final List<InputListener> inputListeners = new CopyOnWriteArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new Point(0, 0), MIN_ZOOM, 0f, 0f);
    private boolean scrollGesturesEnabled = true;
    private boolean zoomGesturesEnabled = true;
    private boolean rotateGesturesEnabled = true;

    Map(Runnable onChange) {
        this.onChange = onChange;
        this.mapObjects = new MapObjectCollection(this, null);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /**
     * The Animation argument is ignored. The move applies at once and the callback hears true
     * before move returns, unlike MapKit, which animates the move.
     */
    public void move(CameraPosition position, Animation animation, CameraCallback callback) {
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, position.getZoom()));
        cameraPosition = new CameraPosition(position.getTarget(), zoom, position.getAzimuth(), position.getTilt());
        changed();
        if (callback != null) {
            callback.onMoveFinished(true);
        }
    }

    public MapObjectCollection getMapObjects() {
        return mapObjects;
    }

    public void addInputListener(InputListener listener) {
        inputListeners.add(listener);
    }

    public boolean isScrollGesturesEnabled() {
        return scrollGesturesEnabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
    }

    public boolean isZoomGesturesEnabled() {
        return zoomGesturesEnabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
    }

    public boolean isRotateGesturesEnabled() {
        return rotateGesturesEnabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    void changed() {
        onChange.run();
    }
}
