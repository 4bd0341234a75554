/*
 * Stand-in for Yandex MapKit's com.yandex.mapkit.MapKitFactory: MapKit
 * (com.yandex.android:maps.mobile) is not served here and its renderer is a native library. One
 * MapKit per process; initialize hands it the application context.
 */
package com.yandex.mapkit;

import android.content.Context;

public class MapKitFactory {
    private static String apiKey;
    private static final MapKit instance = new MapKit();

    public static void setApiKey(String key) {
        apiKey = key;
    }

    public static void initialize(Context context) {
        if (context != null) {
            instance.context = context.getApplicationContext();
        }
    }

    public static MapKit getInstance() {
        return instance;
    }
}
