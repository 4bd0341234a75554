/*
 * Carries the data for registering a new user as a plain bean. Each private field has a getter and
 * setter that read or write it with no checks, and the class is Serializable so Java serialization
 * can write it whole.
 */
package ru.garsalix.android.domain.model.request;

import java.io.Serializable;

public class RegisterUser implements Serializable {

    private String phone;
    private String firstName;
    private String lastName;
    private String patronymicName;
    /**
     * The birthdate is a String, so no date format is parsed or checked here.
     */
    private String birthdate;
    private String employeeCode;
    /**
     * This is a boxed Long, so it stays null until set, unlike the primitive long that
     * ProfileRequest uses for its location id.
     */
    private Long locationId;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPatronymicName() {
        return patronymicName;
    }

    public void setPatronymicName(String patronymicName) {
        this.patronymicName = patronymicName;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public Long getLocationId() {
        return locationId;
    }

    public void setLocationId(Long locationId) {
        this.locationId = locationId;
    }
}
