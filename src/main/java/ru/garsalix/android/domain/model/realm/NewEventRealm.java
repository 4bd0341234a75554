package ru.garsalix.android.domain.model.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import lombok.Getter;
import lombok.Setter;

/**
 * The new-event draft, stored as the JSON of a NewEvent. id is -1 until stored.
 */
@Getter
@Setter
public class NewEventRealm extends RealmObject {

    @PrimaryKey
    private long id = -1;
    private String data;
    private long createDateInMillis;
    private long lastSaveDateInMillis;
}
