/*
 * Serializable holder for a single Diseases object, exposed through a plain getter and setter with
 * no copying or checks.
 */
package ru.garsalix.android.domain.model.request.user;

import java.io.Serializable;

import ru.garsalix.android.domain.model.response.user.Diseases;

public class AllDiseases implements Serializable {

    private Diseases diseases;

    public Diseases getDiseases() {
        return diseases;
    }

    public void setDiseases(Diseases diseases) {
        this.diseases = diseases;
    }
}
