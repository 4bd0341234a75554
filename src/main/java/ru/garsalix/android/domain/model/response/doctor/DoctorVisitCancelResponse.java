/*
 * Carries a single message string, read through getMessage, with no other data.
 */
package ru.garsalix.android.domain.model.response.doctor;

import java.io.Serializable;

public class DoctorVisitCancelResponse implements Serializable {

    private String message;

    public String getMessage() {
        return message;
    }
}
