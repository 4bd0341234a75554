/*
 * Adds no methods of its own; its whole contract comes from BaseView.
 */
package ru.garsalix.android.ui.mvp.references.articles.articleDetail.similarArticles;

import ru.garsalix.android.ui.mvp.base.BaseView;

public interface SimilarArticlesView extends BaseView{

}
