/*
 * Holds one event status: a status code with its display name, a reason with its detail, and a
 * comment count.
 */
package ru.garsalix.android.domain.model.response.event;

import java.io.Serializable;

public class EventStatus implements Serializable {

    private long id;
    private String status;
    private String statusName;
    private String reason;
    private String reasonDetail;
    /**
     * A plain count, not tied to any comment list held here.
     */
    private int commentsCount;

    public long getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getReason() {
        return reason;
    }

    public String getReasonDetail() {
        return reasonDetail;
    }

    public int getCommentsCount() {
        return commentsCount;
    }
}
