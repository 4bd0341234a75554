/*
 * Declares the search screen's view calls on top of BaseView. Each method added here is marked
 * with OneExecutionStateStrategy, so AppSearchView$$State delivers it to an attached view once, or
 * holds it until a view attaches.
 */
package ru.garsalix.android.ui.mvp.home.search;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.garsalix.android.domain.model.ListBottomState;
import ru.garsalix.android.domain.model.realm.Article;
import ru.garsalix.android.domain.model.realm.Event;
import ru.garsalix.android.ui.mvp.base.BaseView;

public interface AppSearchView extends BaseView {

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onSetBottomState(ListBottomState bottomState);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openEvent(Event event);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openArticle(Article el);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showEmptyText();

}
