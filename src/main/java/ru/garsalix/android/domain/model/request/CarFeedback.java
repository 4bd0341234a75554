/*
 * Feedback on a case: the case id, a numeric rate and a comment, all passed to the one
 * constructor.
 */
package ru.garsalix.android.domain.model.request;

import java.io.Serializable;

public class CarFeedback implements Serializable {

    private String caseId;
    /**
     * A plain int with no range check here, so any value, including 0 or a negative, is kept as
     * given.
     */
    private int rate;
    private String comment;

    public CarFeedback(String caseId, int rate, String comment) {
        this.caseId = caseId;
        this.rate = rate;
        this.comment = comment;
    }

    public String getCaseId() {
        return caseId;
    }

    public void setCaseId(String caseId) {
        this.caseId = caseId;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
