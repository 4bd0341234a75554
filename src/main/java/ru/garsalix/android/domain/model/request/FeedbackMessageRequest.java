/*
 * Request body for a feedback message: a reply email, the text, the chosen theme ids and attached
 * images, with the sender's device, OS and app version.
 */
package ru.garsalix.android.domain.model.request;

import java.io.Serializable;
import java.util.List;

public class FeedbackMessageRequest implements Serializable {

    private String email;
    private String text;
    /**
     * Theme ids as Long values, stored as the list that was passed, and null if never set.
     */
    private List<Long> themes;
    /**
     * This field and the three after it are independent strings filled by the caller; none is
     * derived here.
     */
    private String deviceSystem;
    private String appVersion;
    private String osVersion;
    private String device;
    /**
     * Each ImageInBase64 wraps one encoded image string in its data field.
     */
    private List<ImageInBase64> images;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<Long> getThemes() {
        return themes;
    }

    public void setThemes(List<Long> themes) {
        this.themes = themes;
    }

    public String getDeviceSystem() {
        return deviceSystem;
    }

    public void setDeviceSystem(String deviceSystem) {
        this.deviceSystem = deviceSystem;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public List<ImageInBase64> getImages() {
        return images;
    }

    public void setImages(List<ImageInBase64> images) {
        this.images = images;
    }
}
