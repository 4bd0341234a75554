/*
 * Declares the registration view: the base view calls plus a one-time success notice.
 */
package ru.garsalix.android.ui.mvp.auth.registration;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;
import ru.garsalix.android.ui.mvp.base.BaseView;

public interface RegistrationView extends BaseView {
    /**
     * Queued until applied once, then dropped.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void registrationSuccessful(String descr);
}
