/*
 * Groups medical details: a blood group, a list of allergic reactions as DiseaseTitle values,
 * diseases and a disability string, none set by any method here.
 */
package ru.garsalix.android.domain.model.response.user;

import java.io.Serializable;
import java.util.List;

public class MedicalData implements Serializable {

    private BloodGroup bloodGroup;
    private List<DiseaseTitle> allergicReactions;
    private Diseases diseases;
    private String disability;

    public BloodGroup getBloodGroup() {
        return bloodGroup;
    }

    public List<DiseaseTitle> getAllergicReactions() {
        return allergicReactions;
    }

    public Diseases getDiseases() {
        return diseases;
    }

    public String getDisability() {
        return disability;
    }
}
