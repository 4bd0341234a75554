/*
 * Forms a read-only tree. The top holds a weather list, a Main with temperature and humidity, and
 * a Wind with speed. Each is a static nested class with getters only, so values arrive only
 * through direct field writes such as deserialization.
 */
package ru.garsalix.android.domain.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * The current weather as the weather service sends it.
 */
public class WeatherData implements Serializable {

    /**
     * This is a list, not a single object, and it may be empty or null, so a first element is not
     * always present.
     */
    private List<Weather> weather;
    private Main main;
    private Wind wind;

    public List<Weather> getWeather() {
        return weather;
    }

    public Main getMain() {
        return main;
    }

    public Wind getWind() {
        return wind;
    }

    public static class Weather implements Serializable {
        private long id;
        private String description;

        public long getId() {
            return id;
        }

        public String getDescription() {
            return description;
        }
    }

    public static class Main implements Serializable {
        private float temp;
        private int humidity;

        public float getTemp() {
            return temp;
        }

        public int getHumidity() {
            return humidity;
        }
    }

    public static class Wind implements Serializable {
        private float speed;

        public float getSpeed() {
            return speed;
        }
    }
}
