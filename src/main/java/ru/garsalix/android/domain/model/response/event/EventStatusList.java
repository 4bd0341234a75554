/*
 * Wraps a list of event statuses in one field, returned as stored.
 */
package ru.garsalix.android.domain.model.response.event;

import java.io.Serializable;
import java.util.List;

public class EventStatusList implements Serializable {

    private List<EventStatus> statuses;

    public List<EventStatus> getStatuses() {
        return statuses;
    }
}
