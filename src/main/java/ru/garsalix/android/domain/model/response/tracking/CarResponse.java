/*
 * Pairs a success flag with a CarData payload; getData returns null when nothing filled it.
 */
package ru.garsalix.android.domain.model.response.tracking;

import java.io.Serializable;

public class CarResponse implements Serializable {

    private boolean success;
    private CarData data;

    public boolean isSuccess() {
        return success;
    }

    public CarData getData() {
        return data;
    }
}
