/*
 * Places screen contract: BaseView's message and progress calls, plus showing a place-type list or
 * an empty state.
 */
package ru.garsalix.android.ui.mvp.references.places;

import java.util.List;

import ru.garsalix.android.domain.model.realm.PlaceType;
import ru.garsalix.android.ui.mvp.base.BaseView;

/**
 * Generated: PlacesView$$State
 */

public interface PlacesView extends BaseView {

    void showPlaceTypes(List<PlaceType> placeTypes);

    void showEmpty();
}
