package ru.garsalix.android.domain.model.realm;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * A municipality (region, district or town). The server sends them as a tree through locations.
 */
@Getter
@Setter
public class LocationName extends RealmObject implements Serializable {

    private long id;
    private String name;
    private RealmList<LocationName> locations;

    public LocationName() {
    }

    public LocationName(long id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * The region itself, used until the user picks a municipality.
     */
    public static LocationName getDefaultLocation() {
        return new LocationName(1, "Московская область");
    }
}
