/*
 * Serializable wrapper around a list of DiseaseTitle values held in allergicReactions; the getter
 * returns the stored reference as is, and it is null until set.
 */
package ru.garsalix.android.domain.model.request.user;

import java.io.Serializable;
import java.util.List;

import ru.garsalix.android.domain.model.response.user.DiseaseTitle;

public class AllAllergicReactions implements Serializable {

    private List<DiseaseTitle> allergicReactions;

    public List<DiseaseTitle> getAllergicReactions() {
        return allergicReactions;
    }

    public void setAllergicReactions(List<DiseaseTitle> allergicReactions) {
        this.allergicReactions = allergicReactions;
    }
}
