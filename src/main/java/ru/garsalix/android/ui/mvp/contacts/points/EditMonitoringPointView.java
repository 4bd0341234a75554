/*
 * Adds two edit-screen callbacks to BaseView, each marked OneExecutionStateStrategy so a view gets
 * it once and not again after reattaching.
 */
package ru.garsalix.android.ui.mvp.contacts.points;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;
import ru.garsalix.android.ui.mvp.base.BaseView;

public interface EditMonitoringPointView extends BaseView{

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onAddressReceivedSuccessfully(String displayName);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void finishWork(boolean isPointDeleted);
}
