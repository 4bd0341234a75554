package ru.garsalix.android.domain.model.realm;

import io.realm.RealmObject;

import java.io.Serializable;
import java.util.Objects;

import lombok.Getter;
import lombok.Setter;

/**
 * A kind of place on the map. Places name their kind by name; plural is the list title. Two place
 * types with the same id and name are equal, so a stored filter matches the types from the server.
 */
@Getter
@Setter
public class PlaceType extends RealmObject implements Serializable {

    private long id;
    private String name;
    private String plural;

    @Override
    public boolean equals(Object o) {
        return o instanceof PlaceType && id == ((PlaceType) o).id && Objects.equals(name, ((PlaceType) o).name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name);
    }
}
