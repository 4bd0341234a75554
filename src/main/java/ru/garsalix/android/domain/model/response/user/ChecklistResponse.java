/*
 * Holds a checklist's id, title and list of questions; the getters return the stored references.
 */
package ru.garsalix.android.domain.model.response.user;

import java.io.Serializable;
import java.util.List;

public class ChecklistResponse implements Serializable {

    private String id;
    private String title;
    private List<QuestionChecklist> questions;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<QuestionChecklist> getQuestions() {
        return questions;
    }
}
