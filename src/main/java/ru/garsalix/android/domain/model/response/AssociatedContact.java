/*
 * Represents a watched contact with its names, phone, last coordinates, last-update time and
 * monitoring points. The setters and getters only move values. getFormattedPhone and
 * getPhoneWithoutPrefix reshape the phone, and the four lastUpdate getters hand the stored value
 * to DateUtils, one call for each form shown. A transient selection flag sits beside the data
 * without becoming part of its serialized state.
 */
package ru.garsalix.android.domain.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ru.garsalix.android.domain.model.request.contact.PointMonitoring;
import ru.garsalix.android.utils.DateUtils;

/**
 * A contact whose location the user watches. lastUpdate is the epoch second of its last known
 * location; the lastUpdate* getters derive the texts and ages shown from it.
 */
public class AssociatedContact implements Serializable {

    private long id;
    private String name;
    private String firstName;
    private String lastName;
    private String patronymicName;
    private String birthdate;
    private String phone;
    /**
     * These coordinates are floats, while PointMonitoring keeps its coordinates as doubles.
     */
    private float lat;
    private float lng;
    private long lastUpdate;
    private List<PointMonitoring> points;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public float getLat() {
        return lat;
    }

    public void setLat(float lat) {
        this.lat = lat;
    }

    public float getLng() {
        return lng;
    }

    public void setLng(float lng) {
        this.lng = lng;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public List<PointMonitoring> getPoints() {
        return points;
    }

    public void setPoints(List<PointMonitoring> points) {
        this.points = points;
    }

    /**
     * Being transient keeps this flag out of both Java serialization and Gson output, so it is
     * false again whenever an object is rebuilt from either.
     */
    private transient boolean isSelectedItem;

    public AssociatedContact() {
        // The constructor starts with an empty list, so getPoints is not null on a fresh object;
        // setPoints(null) can still make it null.
        points = new ArrayList<>();
    }

    public boolean isSelectedItem() {
        return isSelectedItem;
    }

    public void setSelectedItem(boolean selectedItem) {
        isSelectedItem = selectedItem;
    }

    /** 7XXXXXXXXXX is shown as +7 XXX XXX XXXX; other numbers as they are. */
    public String getFormattedPhone() {
        // Example: 71234567890 matches and becomes +7 123 456 7890. A number starting with 8, one
        // containing + or spaces, and null all fail the match and come back unchanged.
        if (phone == null || !phone.matches("7\\d{10}")) return phone;
        return "+7 " + phone.substring(1, 4) + " " + phone.substring(4, 7) + " " + phone.substring(7);
    }

    /** The phone without its leading country digit 7. */
    public String getPhoneWithoutPrefix() {
        // Drops whatever the first character is, so 71234567890 gives 1234567890. Null and
        // one-character strings are returned unchanged.
        return phone != null && phone.length() > 1 ? phone.substring(1) : phone;
    }

    public String getLastUpdateDate() {
        // Each of the four lastUpdate getters passes the stored value unchanged to DateUtils, so
        // every form shown is computed there on each call and nothing is cached here.
        return DateUtils.getLastUpdateDate(lastUpdate);
    }

    public String getLastUpdateString() {
        return DateUtils.getLastUpdateTime(lastUpdate);
    }

    public long getLastUpdateHours() {
        return DateUtils.getLastUpdateHours(lastUpdate);
    }

    public long getLastUpdateSeconds() {
        return DateUtils.getLastUpdateSeconds(lastUpdate);
    }
}
