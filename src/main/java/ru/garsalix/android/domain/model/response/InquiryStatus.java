/*
 * Holds one status String as received; no set of allowed values is checked here.
 */
package ru.garsalix.android.domain.model.response;

import java.io.Serializable;

public class InquiryStatus implements Serializable {

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
