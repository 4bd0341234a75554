/*
 * Adds six view operations to BaseView, one waiting-layout call and five dialog calls, each marked
 * with OneExecutionStateStrategy so the generated state delivers it once and does not replay it
 * after that.
 */
package ru.garsalix.android.ui.mvp.tracking.base.enter;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;
import ru.garsalix.android.ui.mvp.base.BaseView;

public interface BaseEnterPhoneView extends BaseView {

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showWaitingCarLayoutAndStartTimer();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showCarWasFoundDialog(String dialogTitle, String dialogText);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showCarWasFoundDialogWithCallAccepted(String dialogTitle, String dialogText);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showSomethingWrongWithCallDialog(String dialogTitle, String dialogText);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showCarWasFoundWithNoCoordinates(String dialogTitle, String dialogText);

    /**
     * The boolean is passed to the view unchanged, alongside the title and text.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showRateDialog(boolean isRateButtonDisable, String dialogTitle, String dialogText);
}
