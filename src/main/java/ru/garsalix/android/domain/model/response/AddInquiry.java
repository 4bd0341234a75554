/*
 * Serializable holder whose inquiry-id getter and setter read and write the single string field
 * named code.
 */
package ru.garsalix.android.domain.model.response;

import java.io.Serializable;

public class AddInquiry implements Serializable{

    private String code;

    public String getInquiryId() {
        return code;
    }

    public void setInquiryId(String inquiryId) {
        this.code = inquiryId;
    }
}
