/*
 * Stand-in for Yandex MapKit's com.yandex.mapkit.MapKit (MapKit is not served here). The stand-in
 * has no tile loading or location service to start or stop; the user location layer reads the
 * device's last known location when asked.
 */
package com.yandex.mapkit;

import android.content.Context;

import com.yandex.mapkit.map.MapWindow;
import com.yandex.mapkit.user_location.UserLocationLayer;

public class MapKit {
    volatile Context context;

    public void onStart() {
    }

    public void onStop() {
    }

    public UserLocationLayer createUserLocationLayer(MapWindow mapWindow) {
        return new UserLocationLayer(mapWindow, context);
    }
}
