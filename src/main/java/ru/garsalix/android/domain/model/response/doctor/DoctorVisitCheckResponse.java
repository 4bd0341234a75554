/*
 * Holds an area name, a message and a list of check items, each returned as stored.
 */
package ru.garsalix.android.domain.model.response.doctor;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DoctorVisitCheckResponse implements Serializable {

    /**
     * Gson fills areaName from the JSON key area_name, while the other fields use their own names
     * as keys.
     */
    @SerializedName("area_name")
    private String areaName;
    private String message;
    private List<DoctorVisitCheckItemResponse> items;

    public String getAreaName() {
        return areaName;
    }

    public String getMessage() {
        return message;
    }

    public List<DoctorVisitCheckItemResponse> getItems() {
        return items;
    }
}
