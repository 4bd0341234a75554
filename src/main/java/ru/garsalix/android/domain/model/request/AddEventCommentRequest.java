/*
 * Request body for posting a comment on an event, carrying the commenter's first and patronymic
 * names.
 */
package ru.garsalix.android.domain.model.request;

import java.io.Serializable;

public class AddEventCommentRequest implements Serializable {

    /**
     * eventID is a primitive long, so it defaults to 0 when never set.
     */
    private long eventID;
    private String text;
    private String firstName;
    private String patronymicName;
    /**
     * A boxed Long, so it can stay null when the comment answers no other comment, and otherwise
     * holds that comment's id.
     */
    private Long parentCommentID;

    public long getEventID() {
        return eventID;
    }

    public void setEventID(long eventID) {
        this.eventID = eventID;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getPatronymicName() {
        return patronymicName;
    }

    public void setPatronymicName(String patronymicName) {
        this.patronymicName = patronymicName;
    }

    public Long getParentCommentID() {
        return parentCommentID;
    }

    public void setParentCommentID(Long parentCommentID) {
        this.parentCommentID = parentCommentID;
    }
}
