/*
 * The address and coordinates of a Place; unlike EventLocation it has no primary key field.
 */
package ru.garsalix.android.domain.model.realm;

import io.realm.RealmObject;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PlaceLocation extends RealmObject implements Serializable {

    private String address;
    private double lat;
    private double lng;
}
