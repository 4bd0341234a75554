/*
 * Holds family, name, surname and department strings; DoctorVisitCheckDoctorInfoResponse has the
 * same four fields but is a separate type.
 */
package ru.garsalix.android.domain.model.response.doctor;

import java.io.Serializable;

public class DoctorVisitDoctorResponse implements Serializable {

    private String family;
    private String name;
    private String surname;
    private String department;

    public String getFamily() {
        return family;
    }

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }

    public String getDepartment() {
        return department;
    }
}
