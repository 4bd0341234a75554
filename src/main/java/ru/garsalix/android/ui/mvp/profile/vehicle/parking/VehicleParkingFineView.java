/*
 * Marker view for the parking-fine screen that uses only BaseView's calls, with one-execution
 * replay applied to all of them.
 */
package ru.garsalix.android.ui.mvp.profile.vehicle.parking;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;
import ru.garsalix.android.ui.mvp.base.BaseView;

@StateStrategyType(OneExecutionStateStrategy.class)
public interface VehicleParkingFineView extends BaseView {
}
