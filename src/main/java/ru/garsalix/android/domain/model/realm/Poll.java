package ru.garsalix.android.domain.model.realm;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * A poll attached to an event. In a test (isTest) the answers show whether they were correct.
 */
@Getter
@Setter
public class Poll extends RealmObject implements Serializable {

    private int id;
    private boolean isVoted;
    private boolean isTest;
    private String name;
    private RealmList<Question> questions;
}
