/*
 * Declares the screen for choosing a municipality from a list of LocationName values, extending
 * BaseView and making the list and progress calls one-shot.
 */
package ru.garsalix.android.ui.mvp.home.eventFilter.pickMunicipality;

import java.util.List;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.garsalix.android.domain.model.realm.LocationName;
import ru.garsalix.android.ui.mvp.base.BaseView;

public interface PickMunicipalityView extends BaseView {

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMunicipalities(List<LocationName> municipalities);

    /**
     * Redeclared only to attach OneExecutionStateStrategy to the inherited progress calls.
     */
    @Override
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showProgress();

    @Override
    @StateStrategyType(OneExecutionStateStrategy.class)
    void hideProgress();
}
