package ru.garsalix.android.domain.model.realm;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * A poll question. type is "radio", "check" or "input".
 */
@Getter
@Setter
public class Question extends RealmObject implements Serializable {

    private int id;
    private String question;
    private String type;
    private RealmList<Answer> answers;
}
