package ru.garsalix.android.domain.model.response.tracking;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A segment of the car's route; duration is in seconds as a float.
 */
public class CarTrack implements Serializable {

    @SerializedName("duration")
    private float duration;

    public float getDuration() {
        return duration;
    }

    public long getDurationMs() {
        return (long) (duration * 1000);
    }
}
