/*
 * Serializable response pairing a long inquiryId with an isNeed flag; they default to zero and
 * false, and the flag's setter is named setNeed, without the "is" prefix.
 */
package ru.garsalix.android.domain.model.response;

import java.io.Serializable;

public class FindMe implements Serializable {
    private long inquiryId;
    private boolean isNeed;

    public long getInquiryId() {
        return inquiryId;
    }

    public void setInquiryId(long inquiryId) {
        this.inquiryId = inquiryId;
    }

    public boolean isNeed() {
        return isNeed;
    }

    public void setNeed(boolean isNeed) {
        this.isNeed = isNeed;
    }
}
