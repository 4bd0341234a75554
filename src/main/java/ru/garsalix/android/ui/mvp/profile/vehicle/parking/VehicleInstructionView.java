/*
 * Adds instruction-screen calls (instruction text, error layouts, hiding info layouts) to
 * BaseView. Each call is marked OneExecutionStateStrategy, which matches the strategy the
 * generated state class gives its commands.
 */
package ru.garsalix.android.ui.mvp.profile.vehicle.parking;

import androidx.annotation.StringRes;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;
import ru.garsalix.android.ui.mvp.base.BaseView;

public interface VehicleInstructionView extends BaseView {

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onInstructionGot(String info);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showErrorLayout(String errorMessage);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showErrorLayout(@StringRes int errorMessageId);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void hideInfoLayouts();
}
