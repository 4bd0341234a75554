/*
 * A mutable subject with an id, a name and a premoderation flag, each with a getter and a setter.
 */
package ru.garsalix.android.domain.model.response.event;

import java.io.Serializable;

public class EventSubject implements Serializable {

    private long id;
    private String name;
    private boolean isPremoderated;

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

    public boolean isPremoderated() {
        return isPremoderated;
    }

    /**
     * Named setPremoderated, without the is prefix that the field and getter carry.
     */
    public void setPremoderated(boolean isPremoderated) {
        this.isPremoderated = isPremoderated;
    }
}
