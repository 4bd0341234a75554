/*
 * Has the same shape as AddContactRequest plus a code string. All four values come through the
 * constructor, and the setters can replace them later.
 */
package ru.garsalix.android.domain.model.request.contact;

import java.io.Serializable;
import java.util.List;

public class AddContactWithCodeRequest implements Serializable {

    private String phone;
    private String name;
    /**
     * No format or length is checked on the code, so null and empty strings are kept.
     */
    private String code;
    private List<PointMonitoring> points;

    public AddContactWithCodeRequest(String phone, String name, String code, List<PointMonitoring> points) {
        this.phone = phone;
        this.name = name;
        this.code = code;
        // The caller's list is stored itself, not a copy, so edits to that list after construction
        // also change this request.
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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<PointMonitoring> getPoints() {
        return points;
    }

    public void setPoints(List<PointMonitoring> points) {
        this.points = points;
    }
}
