/*
 * Realm-stored chat message with the same fields as ChatMessageRealm, keyed by id.
 */
package ru.garsalix.android.domain.model.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

public class ChatMessageQueueRealm extends RealmObject implements Serializable {

    @PrimaryKey
    @Getter
    @Setter
    private long id;
    @Getter
    @Setter
    private int type;
    @Getter
    @Setter
    private int authorType;
    @Getter
    @Setter
    private String message;
    @Getter
    @Setter
    private String provider;
    @Getter
    @Setter
    private long timestamp;
    @Getter
    @Setter
    private String date;
    @Getter
    @Setter
    private String time;
    @Getter
    @Setter
    private String localMessageId;

    /**
     * A new instance starts with id -1 until setId assigns one; because id is the primary key,
     * only one record with -1 can exist at a time.
     */
    public ChatMessageQueueRealm() {
        id = -1;
    }
}
