/*
 * Process-wide map from the four car keys to their TrackingStateInfo, all created once in the
 * constructor; getState returns null for any other key.
 */
package ru.garsalix.android.domain.cache.tracking;

import java.util.HashMap;
import java.util.Map;

public class TrackingStatesCache {

    private static final TrackingStatesCache instance = new TrackingStatesCache();
    private Map<String, TrackingStateInfo> cars;

    public TrackingStatesCache() {
        cars = new HashMap<>();
        // These keys match the ones CarInfo switches on.
        cars.put("ambulance_car", new TrackingStateInfo());
        cars.put("fire_car", new TrackingStateInfo());
        cars.put("mes_car", new TrackingStateInfo());
        cars.put("gas_car", new TrackingStateInfo());
    }

    public static TrackingStatesCache get() {
        return instance;
    }

    public TrackingStateInfo getState(String car) {
        return cars.get(car);
    }

}
