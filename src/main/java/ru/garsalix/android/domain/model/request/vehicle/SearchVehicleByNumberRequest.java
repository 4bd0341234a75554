/*
 * Carries one vehicle number String for a search; the number is passed on without any format
 * check.
 */
package ru.garsalix.android.domain.model.request.vehicle;

import java.io.Serializable;

public class SearchVehicleByNumberRequest implements Serializable {

    private String number;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
