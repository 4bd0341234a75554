package ru.garsalix.android.domain.model.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * An event's type as the server sends it. _id is the local key (-1 until stored).
 */
@Getter
@Setter
public class EventType extends RealmObject implements Serializable {

    @PrimaryKey
    private long _id = -1;
    private long id;
    private String name;
}
