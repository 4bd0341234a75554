package ru.garsalix.android.domain.model.realm;

import io.realm.RealmObject;

import java.io.Serializable;
import java.util.Objects;

import lombok.Getter;
import lombok.Setter;

/**
 * An event type the feed can be filtered by. Two sort types with the same id are equal, so a
 * stored selection matches the types loaded from the server.
 */
@Getter
@Setter
public class SortType extends RealmObject implements Serializable {

    private String id;
    private String name;

    @Override
    public boolean equals(Object o) {
        return o instanceof SortType && Objects.equals(id, ((SortType) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
