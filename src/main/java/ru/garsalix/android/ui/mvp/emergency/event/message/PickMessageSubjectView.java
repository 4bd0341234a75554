/*
 * View contract for choosing an event subject, adding one call to BaseView.
 */
package ru.garsalix.android.ui.mvp.emergency.event.message;

import java.util.List;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;
import ru.garsalix.android.domain.model.response.event.EventSubject;
import ru.garsalix.android.ui.mvp.base.BaseView;

public interface PickMessageSubjectView extends BaseView {

    /**
     * A list sent while detached is shown once, on the next attach only.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showEventSubject(List<EventSubject> eventSubjectList);

}
