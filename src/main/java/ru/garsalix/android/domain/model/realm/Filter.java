package ru.garsalix.android.domain.model.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;
import java.util.List;

/**
 * The event feed filter: the event types picked by the user. There is one filter, so its id stays
 * 0 and each save replaces it. An empty list means all events.
 */
public class Filter extends RealmObject implements Serializable {

    @PrimaryKey
    private long id;
    private RealmList<SortType> sortTypes = new RealmList<>();

    public List<SortType> getSortTypes() {
        return sortTypes;
    }

    public void setSortTypes(List<SortType> sortTypes) {
        this.sortTypes = new RealmList<>();
        this.sortTypes.addAll(sortTypes);
    }
}
