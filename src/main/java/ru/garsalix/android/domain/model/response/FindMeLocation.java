/*
 * Serializable response with an int id and an isNeed flag, two plain fields that default to zero
 * and false when never set.
 */
package ru.garsalix.android.domain.model.response;

import java.io.Serializable;

public class FindMeLocation implements Serializable{
    private int id;
    private boolean isNeed;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isNeed() {
        return isNeed;
    }

    public void setNeed(boolean isNeed) {
        this.isNeed = isNeed;
    }
}
