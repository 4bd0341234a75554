package ru.garsalix.android.domain.model.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * A 112 call that ended out of service, kept until the server has it. The service states are
 * ServiceState values, -2 when unknown; coordinates are "longitude,latitude".
 */
@Getter
@Setter
public class FailedPhoneCallInfo extends RealmObject implements Serializable {

    @PrimaryKey
    private long id = -1;
    private String date;
    private int serviceStateBeforeCall;
    private int serviceStateAfterCall;
    private String coordinates;
}
