/*
 * Holds one int id, which reads 0 if the field is never filled.
 */
package ru.garsalix.android.domain.model.response;

import java.io.Serializable;

public class AddPoint implements Serializable {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
