/*
 * Collects the fields for booking a doctor's home visit. A caller fills it through the setters and
 * Gson turns it into the request body, writing lpuCode, intercomCode and emailNotify under
 * snake_case keys and the other fields under their own names.
 */
package ru.garsalix.android.domain.model.request.doctor;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A new doctor home visit. porch, floor and intercomCode stay null (left out of the JSON) when not
 * entered.
 */
public class DoctorVisitCreateRequest implements Serializable {

    @SerializedName("lpu_code")
    private String lpuCode;
    /**
     * The date goes out as a String exactly as the caller wrote it; no format is parsed or checked
     * here.
     */
    private String date;
    private String address;
    private Integer porch;
    private Integer floor;
    @SerializedName("intercom_code")
    private String intercomCode;
    private String description;
    /**
     * The phone and email are plain Strings with no format check, and either may stay null.
     */
    private String phone;
    private String email;
    @SerializedName("email_notify")
    private int emailNotify;

    public String getLpuCode() {
        return lpuCode;
    }

    public void setLpuCode(String lpuCode) {
        this.lpuCode = lpuCode;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Integer getPorch() {
        return porch;
    }

    public void setPorch(Integer porch) {
        this.porch = porch;
    }

    public Integer getFloor() {
        return floor;
    }

    public void setFloor(Integer floor) {
        this.floor = floor;
    }

    public String getIntercomCode() {
        return intercomCode;
    }

    public void setIntercomCode(String intercomCode) {
        this.intercomCode = intercomCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getEmailNotify() {
        return emailNotify;
    }

    public void setEmailNotify(int emailNotify) {
        this.emailNotify = emailNotify;
    }
}
