/*
 * Describes one sent push notification: its id, type, title, message text and sending time, kept
 * as a raw string.
 */
package ru.garsalix.android.domain.model.response.content;

import java.io.Serializable;

public class PushNotificationHistoryItem implements Serializable {

    private long id;
    private String pushType;
    private String title;
    private String message;
    /**
     * A boxed Long that may be null, unlike the primitive id, so unboxing it needs a null check.
     */
    private Long eventId;
    private String timeOfSending;

    public long getId() {
        return id;
    }

    public String getPushType() {
        return pushType;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public Long getEventId() {
        return eventId;
    }

    public String getTimeOfSending() {
        return timeOfSending;
    }
}
