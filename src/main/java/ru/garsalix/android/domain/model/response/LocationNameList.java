/*
 * Serializable response wrapping a list of LocationName entries in locations; the getter and
 * setter pass the list reference through unchanged.
 */
package ru.garsalix.android.domain.model.response;

import java.io.Serializable;
import java.util.List;

import ru.garsalix.android.domain.model.realm.LocationName;

public class LocationNameList implements Serializable {
    private List<LocationName> locations;

    public List<LocationName> getLocations() {
        return locations;
    }

    public void setLocations(List<LocationName> locations) {
        this.locations = locations;
    }
}
