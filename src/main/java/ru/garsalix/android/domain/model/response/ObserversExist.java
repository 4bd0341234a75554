/*
 * Serializable response carrying one boolean, isExist, which is false by default and read through
 * isExist().
 */
package ru.garsalix.android.domain.model.response;

import java.io.Serializable;

public class ObserversExist implements Serializable{
    private boolean isExist;

    public boolean isExist() {
        return isExist;
    }

    public void setExist(boolean exist) {
        isExist = exist;
    }
}
