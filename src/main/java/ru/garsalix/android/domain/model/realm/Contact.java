package ru.garsalix.android.domain.model.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * An emergency (ICE) contact: local id as primary key, serverId for the server's record. phone
 * holds all the contact's numbers joined with ", ".
 */
@Getter
@Setter
public class Contact extends RealmObject implements Serializable {

    @PrimaryKey
    private long id;
    private long serverId;
    private String name;
    private String phone;
    private String who;

    /**
     * -1 marks a contact not yet stored; ProfileRepository.addContact gives it the next id.
     */
    public Contact() {
        id = -1;
    }
}
