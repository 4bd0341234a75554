/*
 * Serializable response wrapping a list of DoctorVisitItemResponse entries in items, passed
 * through its accessors by reference.
 */
package ru.garsalix.android.domain.model.response.doctor;

import java.io.Serializable;
import java.util.List;

public class DoctorsVisitsResponse implements Serializable {

    private List<DoctorVisitItemResponse> items;

    public List<DoctorVisitItemResponse> getItems() {
        return items;
    }

    public void setItems(List<DoctorVisitItemResponse> items) {
        this.items = items;
    }

}
