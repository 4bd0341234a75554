/*
 * Wraps a list of SortType objects from the realm model package; the list stays null until set or
 * filled.
 */
package ru.garsalix.android.domain.model.response;

import java.io.Serializable;
import java.util.List;

import ru.garsalix.android.domain.model.realm.SortType;

public class SortTypeList implements Serializable {

    private List<SortType> sortTypes;

    public List<SortType> getSortTypes() {
        return sortTypes;
    }

    public void setSortTypes(List<SortType> sortTypes) {
        this.sortTypes = sortTypes;
    }
}
