/*
 * Declares the two verification-specific screen calls, each as a one-execution command; the other
 * methods the state class overrides come from BaseView.
 */
package ru.garsalix.android.ui.mvp.contacts.verify;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;
import ru.garsalix.android.ui.mvp.base.BaseView;

public interface VerifyContactView extends BaseView {
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showErrorDialog(String message);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showSuccessAdding();
}
