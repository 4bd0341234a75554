package ru.garsalix.android.domain.model.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * Who published an event. _id is the local key (-1 until stored); the server doesn't send it.
 */
@Getter
@Setter
public class Source extends RealmObject implements Serializable {

    @PrimaryKey
    private long _id = -1;
    private String name;
    private String avatar;
}
