/*
 * Declares the two calls specific to the places filter screen, on top of the message, progress and
 * keyboard calls inherited from BaseView.
 */
package ru.garsalix.android.ui.mvp.contacts.location.filter;

import java.util.List;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;
import ru.garsalix.android.domain.model.realm.PlaceType;
import ru.garsalix.android.ui.mvp.base.BaseView;

/**
 * Marks the calls declared here as one-shot, the same strategy each command in the state class is
 * built with.
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface PlacesFilterView extends BaseView {

    void showPlaceTypes(List<PlaceType> placeTypes);

    void showEmpty();
}
