package ru.garsalix.android.domain.model.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import lombok.Getter;
import lombok.Setter;

/**
 * A cached event type (subject) for new events. primaryKeyId is the local key (-1 until stored);
 * id is the server's.
 */
@Getter
@Setter
public class EventTypeRef extends RealmObject {

    @PrimaryKey
    private long primaryKeyId = -1;
    private long id;
    private String name;
    private boolean isPreModerated;
}
