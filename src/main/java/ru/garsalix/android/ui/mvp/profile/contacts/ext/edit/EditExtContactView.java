/*
 * Declares the edit screen's view calls: the BaseView set plus backToContactsList, each delivered
 * once.
 */
package ru.garsalix.android.ui.mvp.profile.contacts.ext.edit;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;
import ru.garsalix.android.ui.mvp.base.BaseView;

@StateStrategyType(OneExecutionStateStrategy.class)
public interface EditExtContactView extends BaseView {

	void backToContactsList();
}
