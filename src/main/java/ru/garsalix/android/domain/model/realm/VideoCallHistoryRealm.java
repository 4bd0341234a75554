/*
 * Realm row for one video call between an operator and a user, storing the raw times as longs next
 * to ready-made display texts.
 */
package ru.garsalix.android.domain.model.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import lombok.Getter;
import lombok.Setter;

/**
 * A stored VideoCallHistory item. id is -1 until stored.
 */
@Getter
@Setter
public class VideoCallHistoryRealm extends RealmObject {

    @PrimaryKey
    private long id = -1;
    /**
     * A string id kept apart from the numeric primary key, which stays -1 until the row is stored.
     */
    private String localItemId;
    private String operatorId;
    private String operatorName;
    private String operatorIp;
    private String userId;
    private String userName;
    private String userIp;
    private String userPhone;
    private long startedAt;
    private long finishedAt;
    private long duration;
    private String dateDisplay;
    private String dateDetailDisplay;
    private String durationDisplay;
    private long creationTime;
}
