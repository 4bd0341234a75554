/*
 * Declares the callbacks for adding a monitoring point on top of the shared BaseView ones, and
 * marks each one for single delivery through OneExecutionStateStrategy.
 */
package ru.garsalix.android.ui.mvp.contacts.points;

import com.yandex.mapkit.geometry.Point;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;
import ru.garsalix.android.ui.mvp.base.BaseView;

public interface AddMonitoringPointView extends BaseView {
    /**
     * Makes a call made while no view is attached reach the next view once, instead of repeating
     * on every later attach.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void onSuccessfullyPointAdded(int id);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onAddressReceivedSuccessfully(String displayName);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onCoordinatesReceivedSuccessfully(Point point);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void finishWork();
}
