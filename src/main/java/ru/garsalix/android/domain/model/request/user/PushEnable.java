/*
 * Carries one on-or-off flag, given at construction and changeable through the setter. The getter
 * uses the isX naming for booleans.
 */
package ru.garsalix.android.domain.model.request.user;

import java.io.Serializable;

public class PushEnable implements Serializable {

    private boolean enable;

    public PushEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
