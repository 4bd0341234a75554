package ru.garsalix.android.domain.model.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;
import java.util.Date;

import lombok.Getter;
import lombok.Setter;

/**
 * A registered 112 inquiry ("I need help" alarm or a call for a contact) with the user's medical
 * data sent along. _id is the server's inquiry id; code is its text. associatedContactId is above 0
 * for an inquiry about an associated contact.
 */
@Getter
@Setter
public class Inquiry extends RealmObject implements Serializable, UserInquiry {

    @PrimaryKey
    private long _id;
    private String code;
    private String status = "new";
    private String name;
    private String patronymicName;
    private String coordinates;
    private String address;
    private String birthDate;
    private String profession;
    private String allergy;
    private String chronicDiseases;
    private String disability;
    private String bloodGroup;
    private boolean isSMSOnly;
    private String emergencyPhones;
    private Date createdDate;
    private long associatedContactId;
    private String extraInfo;

    public long getId() {
        return _id;
    }

    public void setId(long id) {
        _id = id;
    }
}
