package ru.garsalix.android.domain.model.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;
import java.util.List;

/**
 * The place types picked on the map filter. There is one filter, so its id stays 0 and each save
 * replaces it.
 */
public class PlacesFilter extends RealmObject implements Serializable {

    @PrimaryKey
    private long id;
    private RealmList<PlaceType> placeTypes = new RealmList<>();

    public List<PlaceType> getPlaceTypes() {
        return placeTypes;
    }

    public void setPlaceTypes(List<PlaceType> placeTypes) {
        this.placeTypes = new RealmList<>();
        this.placeTypes.addAll(placeTypes);
    }
}
