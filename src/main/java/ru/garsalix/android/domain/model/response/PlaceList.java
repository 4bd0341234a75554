/*
 * Wraps a list of Place objects from the realm model package; the list stays null until set.
 */
package ru.garsalix.android.domain.model.response;

import java.io.Serializable;
import java.util.List;

import ru.garsalix.android.domain.model.realm.Place;

public class PlaceList implements Serializable {

    private List<Place> places;

    public List<Place> getPlaces() {
        return places;
    }

    public void setPlaces(List<Place> places) {
        this.places = places;
    }
}
