/*
 * Vehicle-not-found view: adds a success callback for an added vehicle to BaseView's calls, each
 * delivered once.
 */
package ru.garsalix.android.ui.mvp.profile.vehicle.search;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;
import ru.garsalix.android.ui.mvp.base.BaseView;

@StateStrategyType(OneExecutionStateStrategy.class)
public interface VehicleByNumberNotFoundView extends BaseView {
    void onSuccessVehicleAdded();
}
