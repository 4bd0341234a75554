/*
 * Declares nothing itself; its whole contract is inherited from BaseView.
 */
package ru.garsalix.android.ui.mvp.references.articles.fullArticleList;

import ru.garsalix.android.ui.mvp.base.BaseView;

public interface FullArticleListView extends BaseView {
}
