/*
 * Holds the editable profile: location, avatar image, name parts, birthdate, year of birth and
 * employee code. Each value is set separately through its own setter.
 */
package ru.garsalix.android.domain.model.request.user;

import java.io.Serializable;

import ru.garsalix.android.domain.model.request.ImageInBase64;

public class ProfileRequest implements Serializable {

    /**
     * This is a primitive long, so an unset location reads 0 rather than null, unlike the boxed
     * Long in RegisterUser.
     */
    private long locationId;
    /**
     * The avatar is held as an ImageInBase64 value and stays null while no image is set.
     */
    private ImageInBase64 avatar;
    private String firstName;
    private String patronymicName;
    private String lastName;
    private String birthdate;
    /**
     * This primitive int sits beside the String birthdate. Nothing here derives one from the
     * other, so a caller sets each itself, and an unset year reads 0.
     */
    private int yearOfBirth;
    private String employeeCode;

    public long getLocationId() {
        return locationId;
    }

    public void setLocationId(long locationId) {
        this.locationId = locationId;
    }

    public ImageInBase64 getAvatar() {
        return avatar;
    }

    public void setAvatar(ImageInBase64 avatar) {
        this.avatar = avatar;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getPatronymicName() {
        return patronymicName;
    }

    public void setPatronymicName(String patronymicName) {
        this.patronymicName = patronymicName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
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

    public String getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }
}
