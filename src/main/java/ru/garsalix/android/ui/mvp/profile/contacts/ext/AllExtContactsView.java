/*
 * Declares this contacts screen's view calls: the BaseView set plus showContactsFromServer, each
 * delivered once.
 */
package ru.garsalix.android.ui.mvp.profile.contacts.ext;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;
import ru.garsalix.android.ui.mvp.base.BaseView;

@StateStrategyType(OneExecutionStateStrategy.class)
public interface AllExtContactsView extends BaseView {
	void showContactsFromServer();
}
