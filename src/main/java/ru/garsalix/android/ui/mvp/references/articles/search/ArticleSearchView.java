package ru.garsalix.android.ui.mvp.references.articles.search;

import ru.garsalix.android.ui.mvp.base.BaseView;

/**
 * Generated: ArticleSearchView$$State
 */

public interface ArticleSearchView extends BaseView {

}
