package ru.garsalix.android.domain.model.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * Where an event happened. _id is the local key (-1 until stored); the server doesn't send it.
 */
@Getter
@Setter
public class EventLocation extends RealmObject implements Serializable {

    @PrimaryKey
    private long _id = -1;
    private String address;
    private double lat;
    private double lng;
}
