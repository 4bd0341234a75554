package ru.garsalix.android.ui.mvp.tracking.base.rate;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;
import ru.garsalix.android.ui.mvp.base.BaseView;

public interface BaseRateCallView extends BaseView {
    /**
     * Delivered once; if no view is attached, it waits until one attaches.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void rateAndCommentSent();
}
