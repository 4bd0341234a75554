/*
 * Declares what a presenter can ask this screen to do: show a list of AssociatedContact entries,
 * stop the swipe-refresh indicator and switch between error and info layouts. Each method is
 * marked with OneExecutionStateStrategy, so each call is delivered once and never re-run on a
 * later attach.
 */
package ru.garsalix.android.ui.mvp.contacts;

import androidx.annotation.StringRes;

import java.util.List;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;
import ru.garsalix.android.domain.model.response.AssociatedContact;
import ru.garsalix.android.ui.mvp.base.BaseView;

public interface MyTrackedContactsView extends BaseView {
	@StateStrategyType(OneExecutionStateStrategy.class)
	void showAssociatedContacts(List<AssociatedContact> associatedContacts);

	@StateStrategyType(OneExecutionStateStrategy.class)
	void hideSwipeRefresh();

	@StateStrategyType(OneExecutionStateStrategy.class)
	void showErrorLayout(String errorMessage);

	@StateStrategyType(OneExecutionStateStrategy.class)
	void showErrorLayout(@StringRes int errorId);

	@StateStrategyType(OneExecutionStateStrategy.class)
	void hideInfoLayouts();
}
