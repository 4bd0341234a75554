/*
 * Represents one search hit: a long id, a title, a type name and a body text, each moved through
 * plain getters and setters. No field is checked, so any of the three Strings may be null and the
 * id reads 0 when missing.
 */
package ru.garsalix.android.domain.model.response;

import java.io.Serializable;

public class SearchResult implements Serializable {

    private long id;
    private String title;
    private String typeName;
    private String text;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
