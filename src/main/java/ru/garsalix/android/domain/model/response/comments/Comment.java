/*
 * Holds one event comment as read-only data: id, text, creation date, deleted flag, the Source
 * that wrote it, the Source it answers and the operator answers. No method assigns a field, so
 * each getter returns null, 0 or false until the object is filled from outside. Source and
 * OperatorResponse are Serializable too, so the nested values do not block Java serialization of a
 * comment.
 */
package ru.garsalix.android.domain.model.response.comments;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * A comment on an event, with its author (source), the author it answers (parentSource) and the
 * answers of the 112 operators.
 */
public class Comment implements Serializable {

    private long id;
    private String text;
    private Source source;
    private Source parentSource;
    private Date createdDate;
    private boolean isDeleted;
    /**
     * Stored apart from operatorsResponses, so nothing here keeps it equal to that list's size.
     */
    private int operatorsResponsesCount;
    private List<OperatorResponse> operatorsResponses;

    public long getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public Source getSource() {
        return source;
    }

    public Source getParentSource() {
        return parentSource;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public int getOperatorsResponsesCount() {
        return operatorsResponsesCount;
    }

    public List<OperatorResponse> getOperatorsResponses() {
        return operatorsResponses;
    }

    /**
     * One name and avatar pair, used both for the writer and for the writer being answered.
     */
    public static class Source implements Serializable {
        private String name;
        private String avatar;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    /**
     * Has its own responseDate, separate from the comment's createdDate.
     */
    public static class OperatorResponse implements Serializable {
        private String name;
        private String avatar;
        private String responseText;
        private Date responseDate;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getResponseText() {
            return responseText;
        }

        public Date getResponseDate() {
            return responseDate;
        }
    }
}
