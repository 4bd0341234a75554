/*
 * Adds a watched contact by phone and name, together with its list of monitoring points. The
 * constructor takes all three values, and the setters can replace them later.
 */
package ru.garsalix.android.domain.model.request.contact;

import java.io.Serializable;
import java.util.List;

public class AddContactRequest implements Serializable {

    private String phone;
    private String name;
    private List<PointMonitoring> points;

    public AddContactRequest(String phone, String name, List<PointMonitoring> points) {
        this.phone = phone;
        this.name = name;
        // The caller's list is stored itself, not a copy, so later changes to that list show up
        // here; null is kept as given.
        this.points = points;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<PointMonitoring> getPoints() {
        return points;
    }

    public void setPoints(List<PointMonitoring> points) {
        this.points = points;
    }
}
