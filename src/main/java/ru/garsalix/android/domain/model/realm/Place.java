package ru.garsalix.android.domain.model.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * A place on the map (hospital, police, fire station...). type is the name of its PlaceType.
 */
@Getter
@Setter
public class Place extends RealmObject implements Serializable {

    @PrimaryKey
    private long id;
    private String type;
    private String title;
    private String description;
    private PlaceLocation location;
    private RealmList<RealmString> phones;
    private PlaceWorkingHours workingHours;
    private RealmList<RealmString> images;
    private float distance;

    /**
     * -1 marks a place not yet stored; PlacesRepository gives it the next id.
     */
    public Place() {
        id = -1;
    }
}
