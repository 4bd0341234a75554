/*
 * Holds one CarInfo per car key in a process-wide map reached through get(), so callers share a
 * car's polling state by key.
 */
package ru.garsalix.android.domain.cache.tracking;

import java.util.HashMap;
import java.util.Map;

public class CarsCache {

    private static final CarsCache instance = new CarsCache();
    private Map<String, CarInfo> cars;

    public CarsCache() {
        cars = new HashMap<>();
    }

    public static CarsCache get() {
        return instance;
    }

    public void addCar(String car, CarInfo carInfo) {
        cars.put(car, carInfo);
    }

    public CarInfo getCar(String car) {
        return cars.get(car);
    }

    /**
     * A key mapped to null counts as absent.
     */
    public boolean isCarExisted(String car) {
        return cars.get(car) != null;
    }
}
