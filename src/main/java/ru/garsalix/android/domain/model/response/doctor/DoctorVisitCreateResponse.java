/*
 * Carries only the visit id, which Gson reads from the JSON key visit_id and keeps as a string.
 */
package ru.garsalix.android.domain.model.response.doctor;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DoctorVisitCreateResponse implements Serializable {

    @SerializedName("visit_id")
    private String visitId;

    public String getVisitId() {
        return visitId;
    }
}
