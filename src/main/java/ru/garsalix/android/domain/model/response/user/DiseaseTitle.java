/*
 * Wraps one title string; the no-argument constructor leaves it null, the other sets it, and the
 * setter replaces it.
 */
package ru.garsalix.android.domain.model.response.user;

import java.io.Serializable;

public class DiseaseTitle implements Serializable {

    private String title;

    public DiseaseTitle() {
    }

    public DiseaseTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
