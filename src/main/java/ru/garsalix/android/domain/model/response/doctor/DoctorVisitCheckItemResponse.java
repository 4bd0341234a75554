/*
 * Serializable response describing one arrival slot: a date, a start time and an end time as
 * strings, a free count and doctor info. SerializedName maps snake_case JSON keys such as
 * date_arrival and time_arrival_start onto the camelCase fields. The doctor field has no
 * annotation, so Gson matches it by its own field name.
 */
package ru.garsalix.android.domain.model.response.doctor;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DoctorVisitCheckItemResponse implements Serializable {
    @SerializedName("date_arrival")
    private String dateArrival;

    @SerializedName("time_arrival_start")
    private String timeArrivalStart;

    @SerializedName("time_arrival_end")
    private String timeArrivalEnd;

    /**
     * Read from free_count; because it is a primitive int, a key missing from the JSON leaves it
     * at zero.
     */
    @SerializedName("free_count")
    private int freeCount;

    private DoctorVisitCheckDoctorInfoResponse doctor;

    public String getDateArrival() {
        return dateArrival;
    }

    public void setDateArrival(String dateArrival) {
        this.dateArrival = dateArrival;
    }

    public String getTimeArrivalStart() {
        return timeArrivalStart;
    }

    public void setTimeArrivalStart(String timeArrivalStart) {
        this.timeArrivalStart = timeArrivalStart;
    }

    public String getTimeArrivalEnd() {
        return timeArrivalEnd;
    }

    public void setTimeArrivalEnd(String timeArrivalEnd) {
        this.timeArrivalEnd = timeArrivalEnd;
    }

    public int getFreeCount() {
        return freeCount;
    }

    public void setFreeCount(int freeCount) {
        this.freeCount = freeCount;
    }

    public DoctorVisitCheckDoctorInfoResponse getDoctor() {
        return doctor;
    }

    public void setDoctor(DoctorVisitCheckDoctorInfoResponse doctor) {
        this.doctor = doctor;
    }
}
