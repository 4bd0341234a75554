/*
 * Holds the profile's editable values, each as a mutable field with a getter and a setter: three
 * name parts, birth data, location, employee code and avatar.
 */
package ru.garsalix.android.domain.model.response.user;

import java.io.Serializable;

/**
 * The profile as the server stores it; the edit screen reads and sets firstName also as name.
 */
public class Profile implements Serializable {

    private String firstName;
    private String lastName;
    private String patronymicName;
    /**
     * birthdate is a string and yearOfBirth an int; their setters change each alone, so nothing
     * keeps the year equal to the one inside birthdate.
     */
    private String birthdate;
    private int yearOfBirth;
    private String locationName;
    private String employeeCode;
    private String avatar;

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

    public int getYearOfBirth() {
        return yearOfBirth;
    }

    public void setYearOfBirth(int yearOfBirth) {
        this.yearOfBirth = yearOfBirth;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * There is no name field: setName("x") followed by getFirstName() returns "x", and
     * setFirstName("y") then makes getName() return "y".
     */
    public String getName() {
        return firstName;
    }

    /**
     * Whichever of setName and setFirstName runs last wins, since both write the same field.
     */
    public void setName(String name) {
        this.firstName = name;
    }
}
