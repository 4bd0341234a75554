/*
 * Has no setters, so county, with its id and title, is filled only by writing the fields directly,
 * as a deserializer does.
 */
package ru.garsalix.android.domain.model.response;

import java.io.Serializable;

/**
 * The municipality (county) found for a point.
 */
public class FindMunicipality implements Serializable {

    private County county;

    public County getCounty() {
        return county;
    }

    public static class County implements Serializable {
        private long id;
        private String title;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
