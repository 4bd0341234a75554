/*
 * Request body naming the event to like by eventID, which is 0 until it is set.
 */
package ru.garsalix.android.domain.model.request;

import java.io.Serializable;

public class LikeForEventRequest implements Serializable {

    private long eventID;

    public long getEventID() {
        return eventID;
    }

    public void setEventID(long eventID) {
        this.eventID = eventID;
    }
}
