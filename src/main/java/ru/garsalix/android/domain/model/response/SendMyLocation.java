/*
 * Serializable response carrying a single isNeed flag, which is false unless set through setNeed.
 */
package ru.garsalix.android.domain.model.response;

import java.io.Serializable;

public class SendMyLocation implements Serializable{
    private boolean isNeed;

    public boolean isNeed() {
        return isNeed;
    }

    public void setNeed(boolean need) {
        isNeed = need;
    }
}
