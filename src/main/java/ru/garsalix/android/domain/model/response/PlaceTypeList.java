/*
 * Serializable response wrapping a list of PlaceType entries; the field is spelled placetypes, the
 * getter getPlaceTypes and the setter setPlacetypes.
 */
package ru.garsalix.android.domain.model.response;

import java.io.Serializable;
import java.util.List;

import ru.garsalix.android.domain.model.realm.PlaceType;

public class PlaceTypeList implements Serializable {
    private List<PlaceType> placetypes;

    public List<PlaceType> getPlaceTypes() {
        return placetypes;
    }

    public void setPlacetypes(List<PlaceType> placetypes) {
        this.placetypes = placetypes;
    }
}
