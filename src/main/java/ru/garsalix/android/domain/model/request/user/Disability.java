/*
 * Serializable holder for one DiseaseTitle value kept in the disability field, with no validation
 * and null by default.
 */
package ru.garsalix.android.domain.model.request.user;

import java.io.Serializable;

import ru.garsalix.android.domain.model.response.user.DiseaseTitle;

public class Disability implements Serializable {
    private DiseaseTitle disability;

    public DiseaseTitle getDisability() {
        return disability;
    }

    public void setDisability(DiseaseTitle disability) {
        this.disability = disability;
    }
}
