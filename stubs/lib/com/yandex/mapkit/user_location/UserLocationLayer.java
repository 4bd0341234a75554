/*
 * Stand-in for Yandex MapKit's com.yandex.mapkit.user_location.UserLocationLayer (MapKit is not
 * served here). Its location comes from the device's LocationManager (the newest last known fix
 * of any provider); the camera position centres that location at the map's current zoom.
 */
package com.yandex.mapkit.user_location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.map.CameraPosition;
import com.yandex.mapkit.map.MapWindow;

public class UserLocationLayer {
    private final MapWindow mapWindow;
    private final Context context;
    private boolean visible;
    private boolean headingEnabled;
    private boolean autoZoomEnabled;

    public UserLocationLayer(MapWindow mapWindow, Context context) {
        this.mapWindow = mapWindow;
        this.context = context;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isHeadingEnabled() {
        return headingEnabled;
    }

    public void setHeadingEnabled(boolean headingEnabled) {
        this.headingEnabled = headingEnabled;
    }

    public boolean isAutoZoomEnabled() {
        return autoZoomEnabled;
    }

    public void setAutoZoomEnabled(boolean autoZoomEnabled) {
        this.autoZoomEnabled = autoZoomEnabled;
    }

    /** Null while the user's location is unknown (or MapKitFactory was never initialized). */
    public CameraPosition cameraPosition() {
        if (context == null) {
            return null;
        }
        Location newest = null;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : manager.getAllProviders()) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
        } catch (SecurityException noPermission) {
            return null;
        }
        if (newest == null) {
            return null;
        }
        CameraPosition camera = mapWindow.getMap().getCameraPosition();
        return new CameraPosition(new Point(newest.getLatitude(), newest.getLongitude()),
                camera.getZoom(), camera.getAzimuth(), camera.getTilt());
    }
}
