/*
 * Request body for an inquiry. It carries the user's name, birth date, profession and medical
 * fields, a home address, coordinates as one text and emergency phones, plus a video flag. Each
 * field is a plain property read and written through its own accessors, except smsOnly, which has
 * two accessor pairs.
 */
package ru.garsalix.android.domain.model.request;

import java.io.Serializable;

/**
 * The profile and location data sent with a call for help. smsOnly is read and set both as
 * isSMSOnly and as smsOnly.
 */
public class AddInquiryRequest implements Serializable {

    private String firstName;
    private String lastName;
    private String patronymicName;
    private String birthDate;
    private String profession;
    private String disability;
    private String address;
    private String bloodGroup;
    private String allergy;
    private String chronicDiseases;
    private String coordinates;
    /**
     * IncidentAddresses declares no fields, so each element serializes as an empty object; the
     * array stays null until set.
     */
    private IncidentAddresses[] incidentAddresses;
    /**
     * One string, not a list; the caller packs every number into it.
     */
    private String emergencyPhones;
    /**
     * Both accessor pairs write this one field, so setSmsOnly(true) also makes isSMSOnly() return
     * true.
     */
    private boolean smsOnly;
    /**
     * The getter is isVideo() and the setter is setVideo(), which is bean naming for a boolean
     * property named video, while the field keeps the "is" prefix.
     */
    private boolean isVideo;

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

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getDisability() {
        return disability;
    }

    public void setDisability(String disability) {
        this.disability = disability;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBloodGroup() {
        return bloodGroup;
    }

    public void setBloodGroup(String bloodGroup) {
        this.bloodGroup = bloodGroup;
    }

    public String getAllergy() {
        return allergy;
    }

    public void setAllergy(String allergy) {
        this.allergy = allergy;
    }

    public String getChronicDiseases() {
        return chronicDiseases;
    }

    public void setChronicDiseases(String chronicDiseases) {
        this.chronicDiseases = chronicDiseases;
    }

    public String getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(String coordinates) {
        this.coordinates = coordinates;
    }

    public IncidentAddresses[] getIncidentAddresses() {
        return incidentAddresses;
    }

    public void setIncidentAddresses(IncidentAddresses[] incidentAddresses) {
        this.incidentAddresses = incidentAddresses;
    }

    public String getEmergencyPhones() {
        return emergencyPhones;
    }

    public void setEmergencyPhones(String emergencyPhones) {
        this.emergencyPhones = emergencyPhones;
    }

    public boolean isSMSOnly() {
        return smsOnly;
    }

    public void setSMSOnly(boolean smsOnly) {
        this.smsOnly = smsOnly;
    }

    /**
     * Bean introspection reads this getter as the property smsOnly and isSMSOnly as the property
     * SMSOnly, because decapitalizing keeps a name whose first two letters are capitals.
     */
    public boolean getSmsOnly() {
        return smsOnly;
    }

    public void setSmsOnly(boolean smsOnly) {
        this.smsOnly = smsOnly;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean isVideo) {
        this.isVideo = isVideo;
    }
}
